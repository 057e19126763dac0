/*
 * Adapts the gallery grid's presenter interfaces onto three collaborators held by the base class:
 * a control that owns grid ordering, scrolling, subscription and lifecycle, a view control that
 * owns drawing and layout, and a GalleryRouter that answers meeting-state questions and reaches
 * other meeting modules. Nearly every method is a one-line forward. Calls to control, viewControl
 * and router sit behind null checks, so a missing target gives a no-op or a null or false result,
 * while calls through galleryRouter are made directly. A few queries go to the inherited
 * meetingService instead, reading the active-speaker calculator, video status model, stream
 * manager and meeting data. Most of these yield null or false when the service is absent.
 */
package com.ss.android.vc.meeting.module.gallery

import android.view.View
import com.ss.android.vc.common.utils.DeviceUtils
import com.ss.android.vc.entity.ByteviewUser
import com.ss.android.vc.entity.Participant
import com.ss.android.vc.entity.UserInfo
import com.ss.android.vc.entity.VideoChat
import com.ss.android.vc.meeting.framework.meeting.rtcstream.StreamManagerGlobal
import com.ss.android.vc.meeting.module.connection.connectstate.ConnectStateListener
import com.ss.android.vc.meeting.module.gridcontent.TriggerType
import com.ss.android.vc.meeting.module.mvp.BaseTopBarRouter
import com.ss.android.vc.meeting.module.viewmode.ViewModeControl
import com.ss.android.vc.meeting.utils.ActiveSpeakerCalculator
import meeting.grid.MeetingGridDependency
import meeting.MeetingSession
import meetingdata.MeetingSpecificData
import meetingdata.MeetingStateUtils
import result.ResultListener
import java.util.HashSet

/**
 * Acts as the gallery view's listener and also serves the same state-provider queries as
 * GalleryRouter, answering most of them by asking that router.
 */
class GalleryPresenterImpl constructor(control: GalleryControl, viewControl: GalleryViewControl, router: GalleryRouter)
    : BaseTopBarRouter<GalleryControl, GalleryViewControl, GalleryRouter>(control, viewControl, router),
    GalleryView.GalleryViewListener, GalleryPresenter, GalleryStateProvider {
    /**
     * Holds the router given to the constructor, so router-backed queries can be made without the
     * null checks used on the inherited router field.
     */
    private val galleryRouter: GalleryRouter
    private val tag: String = "GalleryPresenter"
    override fun getTAG(): String {
        return tag
    }

    /**
     * Tells the view whether the current active speaker counts as valid; the call is dropped when
     * no view control is attached.
     */
    override fun setHasValidActiveSpeaker(has: Boolean) {
        if (viewControl != null) {
            viewControl.setHasValidActiveSpeaker(has)
        }
    }

    override fun notifyDataChanged() {
        if (viewControl != null) {
            viewControl.notifyDataChanged()
        }
    }

    /**
     * Grid reordering (move to start, move to end, swap) and scrolling are position-based and
     * handled wholly by the control; positions pass through unchanged.
     */
    override fun moveToStart(srcPosition: Int) {
        if (control != null) {
            control.moveToStart(srcPosition)
        }
    }

    override fun moveToEnd(endPosition: Int) {
        if (control != null) {
            control.moveToEnd(endPosition)
        }
    }

    override fun swapPosition(srcPosition: Int, targetPosition: Int) {
        if (control != null) {
            control.swapPosition(srcPosition, targetPosition)
        }
    }

    override fun scrollTo(startPosition: Int) {
        if (control != null) {
            control.scrollTo(startPosition)
        }
    }

    /**
     * Returns null rather than a position when no control is attached, so callers must handle that
     * case.
     */
    override fun getCurrentPosition(): Int? {
        return if (control != null) control.getCurrentPosition() else null
    }

    override fun setShowing(show: Boolean) {
        if (control != null) {
            control.setShowing(show)
        }
    }

    /**
     * Lifecycle events go only to the control; the view control does not receive them from here.
     */
    override fun onStart() {
        if (control != null) {
            control.onStart()
        }
    }

    override fun onStop() {
        if (control != null) {
            control.onStop()
        }
    }

    override fun onResume() {
        if (control != null) {
            control.onResume()
        }
    }

    override fun onDestroy() {
        if (control != null) {
            control.onDestroy()
        }
    }

    /**
     * Availability and subscribe permission are stored by the control, which decides what they
     * mean for the grid.
     */
    override fun setAvailable(avaliable: Boolean) {
        if (control != null) {
            control.setAvailable(avaliable)
        }
    }

    override fun setCanSubscribe(canSubscribe: Boolean) {
        if (control != null) {
            control.setCanSubscribe(canSubscribe)
        }
    }

    override fun setRollCallUser(newRollCallUser: ByteviewUser?) {
        if (viewControl != null) {
            viewControl.setRollCallUser(newRollCallUser)
        }
    }

    override fun updateParticipantName(name: String, participant: Participant?) {
        if (viewControl != null) {
            viewControl.updateParticipantName(name, participant)
        }
    }

    override fun resetViews() {
        if (viewControl != null) {
            viewControl.resetViews()
        }
    }

    override fun setGalleryAlpha(alpha: Float) {
        if (viewControl != null) {
            viewControl.setGalleryAlpha(alpha)
        }
    }

    override fun setGridSize(size: Int) {
        if (control != null) {
            control.setGridSize(size)
        }
    }

    override fun setGalleryOpen(isOpen: Boolean) {
        if (viewControl != null) {
            viewControl.setGalleryOpen(isOpen)
        }
    }

    override fun isGridMode(): Boolean {
        return if (viewControl != null) viewControl.isGridMode() else false
    }

    /**
     * Reads the scrolling flag from the meeting's video status model and gives false when the
     * service or the model is missing.
     */
    override fun isScrolling(): Boolean {
        return meetingService?.getVideoStatusModel()?.isScrolling() ?: false
    }

    /**
     * Asks the control directly, with no null check, whether the grid holds no items.
     */
    override fun isEmpty(): Boolean {
        return control.isEmpty()
    }

    /**
     * Gives null when no control is attached, which callers can tell apart from a false
     * subscription state.
     */
    override fun getSubscribeState(): Boolean? {
        return if (control != null) control.getSubscribeState() else null
    }

    /**
     * Connect-state listeners are registered through the router on the meeting's connect-state
     * control, so each add should be paired with removeConnectStateListener.
     */
    override fun addConnectStateListener(listener: ConnectStateListener) {
        galleryRouter.addConnectStateListener(listener)
    }

    override fun removeConnectStateListener(listener: ConnectStateListener) {
        galleryRouter.removeConnectStateListener(listener)
    }

    override fun clearSelection() {
        if (control != null) {
            control.clearSelection()
        }
    }

    /**
     * Active-speaker listeners go to the calculator owned by the meeting service. With no service
     * or calculator the add is silently skipped, and so is a later remove.
     */
    override fun addActiveSpeakerListener(listener: ActiveSpeakerCalculator.ActiveSpeakerListener?) {
        meetingService?.getActiveSpeakerCalculator()?.addSpeakListener(listener)
    }

    override fun removeActiveSpeakerListener(listener: ActiveSpeakerCalculator.ActiveSpeakerListener?) {
        meetingService?.getActiveSpeakerCalculator()?.removeSpeakListener(listener)
    }

    override fun stopSharing() {
        galleryRouter.stopSharing()
    }

    /**
     * On tablets a layout change is suppressed: needChangeLayout true on a tablet reaches the view
     * as false, while on other devices the flag passes through as given.
     */
    override fun updateLayout(needChangeLayout: Boolean) {
        if (viewControl != null) {
            viewControl.updateLayout(needChangeLayout && !DeviceUtils.isTablet())
        }
    }

    override fun setHideMe(isHideMe: Boolean) {
        if (viewControl != null) {
            viewControl.setHideMe(isHideMe)
        }
    }

    /**
     * A page change calls the active-speaker calculator's onPageInit, or does nothing when the
     * service or calculator is missing.
     */
    override fun onPageChanged() {
        meetingService?.getActiveSpeakerCalculator()?.onPageInit()
    }

    override fun onFocusKeyChanged(key: String?) {
        if (viewControl != null) {
            viewControl.onFocusKeyChanged(key)
        }
    }

    override fun onMeetingEnd() {
        if (viewControl != null) {
            viewControl.onMeetingEnd()
        }
    }

    override fun refresh() {
        if (viewControl != null) {
            viewControl.refresh()
        }
    }

    override fun refreshViews() {
        if (viewControl != null) {
            viewControl.refreshViews()
        }
    }

    override fun onStreamSizeChanged(
        local: Boolean,
        rtcJoinId: String?,
        width: Int,
        height: Int,
        rfps: Int
    ) {
        if (viewControl != null) {
            viewControl.onStreamSizeChanged(local, rtcJoinId, width, height, rfps)
        }
    }

    /**
     * Sent to the router, which passes it to the full-screen video module when that module exists.
     */
    override fun requestAction(
        participant: Participant?,
        listener: ResultListener?
    ) {
        if (router != null) {
            router.requestAction(participant, listener)
        }
    }

    /**
     * Hands a whole grid update to the control: the active-speaker join id and its validity, the
     * new participant list, the trigger type, the newEnterParticipants set and a sort-path id.
     */
    override fun updateGrid(
        newAsJoinId: String?, hasValidAS: Boolean,
        newParticipants: List<Participant>?, triggerType: TriggerType?,
        newEnterParticipants: HashSet<String>?, gridSortPathID: String?
    ) {
        if (control != null) {
            control.updateGrid(newAsJoinId, hasValidAS, newParticipants, triggerType, newEnterParticipants, gridSortPathID)
        }
    }

    override fun restoreLayout() {
        if (viewControl != null) {
            viewControl.restoreLayout()
        }
    }

    override fun isLocalMuted(): Boolean {
        return galleryRouter.isLocalMuted()
    }

    override fun getLocalUser(): ByteviewUser? {
        return galleryRouter.getLocalUser()
    }

    override fun isCameraOn(): Boolean {
        return galleryRouter.isCameraOn()
    }

    override fun isMicOn(): Boolean {
        return galleryRouter.isMicOn()
    }

    override fun isLocalHandUp(): Boolean? {
        return galleryRouter.isLocalHandUp()
    }

    override fun isHost(): Boolean {
        return galleryRouter.isHost()
    }

    /**
     * Swap state is computed from the meeting service by MeetingStateUtils, not by the router.
     */
    override fun isSwapping(): Boolean {
        return MeetingStateUtils.isSwapping(meetingService)
    }

    override fun getHostUser(): ByteviewUser? {
        return galleryRouter.getHostUser()
    }

    override fun isRecording(): Boolean {
        return galleryRouter.isRecording()
    }

    override fun getUserInfo(participant: Participant?): UserInfo? {
        return galleryRouter.getUserInfo(participant)
    }

    override fun isInRoom(): Boolean {
        return galleryRouter.isInRoom()
    }

    override fun isMeetingActive(): Boolean {
        return galleryRouter.isMeetingActive()
    }

    /**
     * Gives null when no router is attached, or when the router finds that the grid host does not
     * implement MeetingGridDependency.
     */
    override fun getSharingData(): MeetingGridDependency? {
        return if (router != null) router.getSharingData() else null
    }

    override fun getMeetingId(): String? {
        return galleryRouter.getMeetingId()
    }

    /**
     * The map and list of grid participants both come from the control, and both are null without
     * one.
     */
    override fun getParticipantMap(): Map<String, GalleryItem>? {
        return if (control != null) control.getParticipantMap() else null
    }

    override fun getParticipants(): List<Participant>? {
        return if (control != null) control.getParticipants() else null
    }

    /**
     * Returns the meeting session held by the meeting service, or null without a service.
     */
    override fun getView(): MeetingSession? {
        return if (meetingService != null) meetingService.getMeetingSession() else null
    }

    override fun getSharingState(): Boolean? {
        return galleryRouter.getSharingState()
    }

    override fun isWaiting(): Boolean {
        return galleryRouter.isWaiting()
    }

    /**
     * True only when a router is attached and it reports an incoming screen share; GalleryRouter
     * reports false when no receive-screen-share module exists.
     */
    override fun isSubscribed(): Boolean {
        return router != null && router.isReceivingScreen()
    }

    override fun isSharing(): Boolean? {
        return galleryRouter.isSharing()
    }

    override fun isAudioOnly(): Boolean {
        return galleryRouter.isAudioOnly()
    }

    /** The grid can be worked while it shows and takes video. */
    fun isPanelOperable(): Boolean = control.getSubscribeState()

    override fun stopAll() {
        galleryRouter.stopAll()
    }

    /**
     * showPopup uses the router's immersed anchor method and showAnchorView the plain one; the two
     * differ in the flag the router passes when it looks up the divider view.
     */
    override fun showPopup(anchor: View?, isImmersed: Boolean) {
        if (router != null) {
            router.showAnchorImmersed(anchor, isImmersed)
        }
    }

    override fun showAnchorView(anchor: View, isImmersed: Boolean) {
        if (router != null) {
            router.showAnchor(anchor, isImmersed)
        }
    }

    /**
     * The stream manager, video chat and meeting-specific data all come from the meeting service
     * and are null when it is absent.
     */
    override fun getStreamManager(): StreamManagerGlobal? {
        return if (meetingService != null) meetingService.getStreamManager() else null
    }

    override fun getViewMode(): ViewModeControl.ViewMode {
        return galleryRouter.getViewMode()
    }

    override fun getVideoChat(): VideoChat? {
        return if (meetingService != null) meetingService.getVideoChat() else null
    }

    override fun hideControls() {
        galleryRouter.hideControls()
    }

    override fun showControls() {
        galleryRouter.showControls()
    }

    override fun getStateHolder(): MeetingSpecificData? {
        return if (meetingService != null) meetingService.getMeetingSpecificData() else null
    }

    /**
     * Assigns galleryRouter from the constructor's router, the same object that is also handed to
     * the base class.
     */
    init {
        this.galleryRouter = router
    }
}
