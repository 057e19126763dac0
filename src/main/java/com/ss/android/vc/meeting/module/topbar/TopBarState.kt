/*
 * Lists the meeting queries and cross-module commands that the top bar's presenter reaches through
 * its router: breakout rooms, sharing and whiteboard, audio and camera, view mode, the bottom bar,
 * the status bar and call-me requests. It is only a set of signatures with no state or default
 * bodies, so every answer comes from whatever object implements it. Several breakout room and
 * audio queries return a nullable Boolean, which gives callers a third answer besides yes and no.
 */
package com.ss.android.vc.meeting.module.topbar

import android.app.Activity
import android.view.View
import com.ss.android.vc.entity.ByteviewUser
import com.ss.android.vc.entity.whiteboard.WhiteboardInfo
import com.ss.android.vc.lark.guidetips.VideoChatGuideConstants.GuideType
import com.ss.android.vc.meeting.module.VCBreakoutRoomInfo
import com.ss.android.vc.meeting.module.breakoutroom.IBreakoutRoomControl
import com.ss.android.vc.meeting.module.viewmode.ViewModeControl

/** The meeting's state and the other modules' actions, as the top bar's presenter asks its router for them. */
interface TopBarState {
    fun isPanelOperable(): Boolean
    fun isSharing(): Boolean
    /**
     * Nullable like the three breakout queries after it: null is kept apart from false, so test
     * with == true.
     */
    fun isBreakoutRoomStarted(): Boolean?
    fun isBreakoutRoomPaused(): Boolean?
    fun isBreakoutRoomBusy(): Boolean?
    fun isBreakoutRoomEnabled(): Boolean?
    fun addBreakoutListener(listener: IBreakoutRoomControl.BreakoutRoomAssignListener)
    /**
     * Counterpart of addBreakoutListener; pass the instance that was added.
     */
    fun removeBreakoutListener(listener: IBreakoutRoomControl.BreakoutRoomAssignListener)
    fun getBreakoutRoomInfo(): VCBreakoutRoomInfo?
    fun isWhiteboardSharing(): Boolean
    fun getWhiteboardInfo(): WhiteboardInfo?
    fun onShareCleared()
    fun onShareStopped()
    fun onShareSwitched()
    fun isAudioConnected(): Boolean
    fun isScreenCasting(): Boolean
    fun isMeetingActive(): Boolean
    fun isMeetingLocked(): Boolean
    fun isMeetingHost(): Boolean
    fun isMeetingFull(): Boolean
    fun isBreakoutRoomPermissionShow(): Boolean
    fun isCameraEnabled(): Boolean
    fun isPolicyLocked(): Boolean
    fun isAudioOnly(): Boolean
    fun isCameraMuted(): Boolean
    fun isVideoMuted(): Boolean
    fun isRecording(): Boolean
    fun isCameraOn(): Boolean
    fun isAudioRouteEnabled(): Boolean?
    fun setMicMuted(isChecked: Boolean)
    fun setHideMe(isHideMe: Boolean)
    fun toggleSpeaker()
    fun startMyAi()
    fun setSketchVisible(isChecked: Boolean, needRefresh: Boolean)
    fun onViewModeChanged(viewMode: ViewModeControl.ViewMode)
    fun setBottomHidden(isHide: Boolean, isNotify: Boolean)
    fun showGuide(anchorView: View, guideType: GuideType, mobileLandscape: Boolean)
    fun getViewMode(): ViewModeControl.ViewMode?
    fun switchViewMode(mode: ViewModeControl.ViewMode, forceRefresh: Boolean, uiSwitchThumbnail: Boolean, fromSwitchPanelClick: Boolean): Boolean
    fun updateBottomBarLayout(activity: Activity?, isLandscape: Boolean)
    fun showStatusBar()
    fun hideStatusBar()
    fun refreshStatusBar()
    fun isStatusBarOpen(): Boolean
    fun getStageUser(): ByteviewUser?
    fun isSpeakerOn(): Boolean?
    fun setNetworkIcon(isShow: Boolean, networkIconType: TopBarControl.NetworkIconType)
    fun isCallMeEnabled(): Boolean
    fun hasCallMeRequest(): Boolean
    fun clearCallMeBadge()
    fun isSketchChanged(): Boolean
    fun hideBottomBarPanel()
    fun checkSpeakerState()
}
