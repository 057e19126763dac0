/*
 * Declares, in one nested Controller interface, what the bottom bar may ask of the meeting: state
 * queries, commands that change meeting or bar state, refresh calls for single bar buttons, and
 * listener registration. The contract fixes only signatures, so what matters to a caller is which
 * answers may be null, which results come back through callbacks instead of return values, and
 * which listener registrations come in add and remove pairs. Callers should treat the nullable
 * getters as possibly absent and pair each add or register call with its remove or unregister
 * counterpart.
 */
package com.ss.android.vc.meeting.module.bottombar

import ai.AiUsage
import android.app.Activity
import android.content.Context
import android.view.View
import callback.ValueCallback
import com.ss.android.vc.entity.AdminSettings
import com.ss.android.vc.entity.Participant
import com.ss.android.vc.entity.ParticipantMeetingRole
import com.ss.android.vc.entity.ParticipantRole
import com.ss.android.vc.entity.VideoChat
import com.ss.android.vc.entity.VideoChatSIPSetting
import com.ss.android.vc.meeting.framework.meeting.ByteRtc
import com.ss.android.vc.meeting.framework.meeting.DisplayMode
import com.ss.android.vc.meeting.model.LobbyData
import com.ss.android.vc.meeting.module.lobby.pb.VCLobbyParticipant
import com.ss.android.vc.meeting.module.mvptemp.MeetingPanelState
import com.ss.android.vc.module.inmeeting.controlpanel.repo.PanelRepo
import guide.GuideHelper
import meeting.MeetingSession
import meetingmodel.MeetingChangeNotifier
import meetingmodel.MeetingInfo
import meetingmodel.MeetingSpecificData
import meetingmodel.ParticipantData
import request.RequestCallback
import selectiondialog.SelectionDialog
import summary.SummaryService

/** The bottom bar's contract with the meeting: what its views and its presenter ask of each other. */
interface BottomBarContract {
    /** The meeting side of the bar: its state, its queries and the actions the bar's entries take. */
    interface Controller {
        fun setHandled(handled: Boolean)
        /**
         * Takes a nullable anchor, so an implementation has to cope with no view to place the tip
         * against.
         */
        fun showParticipantTip(anchorView: View?)
        fun getParticipantList(): List<Participant>
        fun isLobbyParticipant(participantId: String): Boolean
        fun getParticipantCount(): Int
        fun getJoinedCount(): Int
        /**
         * Nullable, and reportAiUsage accepts null as well, so a missing usage value can be passed
         * straight through.
         */
        fun getAiUsage(): AiUsage?
        fun showMeetingSettings()
        /**
         * Returns Boolean? rather than Boolean, giving a caller three outcomes: true, false or
         * null; the activity argument may itself be null.
         */
        fun showLabsDialog(activity: Activity?): Boolean?
        fun setBottomBarVisible(isLocalOpen: Boolean)
        /**
         * Three-valued like isMicMutedByHost: null is a separate answer, and callers should not
         * read it as false.
         */
        fun isCameraMutedByHost(): Boolean?
        fun isSummarySwapEnabled(): Boolean
        fun refreshMoreButton()
        fun getRole(): ParticipantRole?
        fun bindSelfRenderView(view: View)
        fun isRemoteControlOn(): Boolean
        fun isCallMeSupported(): Boolean
        fun setLandBottomSheet(isLandBottomSheet: Boolean)
        fun isRecordingOn(): Boolean
        fun showParticipantManage(index: Int)
        fun setAllowUnmute(isChecked: Boolean)
        fun setViewVisible(canShow: Boolean)
        fun isAllowParticipantUnmute(): Boolean
        /**
         * Returns a non-null String, whereas getMeetingKey and getCreatingId are nullable.
         */
        fun getCurrentMeetingId(): String
        fun getMaxSoftRtcNormalMode(): Int
        fun setMicMuted(isMuted: Boolean)
        fun refreshMicButton()
        fun isCallMeActive(): Boolean
        fun setCameraMuted(isMuted: Boolean)
        /**
         * Answers through the RequestCallback instead of a return value, so the caller continues
         * inside the callback.
         */
        fun loadAdminSettings(callback: RequestCallback<AdminSettings>)
        fun isGridLayout(): Boolean
        fun isSecondaryCamera(): Boolean
        fun isBreakoutRoomOpen(): Boolean
        fun refreshParticipants()
        fun getParticipants(): List<Participant>
        fun isRehearsing(): Boolean
        fun setAutoMute(autoMute: Boolean)
        fun updateBottomBarState(msg: BottomBarState)
        /**
         * Delivers the result through a ValueCallback; BottomBarControl's method of the same name
         * answers at once by calling the callback with canStartShare().
         */
        fun checkCanShare(callback: ValueCallback<Boolean>)
        /**
         * The Runnable is the share action itself, meant to run only when the check allows it; the
         * context may be null.
         */
        fun startShareWithCheck(context: Context?, startShare: Runnable)
        /**
         * Accepts a null task.
         */
        fun postOnView(task: Runnable?)
        fun getPanelState(): MeetingPanelState?
        fun getMeetNumber(): String
        fun getUserNameSafely(): String?
        fun setAudioModeFromMeeting()
        fun getAttendeeCount(): Int
        /**
         * Paired with removeLobbyListener; removal takes the listener instance, so the caller must
         * keep the same object it added.
         */
        fun addLobbyListener(listener: LobbyData.LobbyListener)
        fun clearLobby()
        fun getSpeakers(): List<Participant>
        fun refreshRecordButton()
        fun isOverlayShowing(): Boolean
        fun showSelectionDialog(activity: Activity?, listener: SelectionDialog.Listener)
        fun showStatusReactionHandsUp(show: Boolean, content: String?, hasReactionHandUpNotify: Boolean)
        fun removeLobbyListener(listener: LobbyData.LobbyListener)
        fun isLocalMuted(): Boolean
        fun isSelfHostOrCoHost(): Boolean
        fun setSpeakerMuted(isMute: Boolean)
        fun getTabIndex(): Int
        fun isChatEnabled(): Boolean
        fun getUserName(): String?
        fun getSipSetting(): VideoChatSIPSetting
        fun getDurationMillis(): Long
        fun isLargeMeeting(): Boolean
        fun isReactionPanelShowing(): Boolean
        fun refreshShareButton()
        fun runAfterCheck(task: Runnable)
        /**
         * The activity may be null; BottomBarControl's same-named method uses only isLandscape and
         * forwards it to onOrientationChanged.
         */
        fun showOrientationGuide(activity: Activity?, isLandscape: Boolean)
        fun resetLobbyState()
        fun getLobbyWaitingCount(): Int
        fun isAudioConnected(): Boolean
        fun syncBottomBarState()
        fun getSummaryService(): SummaryService?
        fun isTranscriptionOn(): Boolean
        fun setAudioPretested(audioPretested: Boolean)
        /**
         * The activity may be null, so an implementation must give an answer without one.
         */
        fun hasBluetoothPermissions(activity: Activity?): Boolean
        fun getViewerCount(): Int
        fun isSummaryOn(): Boolean
        fun getMeetingInfo(): MeetingInfo?
        fun bindViewDependency()
        /**
         * Paired with unregisterParticipantListener, which takes the same instance.
         */
        fun registerParticipantListener(listener: ParticipantData.ParticipantListener)
        fun isSpotlightOn(): Boolean
        fun updateParticipants(participants: Map<String, Participant>)
        fun refreshCameraButton()
        /**
         * Non-null, unlike most getters here, so an implementation must always have a session to
         * return.
         */
        fun getMeetingSession(): MeetingSession
        fun showAudioMuteTip()
        /**
         * Most arguments are loosely typed and positional: tagNums, params and tags travel side by
         * side, effectType is a plain Int, and resPath, resId, panel, category and contextId may
         * all be null, so callers must keep the order exactly.
         */
        fun applyEffect(resPath: String?, resId: String?, panel: String?, category: String?, tagNums: Int, params: IntArray?, tags: Array<String>?, effectType: Int, contextId: String?)
        fun getMeetingKey(): String?
        fun addMeetingInfoListener(listener: MeetingInfo.MeetingInfoListener)
        fun updateUnreadCount(count: Int)
        /**
         * BottomBarControl's method of this name forwards straight to onOrientationChanged, so
         * there the two calls act the same.
         */
        fun onLandscapeChanged(isLandscape: Boolean)
        fun reportAiUsage(aiUsage: AiUsage?)
        fun isMeetingOpenInterpretation(): Boolean?
        fun cancelEffect(panel: String?)
        fun isControlEnabled(): Boolean
        fun onOrientationChanged(isLandscape: Boolean)
        /**
         * Returns View?, so callers must check for null before binding the view with
         * bindSelfRenderView.
         */
        fun createRenderView(useSurface: Boolean): View?
        fun isLiveMeeting(): Boolean
        /**
         * Paired with removeMeetingChangeListener, which takes the same instance.
         */
        fun addMeetingChangeListener(listener: MeetingChangeNotifier.Listener)
        /**
         * Width and height as a Pair; BottomBarControl's method of this name gives the screen's
         * pixel size, or 0 to 0 when it has no bar activity.
         */
        fun getVideoResolution(): Pair<Int, Int>
        fun isShareEnabled(): Boolean
        fun getMeetingSource(): VideoChat.MeetingSource
        fun getAudioMode(): Int
        fun isCameraOff(): Boolean
        fun enableBackgroundBlur(enabled: Boolean)
        /**
         * Returns the list directly instead of through a callback, so an implementation answers
         * synchronously.
         */
        fun loadParticipants(needLoadNewPage: Boolean, currentSize: Int, isWebinar: Boolean): List<Participant>
        /**
         * Nullable, so callers need their own fallback page size.
         */
        fun getPageSize(): Int?
        fun isInBreakoutRoom(): Boolean
        fun isWebinarAttendee(): Boolean
        fun getMeetingType(): VideoChat.Type?
        fun isParticipantPanelOpen(): Boolean
        fun dismissPopups()
        fun clearEffects()
        fun getPassword(): String?
        fun getVideoChat(): VideoChat?
        fun isInterviewee(): Boolean
        fun isCallMeRinging(): Boolean
        fun isMeetingOwner(): Boolean
        fun removeMeetingInfoListener(listener: MeetingInfo.MeetingInfoListener)
        fun getMaxRows(): Int
        fun getLobbyUnreadCount(): Int
        fun getRaisedHands(): List<Participant>
        fun updateReservation(reservedFor: String, isReserving: Boolean)
        fun getLobbyData(): LobbyData?
        fun removeMeetingChangeListener(listener: MeetingChangeNotifier.Listener)
        fun isLiveOn(): Boolean
        fun updateToken(tokenStr: String)
        fun refreshHandsUpButton()
        fun removeInfoListener(listener: MeetingInfo.MeetingInfoListener)
        fun getLobbyParticipants(): List<VCLobbyParticipant>
        fun refreshEffects()
        fun getStartTime(): Long
        fun isHostCameraMuted(): Boolean
        fun getPanelRepo(): PanelRepo?
        fun setNumber(num: Long)
        fun setParticipantPanelVisible(show: Boolean)
        fun getAttendees(): List<Participant>
        fun isMoreMenuShowing(): Boolean
        fun isCreatingIdValid(): Boolean
        fun getSelf(): Participant?
        fun refreshLayoutButton()
        fun isMicOn(): Boolean
        fun refresh()
        fun getParticipantData(): ParticipantData?
        fun isPushToTalk(): Boolean
        fun isSelfHost(): Boolean
        fun canStartShare(): Boolean
        fun getGuideHelper(): GuideHelper?
        fun showSipDialog(activity: Activity?)
        fun showHostDisallowRecord()
        /**
         * Both modes are nullable, so a change may start from or end at no mode.
         */
        fun onDisplayModeChange(src: DisplayMode?, dst: DisplayMode?)
        fun onOpenInterpretationChanged(isOpen: Boolean)
        fun onOwnerJoinedMeetingChanged()
        /**
         * src, dst and event are plain Ints that the contract gives no meaning to, so both sides
         * must agree on their values.
         */
        fun onTransform(src: Int, dst: Int, event: Int)
        fun isPinned(): Boolean
        /**
         * Non-null like getMeetingSession, so an implementation must always supply this data.
         */
        fun getMeetingSpecificData(): MeetingSpecificData
        fun getByteRtc(): ByteRtc?
        fun refreshSubtitleButton()
        fun getLobbyQueue(): List<VCLobbyParticipant>
        fun isSubtitleShowing(): Boolean
        fun isAutoMuteEnabled(): Boolean
        fun addInfoListener(listener: MeetingInfo.MeetingInfoListener)
        fun navigateBack()
        fun isSubtitleOn(): Boolean
        fun setHandsUp(isHandsUp: Boolean)
        fun isCaptionOn(): Boolean
        fun isAudioTransmitting(): Boolean
        fun getParticipantMap(): Map<String, Participant>
        fun unregisterParticipantListener(listener: ParticipantData.ParticipantListener)
        fun setReactionCountFormat(reactionCountFormatStr: String)
        fun refreshReactionButton()
        fun showLanguageDialog(activity: Activity?)
        fun setBackgroundImage(name: String?)
        fun isMinimized(): Boolean
        fun isSharing(): Boolean
        fun stopPreview()
        /**
         * rtcJoinId may be null, and micEnable and micMute are separate flags, so an enabled
         * microphone can still be muted.
         */
        fun updateRtcAudio(rtcJoinId: String?, micEnable: Boolean, micMute: Boolean)
        fun setNotifyBadge(hasNotify: Boolean)
        fun getOnlineParticipants(): List<Participant>
        fun isBottomBarExpanded(): Boolean
        fun isMicMutedByHost(): Boolean?
        fun updateSharing(isSharing: Boolean)
        fun unbindRenderView(view: View)
        fun onParticipantRoleChanged(participantMeetingRole: ParticipantMeetingRole)
        fun refreshStatus()
        fun getCreatingId(): String?
        fun updateNotifications(hasLobbyNotify: Boolean?, hasHandUpNotify: Boolean?, hasReactionHandUpNotify: Boolean?, hasLocalRecordHandUpNotify: Boolean?)
        fun getVideoChatType(): VideoChat.Type?
        fun getHandsUpType(): String
        fun isHandsUpActive(): Boolean
        fun setPadMode(isPadUI: Boolean)
        fun shouldSwapSummary(): Boolean
    }
}
