/*
 * Declares the view-side contracts of the meeting bottom bar. BottomBarView is an MvpView for
 * refreshing entries, updating mute, count and role state, and controlling tabs and menus. The
 * nested BottomBarViewControlView is an MvpLiveView that covers much of the same ground and adds
 * display-mode, transform, sharing and RTC mic callbacks. Several nested members have empty
 * default bodies, so implementers may leave them out, and calls to them then do nothing. The
 * interfaces hold no state; implementations receive plain values and redraw their entries.
 */
package com.ss.android.vc.meeting.module.bottombar

import android.app.Activity
import android.view.View

import androidx.arch.core.util.Function

import com.ss.android.vc.entity.ByteviewUser
import com.ss.android.vc.entity.ParticipantMeetingRole
import com.ss.android.vc.entity.VcI18nKeyInfo
import com.ss.android.vc.lark.guidetips.VideoChatGuideConstants.GuideType
import com.ss.android.vc.meeting.framework.meeting.DisplayMode
import com.ss.android.vc.meeting.module.bottombar.function.FunctionItem
import com.ss.android.vc.module.inmeeting.controlpanel.repo.PanelRepo
import com.ss.android.vc.mvpBase.MvpLiveView
import com.ss.android.vc.mvpBase.MvpView

import aiusage.AiUsage
import dialog.BottomDialog
import viewstate.ViewState

interface BottomBarView : MvpView {

    interface BottomBarViewControlView : MvpLiveView {
        fun hideMoreMenu()

        fun showMoreMenu()

        fun resetState()

        /**
         * Returns Boolean?, so callers must handle null as a third outcome besides true and false.
         */
        fun checkCanOpen(mActivity: Activity): Boolean?

        fun onLocalOpenChanged(isLocalOpen: Boolean)

        fun isPadMode(): Boolean

        fun refreshChatBadge()

        fun refreshReactionEntry()

        fun isWebinar(): Boolean

        fun onSwitchChanged(isOn: Boolean)

        fun setLandBottomSheet(isLandBottomSheet: Boolean)

        fun scrollToItem(index: Int)

        fun setRecordEntryVisible(canShow: Boolean)

        fun showGuide(type: GuideType)

        fun updateCameraState(isMuted: Boolean)

        fun refreshShareEntry()

        fun updateMicState(isMuted: Boolean)

        fun openChat(mActivity: Activity, autoShowKeyboard: Boolean)

        fun isMoreMenuShowing(): Boolean

        /**
         * Default is an empty body here; the same member in BottomBarView has none, so every
         * BottomBarView implementation must supply it.
         */
        fun onFunctionItemClicked(itemView: View, functionType: FunctionItem.FunctionType) {}

        fun onMessage(msg: BottomBarMessage)

        fun openMeetingInfo()

        fun runOnBarReady(task: Runnable)

        fun selectTab(tabInt: Int?)

        fun hideBottomBar()

        fun showBottomBar() {}

        fun refreshTabBadge()

        fun showOptionsDialog(mActivity: Activity, listener: BottomDialog.Listener?)

        fun dismissPopups()

        /**
         * With the defaults, a call such as showStatusReactionHandsUp(false) passes a null content
         * and no notify flag.
         */
        fun showStatusReactionHandsUp(show: Boolean, content: String? = null, hasReactionHandUpNotify: Boolean = false)

        fun updateSpeakerState(isMute: Boolean)

        fun openSettings(mActivity: Activity)

        fun refreshParticipantCount()

        fun refreshSubtitleEntry()

        fun getApprovalStatus(): Pair<Boolean, Pair<String, VcI18nKeyInfo>>?

        fun refreshRecordEntry()

        fun refreshApprovalEntry()

        fun refreshItemView(itemView: View)

        fun showRefuseReplyUsers(refuseReplyUsers: Pair<List<ByteviewUser>, List<ByteviewUser>>)

        fun updateHandsUpCount(count: Int)

        fun updateAiUsage(aiUsage: AiUsage)

        fun closePanels()

        fun refreshAll()

        fun updateReservation(reservedFor: String, isReserving: Boolean)

        fun openInvite()

        fun refreshInterpretationEntry()

        fun refreshBottomBar()

        /**
         * Takes a Long while the presenter's getUnreadCount returns Int, so such a count needs an
         * explicit toLong() before it is passed.
         */
        fun updateUnreadCount(num: Long)

        fun canInvite(): Boolean

        fun updateAudioState(muted: Boolean)

        fun refreshLiveEntry()

        fun getViewState(): ViewState?

        fun openSharePanel(mActivity: Activity)

        fun refreshVoteEntry() {}

        /**
         * Receives typed DisplayMode values, whereas onTransform below gets its source,
         * destination and event as raw Ints.
         */
        fun onDisplayModeChange(src: DisplayMode, dst: DisplayMode)

        fun onOpenInterpretationChanged(isOpen: Boolean)

        fun onOwnerJoinedMeetingChanged() {}

        fun onTransform(src: Int, dst: Int, event: Int)

        fun refreshWhiteboardEntry()

        fun refreshStatus()

        fun onHandsUpChanged(isHandsUp: Boolean) {}

        fun updateShareSetting(allowParticipant: Boolean, allowAudience: Boolean) {}

        fun updateReactionCount(reactionCountFormatStr: String)

        fun refreshHandsUpEntry()

        fun openMoreSettings(mActivity: Activity)

        fun showPanelAt(anchorView: View)

        /**
         * Mic enable and mic mute arrive as separate flags for the participant identified by
         * rtcJoinId, so a mic can be enabled and muted at once.
         */
        fun onRtcMicStateChanged(rtcJoinId: String, micEnable: Boolean, micMute: Boolean)

        fun setHasNotify(hasNotify: Boolean)

        fun isMinimized(): Boolean

        fun onSharingChanged(isSharing: Boolean)

        fun updateMeetingRole(participantMeetingRole: ParticipantMeetingRole)

        fun refreshNotesEntry() {}
    }

    fun hideMoreMenu()

    fun openParticipants(activity: Activity)

    fun showMoreMenu()

    fun refreshChatBadge()

    fun refreshReactionEntry()

    /**
     * autoShowKeyboard defaults to false, so a call that leaves it out opens chat without
     * requesting the keyboard.
     */
    fun onChatFunctionClicked(mActivity: Activity, mobileLandscape: Boolean, autoShowKeyboard: Boolean = false)

    fun onLayoutChanged()

    fun setRecordEntryVisible(canShow: Boolean)

    fun refreshMoreEntry()

    fun refreshSettingEntry()

    fun updateCameraState(isMuted: Boolean)

    fun refreshShareEntry()

    fun updateMicState(isMuted: Boolean)

    fun refreshBreakoutRoomEntry()

    fun isMoreMenuShowing(): Boolean

    fun onFunctionItemClicked(itemView: View, functionType: FunctionItem.FunctionType)

    fun openTab(tabIndex: Int)

    fun selectTab(tabInt: Int?)

    fun dismissPopups()

    /**
     * Unlike the nested interface, this declaration has no defaults, so callers must pass content
     * and the notify flag.
     */
    fun showStatusReactionHandsUp(show: Boolean, content: String?, hasReactionHandUpNotify: Boolean)

    fun updateSpeakerState(isMute: Boolean)

    fun setSettingEntryVisible(show: Boolean)

    fun refreshParticipantCount()

    fun postTask(task: Runnable)

    fun refreshSubtitleEntry()

    fun isExpanded(): Boolean

    fun refreshRecordEntry()

    fun setHighlighted(flag: Boolean)

    fun refreshLobbyEntry()

    fun refreshItemView(itemView: View)

    fun updateAiUsage(aiUsage: AiUsage)

    fun refreshMicEntry()

    fun isRecordEntryShowing(): Boolean

    /**
     * The lobby count is an Int, while updateUnreadCount below takes a Long.
     */
    fun updateLobbyCount(num: Int)

    fun refreshAll()

    fun updateReservation(reservedFor: String, isReserving: Boolean)

    fun refreshInterpretationEntry()

    fun isRecordEntryEnabled(): Boolean

    /**
     * Declared non-null, so every implementation must always have a PanelRepo to return, while
     * getViewState may return null.
     */
    fun getPanelRepo(): PanelRepo

    fun updateUnreadCount(num: Long)

    fun updateAudioState(mute: Boolean)

    fun refreshLiveEntry()

    fun getViewState(): ViewState?

    fun showInputDialog(activity: Activity, callback: Function<CharSequence, Unit>)

    fun onOpenInterpretationChanged(isOpen: Boolean)

    fun refreshCameraEntry()

    fun refreshWhiteboardEntry()

    fun updateReactionCount(reactionCountFormatStr: String)

    fun refreshHandsUpEntry()

    fun updateMeetingRole(participantMeetingRole: ParticipantMeetingRole)

    fun refreshNotesEntry()

    fun openReactionPanel(mActivity: Activity, mobileLandscape: Boolean)

    fun refreshTranscriptEntry()

    /**
     * Each of the four notify flags is a nullable Boolean, so an implementation must decide what
     * null means for each dot.
     */
    fun updateNotifyDots(
        hasLobbyNotify: Boolean?,
        hasHandUpNotify: Boolean?,
        hasReactionHandUpNotify: Boolean?,
        hasLocalRecordingRequestNotify: Boolean?
    )
}
