/*
 * Gives the in-meeting content screen one base presenter. Each view-facing call is either
 * forwarded to the router or answered from meetingService state, through MeetingStateUtils or the
 * meeting data chain. Both router and meetingService are read with safe calls. So while the router
 * is null, every forwarding method does nothing, and the methods returning Boolean? or objects
 * return null. Share-view lookups pair the share type with the creating id from
 * getMeetingCreatingId. Only destroyShareContentView makes a decision of its own before
 * forwarding.
 */
package com.ss.android.vc.meeting.module.viewmode.base

import android.view.View
import com.ss.android.vc.entity.Participant
import com.ss.android.vc.framework.ui.immersed.ImmersedComposer
import com.ss.android.vc.framework.ui.immersed.ImmersedHeight
import meeting.Meeting
import meeting.grid.MeetingGridDependency
import com.ss.android.vc.meeting.module.mvp.BaseControl
import com.ss.android.vc.meeting.module.mvp.BaseTopBarRouter
import com.ss.android.vc.meeting.module.mvp.BottomBarRouter
import com.ss.android.vc.meeting.module.viewmode.ViewModeControl
import com.ss.android.vc.wb.adapter.log.Logger
import meetingstate.MeetingStateUtils
import participantmenu.ParticipantMenuListener
import sharecontent.ShareContentController

/**
 * Subclasses choose the concrete control, view control and router types, and all three go straight
 * to the BaseTopBarRouter constructor. The router and meetingService members used below are
 * inherited, and the safe calls here treat both as possibly null.
 */
abstract class InMeetingContentBasePresenter<ControlT: BaseControl<*, *>, ViewControlT : BottomBarRouter<*>,
    RouterT : BottomBarViewControl>(control: ControlT, viewControl: ViewControlT, router: RouterT) : BaseTopBarRouter<ControlT, ViewControlT, RouterT>(control, viewControl, router), InMeetingContentView {

    /**
     * The fixed tag returned by getTAG, which also labels the skip message in
     * destroyShareContentView.
     */
    private val TAG : String = "InMeetingContentBasePresenter"

    override fun onContentShown() {
        router?.onContentShown()
    }

    override fun setContentVisible(visible: Boolean) {
        router?.setContentVisible(visible)
    }

    override fun updateViewMode(viewMode: ViewModeControl.ViewMode?, isInFocus: Boolean?) {
        router?.updateViewMode(viewMode, isInFocus)
    }

    /**
     * Sends the creating id from getMeetingCreatingId with the share type. That id is null when
     * meetingService is null.
     */
    override fun getShareContentController(shareType: ViewModeControl.ShareType?): ShareContentController? {
        return router?.getShareContentController(shareType, getMeetingCreatingId())
    }

    override fun isMagicShareActive(): Boolean {
        return MeetingStateUtils.isMagicShareActive(meetingService)
    }

    override fun switchShareType(shareType: ViewModeControl.ShareType?) {
        router?.switchShareType(shareType)
    }

    /**
     * Returns null, not false, when there is no router.
     */
    override fun isContentFullScreen(): Boolean? {
        return router?.isContentFullScreen()
    }

    /**
     * Null when either the service or its video status model is absent.
     */
    override fun getVideoStatus(): Boolean? {
        return meetingService?.videoStatusModel?.videoStatus
    }

    override fun isWhiteboardActive(): Boolean {
        return MeetingStateUtils.isPresenting(meetingService)
    }

    override fun setBottomBarVisible(visible: Boolean) {
        router?.setBottomBarVisible(visible)
    }

    override fun hideMeetingStatusBar() {
        router?.hideMeetingStatusBar()
    }

    override fun showParticipantMenu(participant: Participant?, listener: ParticipantMenuListener?) {
        router?.showParticipantMenu(participant, listener)
    }

    override fun isTopBarExpanded(): Boolean? {
        return router?.isTopBarExpanded()
    }

    override fun isSharingForbidden(): Boolean {
        return MeetingStateUtils.isInMeetingVideo(meetingService)
    }

    override fun refreshScreenSharedData() {
        // A missing link anywhere in the meeting data chain yields null, and that null is still
        // forwarded to the router as the screen-share data.
        router?.onScreenSharedDataChanged(meetingService?.meetingData?.meetingInfoHolder?.inMeetingInfo?.screenSharedData)
    }

    override fun getGridDependency(): MeetingGridDependency? {
        return router?.getGridDependency()
    }

    override fun getShareContentView(shareType: ViewModeControl.ShareType?): View? {
        return router?.getShareContentView(shareType, getMeetingCreatingId())
    }

    /**
     * Returns the service's meeting object itself, not the inMeetingInfo that the two refresh
     * methods read.
     */
    override fun getInMeetingInfo(): Meeting? {
        return meetingService?.meeting
    }

    /**
     * The callback goes to the router unchanged; with no router it is never invoked.
     */
    override fun checkPermission(isChecked: Boolean, onPermission: (Boolean) -> Unit) {
        router?.checkPermission(isChecked, onPermission)
    }

    override fun refreshWhiteboardInfo() {
        // As with screen-share data, a broken chain forwards null as the whiteboard info.
        router?.onWhiteboardInfoChanged(meetingService?.meetingData?.meetingInfoHolder?.inMeetingInfo?.whiteboardInfo)
    }

    override fun destroyShareContentView(shareType: ViewModeControl.ShareType?, isForce: Boolean) {
        // Skips only when all three conditions hold: magic share is active, the type is
        // MAGIC_SHARE, and isForce is false. For example, MAGIC_SHARE with isForce true still
        // reaches the router during an active magic share. Any other type always reaches it.
        if (MeetingStateUtils.isMagicShareActive(meetingService) && shareType == ViewModeControl.ShareType.MAGIC_SHARE && !isForce) {
            Logger.log(getTAG(), "[destroyShareContentView], shareType:$shareType, skip")
        } else {
            router?.destroyShareContentView(shareType)
        }
    }

    override fun setTopBarVisible(visible: Boolean) {
        router?.setTopBarVisible(visible)
    }

    override fun closeSketchPanel() {
        router?.closeSketchPanel()
    }

    override fun setSketchPanelOpen(isOpen: Boolean) {
        router?.setSketchPanelOpen(isOpen)
    }

    override fun isShareBarOpen(): Boolean {
        return MeetingStateUtils.isRecording(meetingService)
    }

    override fun isOrientationLocked(): Boolean {
        return MeetingStateUtils.isOrientationLocked(meetingService)
    }

    /**
     * Subclasses get this fixed tag unless they override getTAG again.
     */
    override fun getTAG(): String {
        return  TAG;
    }

    override fun hideMeetingBar() {
        router?.hideMeetingBar()
    }

    override fun updateFocusState(isChecked: Boolean, needRefresh: Boolean) {
        router?.updateFocusState(isChecked, needRefresh)
    }

    override fun isPanelShowing(): Boolean? {
        return router?.isPanelShowing()
    }

    override fun onScreenRotated(shareType: ViewModeControl.ShareType?, isLandscape: Boolean, isRotate: Boolean) {
        router?.onScreenRotated(shareType, isLandscape, isRotate)
    }

    override fun onBackPressed(): Boolean {
        // With no router, the back press is reported as false.
        return router?.onBackPressed() ?: false
    }

    override fun applyImmersedMode(shareType: ViewModeControl.ShareType?, immersedComposer: ImmersedComposer) {
        router?.applyImmersedMode(shareType, immersedComposer)
    }

    /**
     * Null when meetingService is null. Both share-content lookups above pass this value on.
     */
    override fun getMeetingCreatingId(): String? {
        return meetingService?.creatingId
    }

    override fun updateShareHeight(shareType: ViewModeControl.ShareType?, height: ImmersedHeight?) {
        router?.updateShareHeight(shareType, height)
    }

    override fun resetShareState() {
        router?.resetShareState()
    }

    override fun onShareStop() {
        router?.onShareStop()
    }

    override fun setShareBarVisible(visible: Boolean) {
        router?.setShareBarVisible(visible)
    }
}
