/*
 * Defines the two sides of the meeting bottom bar. The outer interface is the view contract, with
 * setters that render mute, video, transcription, role, reaction-count and call-me state and calls
 * that show or hide menus and panels. Reaction, dialog and action-view callbacks come from its
 * supertypes. The nested Controller inherits all of BottomBarView2 and adds meeting data and
 * actions: participant and lobby lists, the roster, effect and blur managers, the RTC engine,
 * render views and permission checks. Roster, lobby and blur listeners are registered through
 * add/remove pairs, while effect listeners have three add variants and one remove.
 */
package com.ss.android.vc.meeting.module.bottombar

import android.app.Activity
import android.content.Context
import android.view.View

import com.ss.android.vc.entity.Participant
import com.ss.android.vc.entity.ParticipantMeetingRole
import com.ss.android.vc.entity.ParticipantRole
import com.ss.android.vc.entity.VideoChat
import com.ss.android.vc.meeting.basedialog.MeetingDialogHost
import com.ss.android.vc.meeting.framework.meeting.ByteRtc
import com.ss.android.vc.meeting.model.LobbyData
import com.ss.android.vc.meeting.module.lobby.pb.VCLobbyParticipant
import com.ss.android.vc.meeting.module.mvp.MeetingModuleView
import com.ss.android.vc.meeting.module.meetingdialog.sip.SipDialogHost
import com.ss.android.vc.meeting.module.mvptemp.MvpTempPresenter
import com.ss.android.vc.meeting.module.reaction.view.ReactionView
import com.ss.android.vc.module.inmeeting.controlpanel.repo.PanelRepo
import com.ss.android.vc.mvpBase.MvpActionView
import com.ss.vc.entity.callme.CallMeAudioMode

import callback.ValueCallback
import lifecycle.LifecycleHost

import meeting.Meeting

import meetingcontext.MeetingContext

import meetingdata.BlurManager
import meetingdata.EffectManager
import meetingdata.MeetingSpecificData
import meetingdata.RosterManager

/**
 * Its setters take finished values such as a mute flag, a ParticipantMeetingRole or a formatted
 * reaction-count string, not meeting objects.
 */
interface MeetingBottomBarView : MvpActionView, ReactionView.ReactionListener, BottomBarHost, MeetingDialogHost {
    fun setTranscribing(isTranscribing: Boolean)
    fun setVideoIcon(isVideoMuted: Boolean)
    fun setCallMeAudioMode(@CallMeAudioMode mode: Int)
    fun isCallMeBusy(): Boolean
    fun setCallMeBusy(isBusy: Boolean)
    val participantButton: View
    fun updateUnreadCount(unreadCount: BottomBarState)
    fun updateRole(role: ParticipantMeetingRole)
    fun setReactionCount(reactionCountFormatStr: String?)
    fun setMuteIcon(isMuted: Boolean)
    fun setToolbarVisible(show: Boolean)
    fun showShareMenu()
    fun hideShareMenu()
    fun showUnreadBadge()
    fun onBottomBarShown()
    fun isReactionEnabled(): Boolean
    fun refreshSwitchState()
    fun setAutoMute(autoMute: Boolean)
    fun setAutoMuteOnJoin(autoMute: Boolean)
    fun dismissAudioPanel()
    fun onLeaveClicked()
    fun checkReservation(reservedFor: String?, isReserving: Boolean): Boolean
    fun showAudioPanel()

    /**
     * Because Controller extends BottomBarView2, every implementation must supply all of its
     * members as well, and default arguments declared there, such as hidden's transferScene, carry
     * over, since Kotlin overrides cannot redeclare them.
     */
    interface Controller : MeetingModuleView, BottomBarView2, SipDialogHost,
        LifecycleHost {
        // The presenter, panel repository and RTC engine are non-null, so callers use them without
        // checks, unlike meetingName.
        val bottomBarPresenter: MvpTempPresenter
        val panelRepo: PanelRepo
        val rtcEngine: ByteRtc
        val meetingName: String?
        val participantCount: Int
        val handsUpCount: Int
        fun setLandscape(isLandscape: Boolean)

        fun isSharing(): Boolean
        fun isPresenting(): Boolean
        fun isPushToTalk(): Boolean
        fun isAudioTransmitting(): Boolean
        fun clearReactions()
        // index defaults to 0, so a call with only the activity uses index 0.
        fun onParticipantBtnClicked(activity: Activity?, index: Int = 0)
        fun setParticipantPanelVisible(show: Boolean)

        val lobbyCount: Int
        // Both the list and its elements are nullable; attendees has a nullable list of non-null
        // elements, and raisedHands and participantMap are fully non-null.
        val participants: List<Participant?>?
        val onlineParticipants: List<Participant?>?
        fun updateNotifications(
            hasLobbyNotify: Boolean?,
            hasHandUpNotify: Boolean?,
            hasReactionHandUpNotify: Boolean?,
            hasLocalRecordHandUpNotify: Boolean?
        )

        fun resetTransientState()
        fun refreshLayout()
        fun isAutoMuteEnabled(): Boolean
        fun isOverlayShowing(): Boolean
        fun showInviteDialog(activity: Activity?)
        fun setAutoMuteInRoom(autoMute: Boolean)
        fun isMicMutedByHost(): Boolean
        fun isCameraMuteAllowed(): Boolean
        fun showAudioMuteTip()
        // The only remove for effect listeners; addEffectListener, addEffectPanelListener and
        // addEffectStateListener all take the same EffectManager.EffectListener type.
        fun removeEffectListener(listener: EffectManager.EffectListener?)
        val meetingType: VideoChat.Type?
        val maxRows: Int
        val backgroundState: MeetingSpecificData?
        fun refreshParticipantList()

        fun checkCameraPermission(activity: Activity?): Boolean
        fun setPadMode(isPadUI: Boolean)
        fun bindPanelView(view: View)
        val layoutMode: Int
        fun setAudioPretested(audioPretested: Boolean)
        fun postTask(task: Runnable?)
        fun showOrientationGuide(activity: Activity?, isLandscape: Boolean)

        fun isHandsUpActive(): Boolean
        fun isMicOn(): Boolean
        fun isShareAudioOn(): Boolean
        fun isParticipantPanelOpen(): Boolean
        fun isReactionPanelShowing(): Boolean
        fun isGuestVideoAllowed(): Boolean
        fun resetLobbyState()
        val userName: String?
        fun loadParticipantPage(
            needLoadNewPage: Boolean,
            currentSize: Int,
            isWebinar: Boolean
        ): List<Participant?>?

        val scrollPosition: Int
        // pageSize and sortOrder are plain Ints, while loadParticipantPage returns a nullable list
        // of nullable Participant entries, so its result needs a list check and a per-element
        // check.
        val pageSize: Int
        val sortOrder: Int
        fun isPageLoading(): Boolean

        fun showSettingsPanel(activity: Activity?, isLandscape: Boolean)
        fun setToken(tokenStr: String?)
        fun showFullscreenLayout(activity: Activity?, isLandscape: Boolean)
        fun showScreenShareLayout(activity: Activity?, isLandscape: Boolean)
        fun showRosterPanel()
        fun clearFocus()
        fun hideLobbyPanel()
        // Delivers the answer through a ValueCallback carrying Boolean?, whereas
        // checkCameraPermission returns a Boolean directly from the call.
        fun checkPermission(callback: ValueCallback<Boolean?>?)
        fun isVirtualBackgroundOn(): Boolean
        fun isLocalVideoOn(): Boolean
        // Non-null; the listener types taken by addRosterListener and the effect add methods are
        // nested in these manager types.
        val rosterManager: RosterManager
        val effectManager: EffectManager

        fun clearEffects()
        val attendees: List<Participant>?
        fun addRosterListener(listener: RosterManager.ParticipantStateListener?)
        fun removeRosterListener(listener: RosterManager.ParticipantStateListener?)
        fun addLobbyListener(listener: LobbyData.LobbyListener?)
        fun removeLobbyListener(listener: LobbyData.LobbyListener?)
        fun addBlurListener(listener: BlurManager.BlurListener?)
        fun removeBlurListener(listener: BlurManager.BlurListener?)
        fun addEffectListener(listener: EffectManager.EffectListener?)
        fun hideEffectPanel()
        fun showEffectsPanel(activity: Activity?, isLandscape: Boolean)
        fun refreshEffects()
        fun addEffectPanelListener(listener: EffectManager.EffectListener?)
        fun setAllowUnmute(isChecked: Boolean)
        fun onOrientationChanged(isLandscape: Boolean)
        fun addEffectStateListener(listener: EffectManager.EffectListener?)
        fun showParticipantTip(anchorView: View?)
        val startTime: Long
        fun setHandled(handled: Boolean)
        // startShare is a nullable Runnable, so the signature allows a check with nothing to run
        // afterwards.
        fun startShareWithCheck(context: Context, startShare: Runnable?)
        fun showVideoSettings(activity: Activity?, isLandscape: Boolean)
        fun isMicEnabled(): Boolean
        fun showShareDialog(activity: Activity)

        fun isSelfHost(): Boolean
        fun isLiveStreaming(): Boolean
        fun isCameraOff(): Boolean
        fun isBreakoutRoomOpen(): Boolean
        fun isMuteAllAllowed(): Boolean
        fun isRecordingActive(): Boolean
        fun isMeetingActive(): Boolean
        fun isInviteEnabled(): Boolean
        // The whole pair is nullable, but once present both Int components are non-null;
        // kotlin.Pair is written out in full here without an import.
        val videoResolution: kotlin.Pair<Int, Int>?
        fun isSpotlightOn(): Boolean
        fun isDeviceBusy(): Boolean
        fun isHostDisabledMic(): Boolean
        fun isMeetingLocked(): Boolean
        fun isLobbyEnabled(): Boolean

        fun isWebinarAttendee(): Boolean
        fun showMoreOptions(activity: Activity?)
        fun showLayoutPanel(activity: Activity?, isLandscape: Boolean)
        // Keyed by String, the same key type as participantMap and as containsParticipant's id.
        fun updateParticipants(participants: Map<String, Participant>)
        fun resetParticipantList()
        val layoutState: Meeting?
        fun recycle()
        fun updateMicOnBtn()
        // Read-only list of nullable entries, whereas lobbyParticipants is a MutableList of
        // non-null entries.
        val lobbyQueue: List<VCLobbyParticipant?>?
        val accountId: String
        fun isRoomLocked(): Boolean
        val lobbyParticipants: MutableList<VCLobbyParticipant>?
        fun isLobbyOn(): Boolean
        val lobbyData: LobbyData
        // Same VideoChat.Type? type as meetingType.
        val videoChatType: VideoChat.Type?
        val meetingId: String?
        val roomCode: String?
        val self: Participant?
        val frameRate: Int
        fun isCaptionOn(): Boolean
        fun isChatEnabled(): Boolean
        fun isBlurEnabled(): Boolean
        val audioLevel: Int
        val sessionId: String
        fun isUnmuteRequested(): Boolean
        fun isScreenShareOn(): Boolean
        fun isPinned(): Boolean
        fun isWaitingRoom(): Boolean
        fun isLocalMuted(): Boolean
        fun isGridLayout(): Boolean
        fun isMicMuted(): Boolean
        fun hasJoinAccess(): Boolean
        fun isSharingWindow(): Boolean
        fun isTranscriptionOn(): Boolean
        val meetingSource: VideoChat.MeetingSource?
        val raisedHands: List<Participant>
        fun isHostMode(): Boolean
        fun isSecondaryCamera(): Boolean
        val videoQuality: Int?

        val meetingContext: MeetingContext?
        val selfRole: ParticipantRole?
        fun containsParticipant(participantId: String?): Boolean
        val meetingDuration: Long
        val activeSpeakers: List<Participant>?
        val participantMap: Map<String, Participant>
        fun showMeetingInfo(activity: Activity?)
        // Nullable Booleans, like isVideoDeviceReady and isSpeakerOn, so null is an outcome
        // distinct from false.
        fun isAudioDeviceReady(): Boolean?
        fun isVideoDeviceReady(): Boolean?
        fun isSpeakerOn(): Boolean?

        fun applyEffect(resPath: String?, resId: String?, panel: String?, category: String?, tagNums: Int, params: IntArray?, tags: Array<String>?, effectType: Int, contextId: String?)
        // panel is nullable, matching applyEffect's panel argument.
        fun cancelEffect(panel: String?)
        fun setBackgroundImage(name: String?)
        fun enableBackgroundBlur(enabled: Boolean)
        // Returns a non-null View; unbindRenderView takes a View, so the result of this call can
        // be handed to it.
        fun createRenderView(useSurface: Boolean): View
        fun unbindRenderView(view: View)
        fun stopPreview()
        val videoChat: VideoChat?
    }
}
