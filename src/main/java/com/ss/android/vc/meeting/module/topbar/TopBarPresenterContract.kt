/*
 * Gathers into one interface everything the top bar view and its view control may ask of the top
 * bar's presenter: queries on the meeting's state, and commands that act on the meeting or open
 * its menus and dialogs. It extends the base presenter actions, so an implementer supplies
 * getVideoChat and gets isKaMeeting from that interface's default, which reads the video chat's
 * settings. TopBarViewControl.bind takes one implementation and hands it both to the phone bar
 * view and to its own back and more buttons, which call showLeaveDialog and onOpenSettings. The
 * contract holds no state and no bodies of its own.
 */
package com.ss.android.vc.meeting.module.topbar

import android.app.Activity
import android.view.View
import com.ss.android.vc.entity.ByteviewUser
import com.ss.android.vc.entity.VideoChat
import com.ss.android.vc.entity.whiteboard.WhiteboardInfo
import com.ss.android.vc.lark.guidetips.VideoChatGuideConstants.GuideType
import com.ss.android.vc.meeting.module.VCBreakoutRoomInfo
import com.ss.android.vc.meeting.module.breakoutroom.IBreakoutRoomControl
import com.ss.android.vc.meeting.module.viewmode.ViewModeControl
import com.ss.android.vc.module.inmeeting.controlpanel.repo.PanelRepo
import meeting.MeetingSession
import nw6.MeetingTime
import xg6.MeetingSpecificData

/** The meeting top bar presenter's contract. */
interface TopBarPresenterContract {
    /**
     * What the bar and the meeting ask of the top bar's presenter: the meeting's state, and the
     * bar's actions on the meeting. It is the bar view's dependency, whose video chat it reads.
     */
    interface TopBarPresenterActions : TopBarPresenter.TopBarPresenterActions {
        fun onViewModeSwitched()
        fun setStateAndRefresh(isChecked: Boolean, needRefresh: Boolean)
        fun onHostTransfer()
        fun isRecordingEnabled(): Boolean
        fun onLeaveSpeakers()
        fun getBreakoutRoomInfo(): VCBreakoutRoomInfo?
        fun addBreakoutListener(listener: IBreakoutRoomControl.BreakoutRoomAssignListener)
        /**
         * Counterpart of addBreakoutListener; pass the same listener instance that was added so
         * that instance is the one taken off.
         */
        fun removeBreakoutListener(listener: IBreakoutRoomControl.BreakoutRoomAssignListener)
        fun onLayoutChanged()
        fun showGuideTip(anchorView: View, guideType: GuideType, mobileLandscape: Boolean)
        fun getMeetingCreatorId(): String
        fun isStageMode(): Boolean
        fun isTopBarPinned(): Boolean
        /**
         * Both arguments may be null: TopBarViewControl's back button passes its activity and the
         * back icon looked up by id, and findViewById gives null when the bar has no such view.
         */
        fun showLeaveDialog(activity: Activity?, anchor: View?)
        fun isRecordable(): Boolean
        fun onRecordToggled(isChecked: Boolean)
        fun isProximityNear(): Boolean
        fun isMicEnabled(): Boolean
        fun isParticipantVisible(): Boolean
        fun onRecordStart()
        fun onDetach()
        fun isMicMuted(): Boolean
        fun onStartMeeting()
        fun getPageIndex(): Int
        fun setHidden(isHide: Boolean, isNotify: Boolean)
        fun onSwitchPanel()
        /**
         * Has the same four-argument signature as TopBarState.switchViewMode, so a presenter can
         * hand the call on to its router unchanged.
         */
        fun switchViewMode(mode: ViewModeControl.ViewMode, forceRefresh: Boolean, uiSwitchThumbnail: Boolean, fromSwitchPanelClick: Boolean): Boolean
        /**
         * Like several queries below, this returns a nullable Boolean; null is a third answer, so
         * callers compare with == true or == false rather than negating.
         */
        fun isPresenter(): Boolean?
        fun onFullscreenChanged()
        fun onSpeakerChanged()
        fun isHostShareAllowed(): Boolean?
        fun getViewMode(): ViewModeControl.ViewMode?
        fun isCameraOn(): Boolean
        fun isSharing(): Boolean
        fun isOnDevice(): Boolean?
        fun isHostControlling(): Boolean
        fun isMeetingStarted(): Boolean
        fun isMeetingConnected(): Boolean
        fun onDisplayRefresh()
        fun getWhiteboardInfo(): WhiteboardInfo?
        fun isAudioOnly(): Boolean?
        fun onEnd()
        /**
         * Never null here, while TopBarViewControl.setMeetingTime accepts null and then hides the
         * time instead of showing it.
         */
        fun getMeetingTime(): MeetingTime
        fun isMeetingSecure(): Boolean
        fun isMeetingLocked(): Boolean
        fun isLarge(): Boolean
        fun isLocalVideoOn(): Boolean
        fun isHostMuteAll(): Boolean
        fun isSubtitleOn(): Boolean
        fun onHandRaiseChanged()
        fun setHideMeVisible(isHideMe: Boolean)
        fun showMorePopup(anchorView: View)
        fun getVideoInfo(): MeetingSession?
        fun setViewMode(viewMode: ViewModeControl.ViewMode)
        fun isCameraClosed(): Boolean
        fun showShaderPopup(anchor: View, isImmersed: Boolean)
        fun getSessionTag(): String?
        fun showAudioMenu(anchorView: View)
        fun onOrientationChanged(activity: Activity?, isLandscape: Boolean)
        fun onInterpreterChanged()
        fun onSettingsChanged()
        fun onSwitchCamera()
        fun onRecordingChanged()
        /**
         * TopBarViewControl.onMoreClicked calls this with the bar's activity.
         */
        fun onOpenSettings(activity: Activity?)
        fun getCurrentUser(): ByteviewUser?
        fun getVideoChatType(): VideoChat.Type?
        fun onStopShare()
        fun onTopBarTapped()
        fun onSharePanelShown()
        fun isHandRaised(): Boolean
        fun isMeetingAvailable(): Boolean?
        fun isInCallMode(): Boolean
        fun getMeetingId(): String?
        fun getMeetingSubject(): String?
        fun isMuteAllEnabled(): Boolean
        fun getPanelRepo(): PanelRepo?
        fun showSharePopup(anchor: View, isImmersed: Boolean)
        fun isLimitedByTime(): Boolean?
        fun getRtcInfo(): MeetingSpecificData?
        fun isLiveOn(): Boolean
        fun getAudienceCount(): Int
        fun isInterpreting(): Boolean
        /**
         * Nullable, so a missing count stays apart from a count of 0.
         */
        fun getParticipantCount(): Int?
        fun isAudioOn(): Boolean
        fun isBreakoutActive(): Boolean
        fun onStartShare()
        fun onPanelDismissed()
        fun isSketchChangeable(): Boolean
    }
}
