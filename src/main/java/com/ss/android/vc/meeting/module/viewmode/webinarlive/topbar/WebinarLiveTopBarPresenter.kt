/*
 * Connects the webinar live top bar's view, panel and listener callbacks to the rest of the
 * meeting by forwarding each call to one collaborator. Display setters go to viewControl, and they
 * are dropped whenever it is null. Media, effect and render calls go to meetingService's RTC
 * engine or stream manager. Navigation and camera or audio state go to router, and meeting-state
 * queries go to control. Apart from the constructor references and TAG, the class keeps no state,
 * so calls can come in any order.
 */
package com.ss.android.vc.meeting.module.viewmode.webinarlive.topbar

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.ss.android.vc.entity.ParticipantRole
import com.ss.android.vc.entity.VideoChat
import com.ss.android.vc.meeting.module.meetingdialog.labs.LabsConfig
import com.ss.android.vc.meeting.module.mvp.BaseTopBarRouter
import com.ss.android.vc.meeting.module.topbar.TopBarControl
import com.ss.android.vc.meeting.utils.ParticipantUtil
import com.ss.android.vc.statistics.event.VideoChatEvent
import com.ss.android.vc.statistics.event2.WebinarTopBarEvent
import meetingdata.MeetingSpecificData
import meetingtime.MeetingTime

/**
 * Implements three listener interfaces, so one object can be registered as the top bar view
 * listener, the panel listener and the webinar listener.
 */
class WebinarLiveTopBarPresenter(
    private val rootView: ViewGroup,
    control: BottomBarViewControl,
    viewControl: WebinarLiveTopBarViewControl,
    private val router: WebinarLiveTopBarRouter
) : BaseTopBarRouter<BottomBarViewControl, WebinarLiveTopBarViewControl, WebinarLiveTopBarRouter>(
    control,
    viewControl,
    router
), TopBarView.Listener, TopBarPanel.TopBarListener, WebinarLiveTopBarListener {

    private val TAG = "WebinarLiveTopBarPresenter"

    /**
     * The router asks the root control's top bar module to hide the bar, and does nothing when
     * that module is absent.
     */
    override fun hideTopBarAction() = router.hideTopBarAction()

    override fun setTopBarVisible(show: Boolean) {
        viewControl?.setTopBarVisible(show)
    }

    override fun getParticipantRole(): ParticipantRole? {
        return meetingService.getParticipantRole()
    }

    override fun bindRenderView(view: View) {
        // Binds the view to the local participant's stream, found by self participant key. Nothing
        // is bound when there is no stream manager.
        meetingService.getStreamManager()?.bindView(view, ParticipantUtil.getSelfParticipantKey(meetingService))
    }

    override fun onTopBarBack() = router.onTopBarBack()

    override fun onSettingsAction() = router.onSettingsAction()

    override fun forceUpdate(force: Boolean) {
        control.forceUpdate(force)
    }

    override fun setAudioStatus(mode: AudioStatusDisplayMode) {
        viewControl?.setAudioStatus(mode)
    }

    override fun getTopBarView(): View? {
        return viewControl?.getTopBarView()
    }

    override fun getMeetingDuration(): Long {
        // Returns 0 when meeting info is missing, so a timer built on this shows zero instead of
        // failing.
        return meetingService.getMeetingInfo()?.getDuration() ?: 0L
    }

    override fun isMeetingRunning(): Boolean {
        return control.isMeetingRunning()
    }

    override fun setCrossWithKa(isCrossWithKa: Boolean) {
        viewControl?.setCrossWithKa(isCrossWithKa)
    }

    fun isHost(): Boolean {
        // Missing meeting settings count as not host. This is the opposite default from
        // isGuestWebinar, which treats missing data as host.
        return meetingService.getMeetingSettings()?.isHost() ?: false
    }

    override fun setMeetingTime(meetingTimeData: MeetingTime?) {
        viewControl?.setMeetingTime(meetingTimeData)
    }

    override fun setNetworkIcon(isShow: Boolean, networkIconType: TopBarControl.NetworkIconType) {
        viewControl?.setNetworkIcon(isShow, networkIconType)
    }

    override fun getMeetingTopic(): String {
        return control.getMeetingTopic()
    }

    override fun setParticipantCount(num: Long) {
        viewControl?.setParticipantCount(num)
    }

    override fun isLiveMode(): Boolean = control.isLiveMode()

    override fun applyEffect(
        resPath: String?,
        resId: String?,
        panel: String?,
        category: String?,
        tagNums: Int,
        params: IntArray?,
        tags: Array<out String>?,
        effectType: Int,
        contextId: String?
    ) {
        // When the RTC engine is absent the effect is silently skipped and the caller gets no
        // signal.
        meetingService.getByteRtc()
            ?.applyEffect(resPath, resId, panel, category, tagNums, params, tags, effectType, contextId)
    }

    override fun getSessionId(): String? {
        return meetingService.getSessionId()
    }

    override fun cancelEffect(panel: String?) {
        meetingService.getByteRtc()?.cancelEffect(panel)
    }

    override fun reportVideoChat() {
        VideoChatEvent.report(meetingService.videoChat)
    }

    override fun createRenderView(useSurface: Boolean): View? {
        return meetingService.getByteRtc()?.createRenderView(useSurface)
    }

    override fun isCameraOn(): Boolean {
        // The router reads the root media state and returns false when it is unavailable.
        return router.isCameraOn()
    }

    override fun setControlsVisible(visible: Boolean) {
        viewControl?.setControlsVisible(visible)
    }

    override fun getMeetingSource(): VideoChat.MeetingSource {
        return meetingService.meetingSource
    }

    override fun enableBackgroundBlur(enabled: Boolean) {
        meetingService.getByteRtc()?.enableBackgroundBlur(enabled)
    }

    override fun isAudioMuted(): Boolean {
        return router.isAudioMuted()
    }

    override fun refreshTopBar() {
        viewControl?.refreshTopBar()
    }

    override fun isLiveFeatureEnabled(): Boolean {
        // Both must hold: the meeting is in live mode and labs are enabled in LabsConfig.
        return control.isLiveMode() && LabsConfig.isLabsEnabled()
    }

    override fun getTAG(): String = TAG

    override fun getVideoChat(): VideoChat? {
        return meetingService.videoChat
    }

    override fun onMirrorSwitchChanged(isMirrorSwitchOn: Boolean) {
        router.onMirrorSwitchChanged(isMirrorSwitchOn)
    }

    override fun setPureMode(pureMode: Boolean) {
        viewControl?.setPureMode(pureMode)
    }

    override fun isExternal(): Boolean {
        return control.isExternal()
    }

    override fun setRtcToken(tokenStr: String) {
        // Hands the new token to the RTC engine. The token is dropped if no engine exists yet.
        meetingService.getByteRtc()?.updateToken(tokenStr)
    }

    override fun isCameraAvailable(): Boolean {
        // Defaults to true when there is no RTC engine, while isCameraOn defaults to false in the
        // same situation.
        return meetingService.getByteRtc()?.isCameraAvailable() ?: true
    }

    override fun release() {
        control.release()
    }

    override fun getSpecificData(): MeetingSpecificData {
        return meetingService.meetingSpecificData
    }

    override fun updateMeetingRelation(
        isExternalMeeting: Boolean,
        isCrossWithKa: Boolean,
        relationTag: String,
    ) {
        viewControl?.updateMeetingRelation(isExternalMeeting, isCrossWithKa, relationTag)
    }

    override fun getTopic(): String? {
        return router.getTopic()
    }

    override fun bindActivity(activity: Activity?) {
        router.bindActivity(activity)
    }

    override fun setTitle(title: String?) {
        viewControl?.setTitle(title)
    }

    override fun setBackgroundImage(name: String?) {
        meetingService.getByteRtc()?.setBackgroundImage(name)
    }

    override fun reportEndMeeting() {
        // The click is recorded only when both eventRepo and its click tracker exist.
        eventRepo?.getClickTracker()?.let {
            it.trackClick("end_meeting", "vc_meeting_popup")
        }
    }

    override fun stopPreview() {
        meetingService.getByteRtc()?.stopPreview()
    }

    override fun switchCamera() {
        router.switchCamera()
    }

    override fun reportButtonClick(btnTag: String) {
        // The role label comes from isHost, so missing settings report the click as "attendee".
        WebinarTopBarEvent.sendButtonClick(meetingService, btnTag, if (isHost()) "host" else "attendee")
    }

    // Live mode while the meeting data does not mark the local user as host (missing data counts as host).
    override fun isGuestWebinar(): Boolean {
        // The host flag is read from meetingSpecificData, while isHost reads meeting settings, so
        // the two can disagree for the same user.
        val isHost = meetingService.meetingSpecificData?.isSelfHost() ?: true
        return control.isLiveMode() && !isHost
    }

    override fun resetLayout() {
        viewControl?.resetLayout()
    }

    override fun unbindRenderView(view: View) {
        // Unbinding goes straight to the RTC engine, but bindRenderView goes through the stream
        // manager.
        meetingService.getByteRtc()?.unbindRenderView(view)
    }

    override fun getParticipantTotal(): Long = control.getParticipantTotal()

    override fun onBack() {
        router.onBack()
    }

}
