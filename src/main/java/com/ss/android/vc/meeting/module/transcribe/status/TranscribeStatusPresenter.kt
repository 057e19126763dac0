/*
 * Connects the transcription status module's control, view control and router. Each call is
 * answered in one of three ways: by reading meeting state from meetingService, by delegating to
 * the control, or by sending a UI action through the router to another module. The presenter
 * registers with the control in its init block and unregisters in onDestroy, after the base
 * cleanup runs. Queries that go through settings, meeting data, a service or the router return
 * false when any link in that chain is null.
 */
package com.ss.android.vc.meeting.module.transcribe.status

import android.app.Activity
import android.view.View
import com.ss.android.lark.pb.videochat.MeetingTranscriptResponse
import com.ss.android.vc.entity.InMeetingData.TranscribeStatusData
import com.ss.android.vc.entity.VCNotice
import com.ss.android.vc.entity.VcMsgInfo
import com.ss.android.vc.meeting.module.mvp.BaseTopBarRouter
import com.ss.android.vc.meeting.module.transcribe.status.TranscribeStatusControl.TranscribeStatusPresenterApi
import com.ss.android.vc.meeting.module.transcribe.status.TranscribeStatusView.TranscribeStatusViewControl
import com.ss.android.vc.meeting.utils.MeetingHelper
import com.ss.android.vc.meeting.utils.ParticipantUtil
import com.ss.android.vc.net.service.VideoChatUser
import meeting.Meeting
import callback.RequestCallback
import audio.AudioStateModel

class TranscribeStatusPresenter(
    control: TranscribeStatusControlImpl,
    viewControl: TranscribeStatusViewImpl,
    router: TranscribeStatusRouter
) : BaseTopBarRouter<TranscribeStatusControlImpl, TranscribeStatusViewImpl, TranscribeStatusRouter>(
    control,
    viewControl,
    router
), TranscribeStatusViewControl, TranscribeStatusPresenterApi {
    override fun getTAG() = "TranscribeStatusPresenter"

    /**
     * Registering here means the control holds this presenter as soon as it is constructed. The
     * matching unregister is in onDestroy.
     */
    init {
        control.register(this)
    }

    override fun setTranscribeStatus(transcribeMeetingData: TranscribeStatusData) {
        viewControl?.setTranscribeStatus(transcribeMeetingData)
    }

    override fun updateTurnStatus(isFromTranscribeDetail: Boolean) {
        viewControl?.updateTurnStatus(isFromTranscribeDetail)
    }

    override fun updateTranscribeDetail(transcribeMeetingData: TranscribeStatusData) {
        viewControl?.updateDetail(transcribeMeetingData)
        // Only STATUS_CHANGE data updates the bottom bar's transcribing flag; other types only
        // refresh the detail view. The flag comes from the control's isTranscribing and is read
        // after the detail view has been updated.
        if (transcribeMeetingData.getType() == TranscribeStatusData.Type.STATUS_CHANGE) {
            router?.setBottomBarTranscribing(isTranscribing())
        }
    }


    /**
     * 获取相关状态
     */
    override fun isHostTranscribing(): Boolean {
        // When meeting settings are missing, the host is reported as not transcribing.
        return meetingService.getMeetingSettings()?.isHostTranscribing ?: false
    }

    override fun isRecordingActive(): Boolean {
        return meetingService.getMeetingSettings()?.isRecordingActive ?: false
    }

    override fun getMeetingInfo(): Meeting? {
        return meetingService.getMeeting()
    }

    override fun isMeetingActive(): Boolean {
        return control.isMeetingActive()
    }

    override fun getRemoteUser(): VideoChatUser? {
        return meetingService.getVideoChatUserService()?.getSingleRemoteUser()
    }

    override fun getTranscribeStatus(): TranscribeStatusData? {
        return control.getTranscribeStatus()
    }

    override fun sendMeetingArgs(args: AudioStateModel) {
        meetingService.updateAudioState(args)
    }

    override fun isTranscribeLocked(): Boolean {
        return control.isTranscribeLocked()
    }

    override fun isTranscribeEnding(): Boolean {
        return control.isTranscribeEnding()
    }

    override fun requestTranscript(callback: RequestCallback<MeetingTranscriptResponse>) {
        control.requestTranscript(callback)
    }

    override fun isAudioMuted(): Boolean {
        // When meeting data or its specific data is null, the mic counts as unmuted.
        return meetingService.getMeetingData()?.getSpecificData()?.isMicMuted() ?: false
    }

    override fun isTranscribeAllowed(): Boolean {
        return meetingService.getMeetingSettings()?.isTranscribeAllowed ?: false
    }

    override fun isTranscribeOwner(): Boolean {
        return meetingService.getMeetingSettings()?.isTranscribeOwner ?: false
    }

    override fun isTranscribeRunning(): Boolean {
        return meetingService.getMeetingSettings()?.isTranscribeRunning ?: false
    }

    override fun isTranscribeSwitching(): Boolean {
        return control.isTranscribeSwitching()
    }

    override fun isTranscribing(): Boolean {
        return control.isTranscribing()
    }

    override fun showPending() {
        viewControl?.showPending()
    }

    override fun isPrepared(): Boolean {
        return control.isPrepared()
    }

    override fun showFloatingTip(activity: Activity, delay: Long) {
        router?.showFloatingWindow(activity, delay)
    }

    override fun getTranscribeMsg(): VcMsgInfo? {
        return control.getTranscribeMsg()
    }

    override fun isStatusShown(): Boolean {
        // The API name differs from the one it calls: isStatusShown answers with the control's
        // isStatusVisible.
        return control.isStatusVisible()
    }

    override fun getNotice(): VCNotice? {
        return meetingService.getMeetingData()?.getNotice()
    }

    override fun isTranscribeContentShowing(): Boolean {
        return router?.isTranscribeContentShowing() ?: false
    }

    override fun isInBreakoutRoom(): Boolean {
        // The router's answer comes from the breakout room control's isHost and is false when that
        // control is absent.
        return router?.isBreakoutRoomActive() ?: false
    }

    override fun isSoloParticipant(): Boolean {
        // There is no solo participant without a meeting or a video chat.
        val videoChat = meetingService.getMeeting()?.videoChat ?: return false
        // This is true only when the list has exactly one entry and ParticipantUtil accepts it.
        // For example, two participants give false, and one participant that fails
        // isValidParticipant also gives false.
        return videoChat.participants != null && videoChat.participants.size == 1 && ParticipantUtil.isValidParticipant(videoChat.participants[0])
    }

    override fun showTranscribeContent() {
        router?.showTranscribeContent()
    }

    override fun setNotice(notice: VCNotice?) {
        meetingService.getMeetingData()?.setNotice(notice)
    }

    override fun showTranscribeTips() {
        router?.showTranscribeTip()
    }

    /**
     * The flag goes to the control's setAudioMute, so it does not pass through the router's
     * muteAudio path.
     */
    override fun setAudioMuteByTranscribe(mute: Boolean) {
        control.setAudioMute(mute)
    }

    override fun setTranscribeState(transcribeStatusData: TranscribeStatusData?) {
        control.setTranscribeState(transcribeStatusData)
    }

    override fun isSingleInstanceOpen(): Boolean {
        return meetingService.getVideoStatusModel()?.videoStatus ?: false
    }

    override fun dismissTranscribeHint() {
        router?.dismissTranscribeHint()
    }

    override fun muteAudio(isAudioMute: Boolean, requestByHost: Boolean, autoMute: Boolean) {
        router?.muteAudio(isAudioMute, requestByHost, autoMute)
    }

    fun isActive(): Boolean {
        return meetingService.isMeetingStarted()
    }

    override fun updateMeetingState(isInMeeting: Boolean) {
        // Once meetingService reports that the meeting has started, the call does nothing.
        // MeetingHelper writes the in-meeting flag only before the start.
        if (isActive()) return
        MeetingHelper.setInMeeting(meetingService.getMeeting(), isInMeeting)
    }

    override fun showTranscribeDetail() {
        // This opens no detail view; the router shows the bottom bar's unread badge.
        router?.showBottomBarTip()
    }

    override fun setTranscribeEnabled(allowTranscribe: Boolean) {
        control.setTranscribeEnabled(allowTranscribe)
    }

    override fun setTranscribeMute(isTranscribeMute: Boolean) {
        control.setTranscribeMute(isTranscribeMute)
    }

    override fun openTranscribeContent() {
        router?.openTranscribeContent()
    }

    override fun refreshView() {
        viewControl?.refreshView()
    }

    override fun showPanel(anchor: View?) {
        viewControl?.showPanel(anchor)
    }

    override fun onDestroy() {
        // The base cleanup runs first, then the control drops this presenter, so it stops
        // receiving control calls only after that cleanup.
        super.onDestroy()
        control.unregister(this)
    }


}
