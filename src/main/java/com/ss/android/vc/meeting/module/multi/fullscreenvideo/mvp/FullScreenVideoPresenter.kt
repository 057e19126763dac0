/*
 * Connects the full-screen video view control to the meeting services and to the router. View
 * queries go to viewControl, meeting-wide UI actions go to the router, and listener registration
 * goes to the meeting service of control, with each call skipped when its target is null. One
 * lazily built MeetingHelper is shared by participant binding, visibility checks, network state
 * and meeting-info updates, so they all refer to the same participant.
 */
package com.ss.android.vc.meeting.module.multi.fullscreenvideo.mvp

import com.ss.android.vc.entity.ByteviewUser
import com.ss.android.vc.entity.Participant
import com.ss.android.vc.entity.VideoChatInMeetingInfo
import com.ss.android.vc.meeting.framework.meeting.rtcstream.SubscribeEventObserver
import com.ss.android.vc.meeting.module.connection.connectstate.ConnectionStateListener
import com.ss.android.vc.meeting.module.connection.connectstate.WeakNetworkStrategy
import com.ss.android.vc.meeting.module.mvp.BaseTopBarRouter
import com.ss.android.vc.meeting.utils.ParticipantUtil
import meeting.MeetingLifecycleListener
import meetingdata.MeetingDataListener
import meetingdata.MeetingDataUtils
import meetinghelper.MeetingHelper
import meetinghelper.MeetingHelperImpl
import meetinghelper.MeetingHelperListener

/**
 * 全屏视频界面presenter
 */
class FullScreenVideoPresenter(
    control: FullScreenVideoControl,
    viewControl: FullScreenVideoViewControl?,
    router: FullScreenVideoRouter
)
    : BaseTopBarRouter<FullScreenVideoControl, FullScreenVideoViewControl, FullScreenVideoRouter>(control, viewControl, router),
    FullScreenVideoContract.Control,
    FullScreenVideoPresenterContract.Presenter,
    FullScreenVideoActions {

    /**
     * Holds the constructor's non-null router so the FullScreenVideoActions forwards below can
     * call it without a safe call; other methods reach the inherited router through a safe call.
     */
    private val routerRef= router

    private val presenterTag = "FullScreenVideoPresenter"

    /**
     * Created on first use from control's meeting service and the router, then reused for the
     * presenter's life; getNetworkState and getHelper both read helper.value.
     */
    private val helper: Lazy<MeetingHelper> = lazy {
        MeetingHelperImpl(control.meetingService, router)
    }

    private fun getHelper(): MeetingHelper {
        return helper.value
    }

    override fun isMeetingActive(): Boolean {
        return meetingService.isMeetingActive
    }

    override fun isContentVisible(): Boolean {
        return viewControl?.isContentVisible() ?: false
    }

    /**
     * Looks up the weak-network state by the rtcJoinId of the helper's current participant; with
     * no participant the id passed is null, and with no router the result is null.
     */
    override fun getNetworkState(): WeakNetworkStrategy.WeakNetworkState? {
        return router?.getWeakNetworkState(helper.value.participant?.rtcJoinId)
    }

    override fun isStageMode(): Boolean? {
        return router?.isStageMode()
    }

    override fun isAudioMuted(): Boolean? {
        return router?.isAudioMuted()
    }

    override fun getTAG(): String {
        return presenterTag
    }

    override fun isFullScreenShown(): Boolean {
        return router?.isFullScreenShown() ?: false
    }

    /**
     * Adds nothing to the base class's teardown; view teardown arrives separately through
     * onViewDestroy.
     */
    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onViewDestroy() {
        viewControl?.onViewDestroy()
    }

    override fun getMeetingHelper(): MeetingHelper {
        return getHelper()
    }

    override fun onRtcJoinIdChanged(rtcJoinId: String?) {
        viewControl?.onRtcJoinIdChanged(rtcJoinId)
    }

    override fun onHideMeChanged(isHideMe: Boolean) {
        viewControl?.onHideMeChanged(isHideMe)
    }

    /**
     * Resolves the meeting data manager for the current meeting service on each call; with no
     * control or service the listener is silently not added, and removeMeetingDataListener works
     * the same way.
     */
    override fun addMeetingDataListener(listener: MeetingDataListener) {
        control?.meetingService?.let { MeetingDataUtils.getMeetingDataManager(it) }?.addDataListener(listener)
    }

    /**
     * Example: with content visible and the same participant as the helper's, the result is true;
     * if viewControl is null, the content is hidden, or the participant differs, it is false.
     */
    override fun isParticipantVisible(participant: Participant?): Boolean {
        return viewControl?.isContentVisible() == true && ParticipantUtil.isSameParticipant(getHelper().participant, participant)
    }

    override fun addMeetingStatusListener(listener: MeetingLifecycleListener?) {
        control?.meetingService?.addMeetingLifecycleListener(listener)
    }

    override fun removeMeetingStatusListener(listener: MeetingLifecycleListener?) {
        control?.meetingService?.removeMeetingLifecycleListener(listener)
    }

    override fun removeMeetingDataListener(listener: MeetingDataListener) {
        control?.meetingService?.let { MeetingDataUtils.getMeetingDataManager(it) }?.removeDataListener(listener)
    }

    override fun onInMeetingInfoUpdate(data: VideoChatInMeetingInfo?) {
        viewControl?.updateMeetingInfo(data, getHelper())
    }

    override fun addSubscribeObserver(listener: SubscribeEventObserver) {
        control?.meetingService?.streamManager?.addObserver(listener)
    }

    override fun removeSubscribeObserver(listener: SubscribeEventObserver) {
        control?.meetingService?.streamManager?.removeObserver(listener)
    }

    /**
     * Hands the view the shared helper, whose participant isParticipantVisible and getNetworkState
     * later read.
     */
    override fun bindParticipant(participant: Participant?, listener: MeetingHelperListener?) {
        viewControl?.bindParticipantView(participant, getHelper(), listener)
    }

    /**
     * The remaining FullScreenVideoActions methods forward unchanged to routerRef.
     */
    override fun hideSettingPanel() {
        routerRef.hideSettingPanel()
    }

    override fun setBottomBarVisible(withAnimation: Boolean) {
        routerRef.setBottomBarVisible(withAnimation)
    }

    override fun getWhiteboardSharer(): ByteviewUser? {
        return routerRef.getWhiteboardSharer()
    }

    override fun setControlBarVisible(show: Boolean) {
        routerRef.setControlBarVisible(show)
    }

    override fun setStatusViewsVisible(show: Boolean) {
        routerRef.setStatusViewsVisible(show)
    }

    override fun addConnectionStateListener(listener: ConnectionStateListener?) {
        routerRef.addConnectionStateListener(listener)
    }

    override fun getSpeaker(): ByteviewUser? {
        return routerRef.getSpeaker()
    }

    override fun removeConnectionStateListener(listener: ConnectionStateListener?) {
        routerRef.removeConnectionStateListener(listener)
    }
}
