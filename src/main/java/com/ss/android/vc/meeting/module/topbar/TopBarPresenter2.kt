/*
 * Adapts the top bar's action calls onto three collaborators and keeps no state of its own.
 * Lifecycle and user events such as leaving, tapping or opening settings go to the required
 * control. Display updates go to the optional viewControl, and most status queries and cross-panel
 * effects go to the optional router. Meeting-wide facts such as IDs, subject, session, settings
 * and participant counts are read from meetingService. Each call is handled on the spot, so no
 * call order is needed here. When viewControl or router is absent, commands do nothing and most
 * queries fall back to false or 0, though a few nullable queries pass null through.
 */
package com.ss.android.vc.meeting.module.topbar

import android.app.Activity
import android.content.res.Configuration
import android.view.View
import android.view.ViewGroup

import com.ss.android.vc.entity.ByteviewUser
import com.ss.android.vc.entity.ParticipantMeetingRole
import com.ss.android.vc.entity.VideoChat
import com.ss.android.vc.entity.whiteboard.WhiteboardInfo
import com.ss.android.vc.lark.guidetips.VideoChatGuideConstants.GuideType
import com.ss.android.vc.meeting.module.VCBreakoutRoomInfo
import com.ss.android.vc.meeting.module.breakoutroom.IBreakoutRoomControl
import com.ss.android.vc.meeting.module.mvp.BaseTopBarRouter
import com.ss.android.vc.meeting.module.viewmode.ViewModeControl
import com.ss.android.vc.module.inmeeting.controlpanel.base.ControlType
import com.ss.android.vc.module.inmeeting.controlpanel.repo.PanelRepo

import meeting.MeetingSession

import xg6.MeetingSpecificData

import nw6.MeetingTime

/**
 * Bound to BaseTopBarRouter with the control required and both the view control and the router
 * nullable, so each method below has to decide what to return when either one is missing.
 */
class TopBarPresenter2(
    private val rootView: ViewGroup,
    control: TopBarControl,
    viewControl: TopBarViewControl?,
    router: TopBarPresenter3?
) :
    BaseTopBarRouter<TopBarControl, TopBarViewControl?, TopBarPresenter3?>(control, viewControl, router),
    TopBarContract.TopBarActions, TopBarPresenterContract.TopBarPresenterActions {

    /**
     * Fixed log tag handed out by getTAG; it is the same for every instance.
     */
    private val TAG = "TopBarPresenter"

    override fun onViewModeSwitched() {
        router?.resetMyAiView()
    }

    /**
     * Passes both flags through unchanged; whether a refresh actually happens is decided by the
     * router's setSketchVisible.
     */
    override fun setStateAndRefresh(isChecked: Boolean, needRefresh: Boolean) {
        router?.setSketchVisible(isChecked, needRefresh)
    }

    override fun onHostTransfer() {
        control.onHostTransfer()
    }

    override fun isRecordingEnabled(): Boolean {
        // Answers with the router's sketch-changed flag and reports false when there is no router.
        return router?.isSketchChanged() ?: false
    }

    override fun onLeaveSpeakers() {
        control.onLeaveSpeakers()
    }

    override fun getBreakoutRoomInfo(): VCBreakoutRoomInfo? {
        return router?.getBreakoutRoomInfo()
    }

    override fun addBreakoutListener(listener: IBreakoutRoomControl.BreakoutRoomAssignListener) {
        router?.addBreakoutListener(listener)
    }

    override fun removeBreakoutListener(listener: IBreakoutRoomControl.BreakoutRoomAssignListener) {
        router?.removeBreakoutListener(listener)
    }

    override fun onLayoutChanged() {
        router?.hideBottomBarPanel()
    }

    override fun showGuideTip(anchorView: View, guideType: GuideType, mobileLandscape: Boolean) {
        router?.showGuide(anchorView, guideType, mobileLandscape)
    }

    /**
     * Always yields a non-null String: the service's creatingId, or an empty string when the
     * service or that id is null.
     */
    override fun getMeetingCreatorId(): String {
        return meetingService?.creatingId ?: ""
    }

    override fun setTimeLimitVisible(showTimeLimit: Boolean) {
        viewControl?.setTimeLimitVisible(showTimeLimit)
    }

    override fun isStageMode(): Boolean {
        // True only for the SPEAKER view mode. With no router the left side is null, which never
        // equals SPEAKER, so the result is false rather than null.
        return router?.getViewMode() == ViewModeControl.ViewMode.SPEAKER
    }

    /**
     * Hard-coded, so the top bar is never reported as pinned, whatever state the view is in.
     */
    override fun isTopBarPinned(): Boolean {
        return false
    }

    override fun showLeaveDialog(activity: Activity?, anchor: View?) {
        control.showLeaveDialog(activity, anchor)
    }

    override fun isRecordable(): Boolean {
        return router?.isScreenCasting() ?: false
    }

    /**
     * Updates the local icon first and then passes the same visibility and type to the router, so
     * both show the same state. A null viewControl or router skips only its own half.
     */
    override fun updateNetworkIcon(isShow: Boolean, networkIconType: TopBarControl.NetworkIconType) {
        viewControl?.updateNetworkIcon(isShow, networkIconType)
        router?.setNetworkIcon(isShow, networkIconType)
    }

    override fun onRecordToggled(isChecked: Boolean) {
        router?.setMicMuted(isChecked)
    }

    /**
     * Reads the same router camera query as isCameraOn, so the two methods give the same answer at
     * a given moment.
     */
    override fun isProximityNear(): Boolean {
        return router?.isCameraOn() ?: false
    }

    /**
     * Same router query as isSketchChangeable: both report whiteboard sharing, and both give false
     * without a router.
     */
    override fun isMicEnabled(): Boolean {
        return router?.isWhiteboardSharing() ?: false
    }

    override fun updateViewMode(viewMode: ViewModeControl.ViewMode?, isInFocus: Boolean?) {
        viewControl?.updateViewMode(viewMode, isInFocus)
    }

    override fun updateMeetingState(isExternalMeeting: Boolean, isCrossWithKa: Boolean, relationTag: String) {
        viewControl?.updateMeetingState(isExternalMeeting, isCrossWithKa, relationTag)
    }

    override fun isParticipantVisible(): Boolean {
        return router?.isPolicyLocked() ?: false
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        viewControl?.onConfigurationChanged(newConfig)
    }

    override fun onRecordStart() {
        router?.clearCallMeBadge()
    }

    override fun setCrossWithKa(isCrossWithKa: Boolean) {
        viewControl?.setCrossWithKa(isCrossWithKa)
    }

    override fun onDetach() {
        control.onDetach()
    }

    override fun setTopic(topic: String?) {
        viewControl?.setTopic(topic)
    }

    /**
     * Reports whether the router's My AI is active; false with no router.
     */
    override fun isMicMuted(): Boolean {
        return router?.isMyAiActive() ?: false
    }

    override fun setTopBarVisible(show: Boolean) {
        viewControl?.setTopBarVisible(show)
    }

    override fun onStartMeeting() {
        control.onStartMeeting()
    }

    /**
     * Returns the router's status bar height as the page index, or 0 when the router is null.
     */
    override fun getPageIndex(): Int {
        return router?.getStatusBarHeight() ?: 0
    }

    override fun showTopBarAnchor(anchorView: View?) {
        viewControl?.showTopBarAnchor(anchorView)
    }

    /**
     * Only viewControl can show this confirmation. This method never runs confirmTask itself, so
     * with no view control the task is not started from here.
     */
    override fun showConfirmWithType(
        confirmTask: Runnable,
        isCallType: Boolean,
        isSketch: Boolean,
        isCCMWhiteBoard: Boolean
    ) {
        viewControl?.showConfirmWithType(confirmTask, isCallType, isSketch, isCCMWhiteBoard)
    }

    override fun setHidden(isHide: Boolean, isNotify: Boolean) {
        router?.setBottomHidden(isHide, isNotify)
    }

    override fun onSwitchPanel() {
        router?.onShareCleared()
    }

    override fun switchViewMode(
        mode: ViewModeControl.ViewMode,
        forceRefresh: Boolean,
        uiSwitchThumbnail: Boolean,
        fromSwitchPanelClick: Boolean
    ): Boolean {
        // Forwards all four flags in order and returns the router's result. It gives false when
        // there is no router, so callers cannot tell a refused switch from a missing router.
        return router?.switchViewMode(mode, forceRefresh, uiSwitchThumbnail, fromSwitchPanelClick) ?: false
    }

    /**
     * Declared Boolean?, but the elvis turns a missing router into false, so null is never
     * returned.
     */
    override fun isPresenter(): Boolean? {
        return router?.isSpeakerOn() ?: false
    }

    override fun onFullscreenChanged() {
        router?.refreshTopBarState()
    }

    override fun onSpeakerChanged() {
        router?.hideStatusBar()
    }

    /**
     * Unlike most queries here, no default is applied. A null router yields null, so callers must
     * handle three outcomes.
     */
    override fun isHostShareAllowed(): Boolean? {
        return router?.isBreakoutRoomPaused()
    }

    override fun updateMeetingTime(timeData: MeetingTime?) {
        viewControl?.updateMeetingTime(timeData)
    }

    override fun getViewMode(): ViewModeControl.ViewMode? {
        return router?.getViewMode()
    }

    override fun isCameraOn(): Boolean {
        return router?.isCameraOn() ?: false
    }

    override fun isSharing(): Boolean {
        return router?.isSharing() ?: false
    }

    override fun updateRole(role: ParticipantMeetingRole) {
        viewControl?.updateRole(role)
    }

    /**
     * The breakout-busy flag defaults to false, so the nullable return type never carries null.
     */
    override fun isOnDevice(): Boolean? {
        return router?.isBreakoutRoomBusy() ?: false
    }

    /**
     * Each step of the settings chain is null-safe, and a null anywhere along it gives false.
     */
    override fun isHostControlling(): Boolean {
        return meetingService?.getMeetingSettings()?.isHostControlling() ?: false
    }

    override fun isMeetingStarted(): Boolean {
        return meetingService?.isMeetingStarted() ?: false
    }

    override fun isMeetingConnected(): Boolean {
        return meetingService.isMeetingConnected()
    }

    override fun onDisplayRefresh() {
        control.onDisplayRefresh()
    }

    override fun setRehearsalMode(isRehearsal: Boolean) {
        viewControl?.setRehearsalMode(isRehearsal)
    }

    override fun refreshPanel() {
        viewControl?.refreshPanel()
    }

    override fun onTopBarRefresh() {
        viewControl?.onTopBarRefresh()
    }

    override fun getWhiteboardInfo(): WhiteboardInfo? {
        return router?.getWhiteboardInfo()
    }

    override fun isAudioOnly(): Boolean? {
        return router?.isAudioOnly() ?: false
    }

    override fun onEnd() {
        router?.resetStatusBar()
    }

    override fun refreshSpeakerTitle() {
        viewControl?.refreshSpeakerTitle()
    }

    /**
     * Non-null because control is required; this read does not touch viewControl.
     */
    override fun getMeetingTime(): MeetingTime {
        return control.getMeetingTime()
    }

    /**
     * Mapped to the router's meeting-active flag, false without a router.
     */
    override fun isMeetingSecure(): Boolean {
        return router?.isMeetingActive() ?: false
    }

    /**
     * isMeetingLocked and isHostMuteAll both read router.isMeetingLocked, so they agree at any
     * moment.
     */
    override fun isMeetingLocked(): Boolean {
        return router?.isMeetingLocked() ?: false
    }

    override fun setTopBarEnabled(enable: Boolean) {
        viewControl?.setTopBarEnabled(enable)
    }

    override fun getControlView(type: ControlType?): View? {
        return viewControl?.getControlView(type)
    }

    override fun isLarge(): Boolean {
        return router?.isRecording() ?: false
    }

    override fun isLocalVideoOn(): Boolean {
        return meetingService?.getMeetingSettings()?.isLocalVideoOn() ?: false
    }

    override fun isHostMuteAll(): Boolean {
        return router?.isMeetingLocked() ?: false
    }

    override fun showRecordMenu(anchorView: View?) {
        viewControl?.showRecordMenu(anchorView)
    }

    /**
     * Returns the router's hasCallMeRequest result, false when there is no router.
     */
    override fun isSubtitleOn(): Boolean {
        return router?.hasCallMeRequest() ?: false
    }

    /**
     * Starts My AI through the router on each hand-raise change; nothing happens without a router.
     */
    override fun onHandRaiseChanged() {
        router?.startMyAi()
    }

    override fun setHideMeVisible(isHideMe: Boolean) {
        router?.setHideMe(isHideMe)
    }

    override fun showMorePopup(anchorView: View) {
        router?.showMyAiAnchor(anchorView)
    }

    /**
     * Returns the meeting session under the name getVideoInfo, null when there is no service.
     */
    override fun getVideoInfo(): MeetingSession? {
        return meetingService?.getMeetingSession()
    }

    override fun setViewMode(viewMode: ViewModeControl.ViewMode) {
        router?.onViewModeChanged(viewMode)
    }

    override fun isCameraClosed(): Boolean {
        return router?.isMeetingFull() ?: false
    }

    override fun showShaderPopup(anchor: View, isImmersed: Boolean) {
        router?.showShaderDivider(anchor, isImmersed)
    }

    override fun getSessionTag(): String? {
        return control.getSessionTag()
    }

    override fun showAudioMenu(anchorView: View) {
        router?.showMyAiGuide(anchorView)
    }

    override fun showConfirmDialog(confirmTask: Runnable) {
        viewControl?.showConfirmDialog(confirmTask)
    }

    override fun onOrientationChanged(activity: Activity?, isLandscape: Boolean) {
        router?.updateBottomBarLayout(activity, isLandscape)
    }

    override fun onInterpreterChanged() {
        router?.onMyAiClosed()
    }

    override fun onSettingsChanged() {
        router?.checkSpeakerState()
    }

    override fun onTopBarDismiss() {
        viewControl?.onTopBarDismiss()
    }

    override fun onSwitchCamera() {
        router?.refreshStatusBar()
    }

    override fun onRecordingChanged() {
        router?.showStatusBar()
    }

    override fun onOpenSettings(activity: Activity?) {
        control.onOpenSettings(activity)
    }

    override fun getCurrentUser(): ByteviewUser? {
        return router?.getStageUser()
    }

    override fun hideNetworkIcon() {
        viewControl?.hideNetworkIcon()
    }

    override fun refreshStatusIcons() {
        viewControl?.refreshStatusIcons()
    }

    override fun getVideoChat(): VideoChat? {
        return meetingService?.videoChat
    }

    override fun getVideoChatType(): VideoChat.Type? {
        return meetingService?.getVideoChatType()
    }

    override fun showConfirmForCall(confirmTask: Runnable, isCallType: Boolean) {
        viewControl?.showConfirmForCall(confirmTask, isCallType)
    }

    override fun getTAG(): String? {
        return TAG
    }

    override fun onStopShare() {
        router?.onShareSwitched()
    }

    override fun onTopBarTapped() {
        control.onTopBarTapped()
    }

    override fun onSharePanelShown() {
        router?.dismissMyAi()
    }

    override fun isHandRaised(): Boolean {
        return router?.isVideoMuted() ?: false
    }

    /**
     * Returns the router's call-me flag as is, so the result is null when there is no router.
     */
    override fun isMeetingAvailable(): Boolean? {
        return router?.isCallMeEnabled()
    }

    override fun isInCallMode(): Boolean {
        return router?.isPanelOperable() ?: false
    }

    override fun getMeetingId(): String? {
        return meetingService?.getMeetingId()
    }

    override fun getMeetingSubject(): String? {
        return meetingService?.getMeetingSubject()
    }

    override fun isMuteAllEnabled(): Boolean {
        return router?.isCameraMuted() ?: false
    }

    override fun getNetworkIconView(): View? {
        return viewControl?.getNetworkIconView()
    }

    override fun getPanelRepo(): PanelRepo? {
        return router?.getPanelRepo()
    }

    override fun showSharePopup(anchor: View, isImmersed: Boolean) {
        router?.showShaderDividerBottom(anchor, isImmersed)
    }

    /**
     * The breakout-enabled flag defaults to false, so null never reaches callers.
     */
    override fun isLimitedByTime(): Boolean? {
        return router?.isBreakoutRoomEnabled() ?: false
    }

    /**
     * A null time is passed on unchanged; handling of null is left to viewControl.
     */
    override fun setMeetingTime(timeData: MeetingTime?) {
        viewControl?.setMeetingTime(timeData)
    }

    override fun getRtcInfo(): MeetingSpecificData? {
        return meetingService?.getRtcInfo()
    }

    override fun refreshTopBar() {
        viewControl?.refreshTopBar()
    }

    override fun refreshTopBarLayout() {
        viewControl?.refreshTopBarLayout()
    }

    override fun isLiveOn(): Boolean {
        return router?.isCameraEnabled() ?: false
    }

    override fun getAudienceCount(): Int {
        // Walks data, info and audience count with safe calls, and a null at any step gives 0. For
        // example, an audience of 12 returns 12, while no meeting data returns 0.
        val meetingData = meetingService?.getMeetingData()
        return meetingData?.getMeetingInfo()?.getAudienceCount() ?: 0
    }

    override fun isInterpreting(): Boolean {
        return router?.isMeetingHost() ?: false
    }

    override fun getParticipantCount(): Int? {
        // Counts the participants list. A missing service, meeting info or list gives 0, and three
        // participants give 3, so the nullable return type never holds null.
        return meetingService?.getCurrentMeetingInfo()?.getParticipants()?.size ?: 0
    }

    /**
     * Uses the same router isAudioOnly query as isAudioOnly(), with false as the default.
     */
    override fun isAudioOn(): Boolean {
        return router?.isAudioOnly() ?: false
    }

    /**
     * The breakout-started flag, false when there is no router.
     */
    override fun isBreakoutActive(): Boolean {
        return router?.isBreakoutRoomStarted() ?: false
    }

    /**
     * Starting a share calls the router's onShareStopped, while onStopShare calls onShareSwitched.
     * Each is a no-op without a router.
     */
    override fun onStartShare() {
        router?.onShareStopped()
    }

    /**
     * Same effect as onLayoutChanged, since both hide the bottom bar panel through the router.
     */
    override fun onPanelDismissed() {
        router?.hideBottomBarPanel()
    }

    override fun isSketchChangeable(): Boolean {
        return router?.isWhiteboardSharing() ?: false
    }

}
