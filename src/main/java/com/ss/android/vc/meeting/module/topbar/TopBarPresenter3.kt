/*
 * Serves the in-meeting top bar by answering the TopBarState queries and actions, passing each one
 * on to a sub-control reached through rootControl, to a view found through rootViewControl, or to
 * static helpers applied to rootControl.meeting(). The presenter keeps no state of its own. Each
 * call fetches its control or view again, so results always reflect the current meeting. Many
 * calls use safe calls with defaults, so a missing control gives false, null, 0 or no action. The
 * rest call the control directly.
 */
package com.ss.android.vc.meeting.module.topbar

import android.app.Activity
import android.view.View
import com.ss.android.vc.entity.ByteviewUser
import com.ss.android.vc.entity.whiteboard.WhiteboardInfo
import com.ss.android.vc.lark.guidetips.VideoChatGuideConstants.GuideType
import com.ss.android.vc.meeting.module.MeetingRootControl
import com.ss.android.vc.meeting.module.VCBreakoutRoomInfo
import com.ss.android.vc.meeting.module.VCRootViewControl
import com.ss.android.vc.meeting.module.bottombar.MeetingBottomBarView
import com.ss.android.vc.meeting.module.breakoutroom.IBreakoutRoomControl
import com.ss.android.vc.meeting.module.mvp.BaseModuleControl
import com.ss.android.vc.meeting.module.myai.mvp.MyAIToolbarView
import com.ss.android.vc.meeting.module.viewmode.ViewModeControl
import com.ss.android.vc.meeting.module.callme.CallMeUtils
import com.ss.android.vc.meeting.module.topbar.statusbar.StatusBarActionListener
import com.ss.android.vc.meeting.utils.MeetingHelper
import com.ss.android.vc.module.inmeeting.controlpanel.repo.PanelRepo
import com.ss.android.vc.module.inmeeting.shaderdivider.ShaderDividerView
import xg6.MeetingStateUtils
import zw6.MeetingFeatureHandler

/**
 * Implements TopBarState as a pure forwarding layer. BaseModuleControl supplies the rootControl
 * and rootViewControl that every method here reads from.
 */
class TopBarPresenter3(rootControl: MeetingRootControl, rootViewControl: VCRootViewControl) : BaseModuleControl(rootControl, rootViewControl), TopBarState {
    override fun isPanelOperable(): Boolean {
        return rootControl.selfViewControl().isPanelOperable()
    }
    override fun isSharing(): Boolean {
        return MeetingStateUtils.isSharing(rootControl.meeting())
    }

    /**
     * Passes the breakout control's nullable answer through unchanged, so callers must treat null
     * as its own case, separate from false.
     */
    override fun isBreakoutRoomStarted(): Boolean? {
        return rootControl.breakoutRoomControl().isBreakoutRoomStarted()
    }

    override fun isBreakoutRoomPaused(): Boolean? {
        return rootControl.breakoutRoomControl().isBreakoutRoomPaused()
    }

    /**
     * The comparison with true folds a missing control or a null answer into false, so this never
     * returns null despite its Boolean? type. For example, a null control gives null == true,
     * which is false.
     */
    override fun isBreakoutRoomBusy(): Boolean? {
        return rootControl.breakoutRoomControl()?.isBreakoutRoomBusy() == true
    }

    /**
     * Uses the same folding as isBreakoutRoomBusy, so a missing control reads as disabled rather
     * than unknown.
     */
    override fun isBreakoutRoomEnabled(): Boolean? {
        return rootControl.breakoutRoomControl()?.isBreakoutRoomEnabled() == true
    }

    override fun addBreakoutListener(listener: IBreakoutRoomControl.BreakoutRoomAssignListener) {
        rootControl.breakoutRoomControl().addAssignListener(listener)
    }

    override fun removeBreakoutListener(listener: IBreakoutRoomControl.BreakoutRoomAssignListener) {
        rootControl.breakoutRoomControl().removeAssignListener(listener)
    }

    override fun getBreakoutRoomInfo(): VCBreakoutRoomInfo? {
        return rootControl.breakoutRoomControl().breakoutRoomInfo()
    }

    /**
     * Requires both isWhiteboardShown and isWbShared to be true; a missing whiteboard control
     * makes the result false. The control is fetched twice, once for each check.
     */
    override fun isWhiteboardSharing(): Boolean {
        val whiteboardStatus = rootControl.whiteboardControl()
        return whiteboardStatus?.isWhiteboardShown() == true && rootControl.whiteboardControl()?.isWbShared() == true
    }

    override fun getWhiteboardInfo(): WhiteboardInfo? {
        return rootControl.whiteboardControl()?.getWhiteboardInfo()
    }

    /**
     * When sharing is cleared, the share control is asked to show the top bar again; nothing
     * happens if there is no share control.
     */
    override fun onShareCleared() {
        rootControl.shareControl()?.onShowTopBar()
    }

    /**
     * Stopping a share maps to hiding the top bar in the share control.
     */
    override fun onShareStopped() {
        rootControl.shareControl()?.onHideTopBar()
    }

    override fun onShareSwitched() {
        rootControl.shareControl()?.onRefreshUi()
    }

    override fun isAudioConnected(): Boolean {
        return rootControl.audioRouteControl().isAudioConnected()
    }

    override fun isScreenCasting(): Boolean {
        return MeetingStateUtils.isScreenCasting(rootControl.meeting())
    }

    override fun isMeetingActive(): Boolean {
        return rootControl.meeting().isActive()
    }

    override fun isMeetingLocked(): Boolean {
        return rootControl.meetingStateControl().isMeetingLocked()
    }

    override fun isMeetingHost(): Boolean {
        return rootControl.meetingStateControl().isMeetingHost()
    }

    override fun isMeetingFull(): Boolean {
        return rootControl.stageControl().isMeetingFull()
    }

    override fun isBreakoutRoomPermissionShow(): Boolean {
        return rootControl.stageControl().isBreakoutRoomPermissionShow()
    }

    override fun isCameraEnabled(): Boolean {
        return MeetingStateUtils.isCameraEnabled(rootControl.meeting())
    }

    override fun isPolicyLocked(): Boolean {
        return MeetingStateUtils.isPolicyLocked(rootControl.meeting())
    }

    override fun isAudioOnly(): Boolean {
        return rootControl.selfViewControl().isAudioOnly()
    }

    override fun isCameraMuted(): Boolean {
        return rootControl.deviceControl().isCameraMuted()
    }

    override fun isVideoMuted(): Boolean {
        return rootControl.deviceControl().isVideoMuted()
    }

    override fun isRecording(): Boolean {
        return MeetingStateUtils.isRecording(rootControl.meeting())
    }

    override fun isCameraOn(): Boolean {
        return rootControl.cameraControl().isCameraOn()
    }

    override fun isAudioRouteEnabled(): Boolean? {
        return rootControl.audioRouteControl().isAudioRouteEnabled()
    }

    override fun setMicMuted(isChecked: Boolean) {
        rootControl.deviceControl().setMicMuted(isChecked)
    }

    override fun setHideMe(isHideMe: Boolean) {
        rootControl.selfViewControl().setHideMe(isHideMe)
    }

    /**
     * Returns the Unit result of toggleSpeaker, so callers get no indication of whether the
     * speaker ended up on or off.
     */
    override fun toggleSpeaker() {
        return rootControl.deviceControl().toggleSpeaker()
    }

    override fun startMyAi() {
        rootControl.myAiControl()?.startAISummary()
    }

    override fun setSketchVisible(isChecked: Boolean, needRefresh: Boolean) {
        rootControl.panelSwitchControl().setChecked(isChecked, needRefresh)
    }

    /**
     * Accepts the callback only to satisfy TopBarState; a change of view mode has no effect here.
     */
    override fun onViewModeChanged(viewMode: ViewModeControl.ViewMode) {
        // No action needed.
    }

    override fun setBottomHidden(isHide: Boolean, isNotify: Boolean) {
        rootControl.meetingStateControl().setBottomHidden(isHide, isNotify)
    }

    override fun showGuide(anchorView: View, guideType: GuideType, mobileLandscape: Boolean) {
        rootControl.guideControl()?.showGuide(anchorView, guideType, mobileLandscape)
    }

    fun showMyAiGuide(anchorView: View) {
        rootControl?.myAiControl()?.showTooltip(anchorView)
    }

    fun showMyAiAnchor(anchorView: View) {
        // Looks up MyAIToolbarView with true as findView's second argument. If no such view is
        // found, no popup is shown.
        rootViewControl.findView(MyAIToolbarView::class.java, true)?.showFeaturePopup(anchorView)
    }


    override fun getViewMode(): ViewModeControl.ViewMode? {
        return rootControl.viewModeControl().viewMode()
    }

    override fun switchViewMode(mode: ViewModeControl.ViewMode, forceRefresh: Boolean, uiSwitchThumbnail: Boolean, fromSwitchPanelClick: Boolean): Boolean {
        // Reports false when the view-mode control is missing, so callers cannot tell a refused
        // switch from an unavailable control.
        return rootControl.viewModeControl()?.switchViewMode(mode, forceRefresh, uiSwitchThumbnail, fromSwitchPanelClick) ?: false
    }

    fun getPanelRepo(): PanelRepo? {
        return rootControl.bottomBarControl()?.panelRepo()
    }

    override fun updateBottomBarLayout(activity: Activity?, isLandscape: Boolean) {
        rootControl.bottomBarControl()?.updateLayout(activity, isLandscape)
    }

    /**
     * Delegates to the status bar listener's onClickMinutes; if no listener view is found with
     * false as findView's second argument, the call does nothing.
     */
    override fun showStatusBar() {
        val listener = rootViewControl.findView(StatusBarActionListener::class.java, false)
        listener?.onClickMinutes()
    }

    /**
     * Same lookup as showStatusBar, but it triggers onClickRecord on the listener.
     */
    override fun hideStatusBar() {
        val listener = rootViewControl.findView(StatusBarActionListener::class.java, false)
        listener?.onClickRecord()
    }

    /**
     * Same lookup, triggering onClickNetwork.
     */
    override fun refreshStatusBar() {
        val listener = rootViewControl.findView(StatusBarActionListener::class.java, false)
        listener?.onClickNetwork()
    }

    /**
     * Same lookup, triggering onClickListening.
     */
    fun resetStatusBar() {
        val listener = rootViewControl.findView(StatusBarActionListener::class.java, false)
        listener?.onClickListening()
    }

    /**
     * Answers with the open flag of the panel switch control, the same control that
     * setSketchVisible drives.
     */
    override fun isStatusBarOpen(): Boolean {
        return rootControl.panelSwitchControl().isOpen
    }

    override fun getStageUser(): ByteviewUser? {
        val stageControl = rootControl.stageControl()
        return stageControl?.stageUser()
    }

    override fun isSpeakerOn(): Boolean? {
        return rootControl.audioRouteControl().isSpeakerOn()
    }

    override fun setNetworkIcon(isShow: Boolean, networkIconType: TopBarControl.NetworkIconType) {
        val statusBarView = rootControl.statusBarControl()
        statusBarView?.updateNetworkIcon(isShow, networkIconType)
    }

    fun showShaderDivider(anchor: View, isImmersed: Boolean) {
        val view = rootViewControl.findView(ShaderDividerView::class.java, false)
        view?.showAnchor(anchor, isImmersed)
    }

    fun showShaderDividerBottom(anchor: View, isImmersed: Boolean) {
        val view = rootViewControl.findView(ShaderDividerView::class.java, true)
        view?.showAnchorImmersed(anchor, isImmersed)
    }

    fun getStatusBarHeight(): Int {
        val statusBarView = rootControl.statusBarControl()
        // Yields 0 when there is no status bar control or its height is null; otherwise the height
        // is converted with toInt().
        return statusBarView?.getStatusBarHeight()?.toInt() ?: 0
    }

    override fun isCallMeEnabled(): Boolean {
        return CallMeUtils.isCallMeEnabled(rootControl.meeting())
    }

    override fun hasCallMeRequest(): Boolean {
        // Fetches the feature handler from the meeting's feature map by key and casts it to a
        // nullable MeetingFeatureHandler. An absent handler gives false, while a present value of
        // another type would throw ClassCastException.
        val featureHandler = rootControl.meeting().components().features().get(MeetingFeatureHandler.key()) as MeetingFeatureHandler?
        return featureHandler?.hasCallMeRequest() ?: false
    }

    override fun clearCallMeBadge() {
        // Uses the same lookup as hasCallMeRequest; the badge is cleared only if a handler is
        // registered.
        val featureHandler = rootControl.meeting().components().features().get(MeetingFeatureHandler.key()) as MeetingFeatureHandler?
        (featureHandler)?.clearCallMeBadge()
    }

    fun isMyAiActive(): Boolean {
        return rootControl.myAiControl()?.isSummaryEnabled() ?: false
    }

    fun isMyAiShowing(): Boolean {
        return rootControl.myAiControl()?.isMyAIVisible() ?: false
    }

    fun onMyAiClosed() {
        rootControl.myAiControl()?.showBuyPage()
    }

    /**
     * Reports a change only while sketch mode is active, so sketch edits are not checked outside
     * sketch mode. The sketch control is fetched again for the saveSketchHasChanged check.
     */
    override fun isSketchChanged(): Boolean {
        val sketchControl = rootControl.sketchControl()
        if (sketchControl?.isInSketch() == true) {
            return rootControl.sketchControl()?.saveSketchHasChanged() == true
        }
        return false
    }

    fun dismissMyAi() {
        rootControl?.myAiControl()?.setSummaryVisible(false)
    }

    fun resetMyAiView() {
        val myAIToolbarView = rootViewControl.findView(MyAIToolbarView::class.java, true)
        myAIToolbarView?.refreshToolbar()
    }

    fun refreshTopBarState() {
        val toolbarView = rootControl.statusBarControl()
        // Pushes the current summary-enabled and summarizing flags into the status bar, each
        // defaulting to false without a My AI control, followed by the fixed arguments false and
        // true. After that the top panel is hidden, so the status refresh happens first.
        toolbarView?.updateMyAIStatus(rootControl.myAiControl()?.isSummaryEnabled() ?: false, rootControl.myAiControl()?.isSummarizing() ?: false, false, true)
        rootControl.topPanelControl()?.hidePanel()
    }

    override fun hideBottomBarPanel() {
        rootViewControl.findView(MeetingBottomBarView::class.java, true)?.dismissAudioPanel()
    }

    override fun checkSpeakerState() {
        // Any answer other than true, whether false, a null result or a missing audio route
        // control, leads to setting the speaker off. For example, a null control makes the check
        // null != true, which is true, so setSpeakerOn(false) runs.
        if (rootControl.audioRouteControl()?.isSpeakerOn() != true) {
            MeetingHelper.setSpeakerOn(false, rootControl.meeting())
        }
    }

    /**
     * Declares an empty companion object with no members.
     */
    companion object
}
