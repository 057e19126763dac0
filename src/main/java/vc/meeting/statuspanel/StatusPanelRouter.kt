/*
 * Answers the status panel's queries and carries out its actions by reaching into
 * MeetingRootControl's sub-controls (AI, countdown, interpretation, record, settings, share,
 * live), the meeting service, and view controls found through VCRootViewControl. It keeps no state
 * and looks up its target again on every call. Lookups of optional controls, such as the AI, live
 * and breakout controls or the view controls, fall back to false, null or a no-op when the target
 * is missing. The countdown, interpretation, record, setting and share controls are called
 * directly, with no fallback.
 */
package vc.meeting.statuspanel

import android.app.Activity
import com.ss.android.vc.entity.InMeetingData
import com.ss.android.vc.entity.LanguageType
import com.ss.android.vc.entity.MeetingAISummaryData
import com.ss.android.vc.entity.MeetingSecuritySetting
import com.ss.android.vc.entity.ParticipantRole
import com.ss.android.vc.entity.VcI18nKeyInfo
import com.ss.android.vc.entity.VcMsgInfo
import com.ss.android.vc.entity.VideoChat
import com.ss.android.vc.meeting.module.VCRootViewControl
import com.ss.android.vc.meeting.module.MeetingRootControl
import com.ss.android.vc.meeting.module.countdown.CountdownView
import com.ss.android.vc.meeting.module.mvp.BaseModuleControl
import app.minutes.api.MinutesService
import com.bytedance.lark.sdk.MinutesServer
import com.ss.android.lark.utils.ApiUtils
import com.ss.android.lark.utils.LarkContext
import com.ss.android.vc.meeting.module.topbar.TopBarPresenter
import com.ss.android.vc.meeting.module.topbar.minutes.MinutesManager
import com.ss.android.vc.meeting.module.topbar.statusbar.StatusBarActionListener
import com.ss.android.vc.meeting.module.transcribe.content.TranscribeContentControl
import com.ss.android.vc.meeting.module.transcribe.status.TranscribeStatusControl
import com.ss.android.vc.meeting.utils.ParticipantUtil
import com.ss.vc.base.platform.impl.Logger2
import kotlin.Pair

class StatusPanelRouter(
    rootControl: MeetingRootControl,
    rootViewControl: VCRootViewControl
) : BaseModuleControl(rootControl, rootViewControl) {
    fun closeAiPanel() {
        // Does nothing if there is no AI control.
        rootControl.getMyAiControl()?.notifyMeetingEnded()
    }

    fun isAiPanelShowing(): Boolean {
        // Reports whether the AI control's summary is enabled, not whether any view is on screen.
        return rootControl.getMyAiControl()?.isSummaryEnabled() ?: false
    }

    fun isTopBarShowing(): Boolean {
        val topBarManager =
            rootViewControl.getViewControl(TopBarPresenter::class.java, false)
        // False when the TopBarPresenter view control is not found.
        return topBarManager?.isTopBarShowing() ?: false
    }

    fun isBreakoutActive(): Boolean {
        val breakoutControl = rootControl.getBreakoutRoomControl()
        // True only when a breakout control exists and its isHost() is true.
        return breakoutControl != null && breakoutControl.isHost()
    }

    fun isAutoTranscribe(): Boolean {
        // Every transcribe status other than TRANSCRIBING, including null, gives false.
        return rootControl.getMeetingService().getTranscribeStatus() == InMeetingData.TranscribeStatusData.Status.TRANSCRIBING
    }

    /**
     * False when the AI control is missing, when its usage is null, or when hasNewSummary is not
     * true.
     */
    fun hasAiSummary(): Boolean {
        val myAiCard = rootControl.getMyAiControl()
        // The usage is looked up again on the root control for the enabled check
        return myAiCard?.getAIUsage() != null &&
            rootControl.getMyAiControl()?.getAIUsage()?.hasNewSummary == true
    }

    fun openLiveSettings() {
        rootControl.getSettingModule()?.onSettingsAction()
    }

    fun isCreatorInRoom(): Boolean {
        // The creator's presence is checked through ParticipantUtil, using the meeting's
        // creatingId.
        return ParticipantUtil.isInRoom(rootControl.getMeetingService().creatingId)
    }

    fun enterLanguageSelect(activity: Activity?) {
        rootControl.getLanguageControl().openLanguageSelect(activity)
    }

    fun isWaitingRoomEnabled(): Boolean {
        return rootControl.getMeetingService().getSettingsState().isWaitingRoomEnabled()
    }

    fun getAiSummaryData(): MeetingAISummaryData? {
        return rootControl.getMyAiControl()?.getSummaryData()
    }

    fun isInterpreting(): Boolean {
        return rootControl.getInterpretationControl().isInterpreting()
    }

    fun getAttendeeCount(): Int {
        return rootControl.getSettingControl().getAttendeeCount()
    }

    fun isLockedByHost(): Boolean {
        return rootControl.getMeetingService().isLocked()
    }

    fun showSettings(activity: Activity?) {
        rootControl.getSettingControl().showSettings(null, activity)
    }

    fun getCountDownRemaining(): Long {
        return rootControl.getCountdownView().getRemainingTime()
    }

    fun isInterviewee(): Boolean {
        val service = rootControl.getMeetingService()
        // Both conditions must hold: the meeting came from an interview, and the local role is
        // INTERVIEWEE.
        return service.getMeetingSource() == VideoChat.MeetingSource.VC_FROM_INTERVIEW &&
            service.getParticipantRole() == ParticipantRole.INTERVIEWEE
    }

    fun stopAi() {
        rootControl.getMyAiControl()?.closeMyAI()
    }

    fun showMinutes() {
        // With no minutes token for this meeting, the method returns and opens nothing.
        val token = MinutesServer.meetingMinutes(rootControl.getMeetingService().meetingId) ?: return
        ApiUtils.getApi(MinutesService::class.java)
            .openMmWithToken(LarkContext.getApplication(), token, 0)
    }

    fun getLanguageType(): LanguageType? {
        return rootControl.getInterpretationControl().getLanguageType()
    }

    fun isRemoteControlEnabled(): Boolean {
        return rootControl.getMeetingService().getRemoteControlState().isEnabled()
    }

    fun isAiSummaryPending(): Boolean {
        return rootControl.getMyAiControl()?.isListening() ?: false
    }

    fun isNotRemindable(): Boolean {
        val countdown: CountdownView? = rootControl.getCountdownView()
        // Example: getPlaySound() true gives false; false gives true; a missing countdown view
        // also gives true.
        return !(countdown?.getPlaySound() ?: false)
    }

    fun resetCountDown() {
        rootControl.getCountdownView().resetCountdown()
    }

    fun isLiveStreaming(): Boolean {
        // Comparing with true makes a missing live control count as "not streaming".
        return rootControl.getLiveControl()?.isLiveStreaming() == true
    }

    fun startMinutes(activity: Activity?, callback: (Boolean) -> Unit) {
        // With a null activity nothing is started, and the callback is never called.
        if (activity != null) {
            val meetingId = rootControl.getMeetingService().meetingId
            MinutesManager.getInstance().startMinutes(activity, meetingId, callback)
        }
    }

    fun clearTranscribe() {
        // null is passed as clearTranscribe's only argument.
        rootControl.getRecordControl().clearTranscribe(null)
    }
    fun stopTranscribing(callback: (Boolean) -> Unit) {
        Logger2.trace("StatusPanelRouter", "[stopTranscribing]", "")
        val transcribeControl =
            rootViewControl.getViewControl(TranscribeStatusControl::class.java, true)
        // If the TranscribeStatusControl view control is null, the callback is never called.
        transcribeControl?.stopTranscribing(callback)
    }

    fun isRoomReady(): Boolean {
        return rootControl.getSettingControl().isRoomReady()
    }

    fun getLanguageCode(): String? {
        // The result is the current language's languageType string. It is null when no language is
        // selected.
        return rootControl.getInterpretationControl().getCurrentLanguage()?.languageType
    }

    fun isRecording(): Boolean {
        return rootControl.getMeetingService().isRecording()
    }

    fun cancelCountDown() {
        // Cancelling is done by finishing the countdown, not by resetting it.
        rootControl.getCountdownView().finishCountdown()
    }

    fun getAiSummaryStatus(): Pair<Boolean, Pair<String?, VcI18nKeyInfo?>>? {
        return rootControl.getMyAiControl()?.getMeetingInfoPair()
    }

    fun hasAiNotes(): Boolean {
        // The result is the AI control's isMeetingHost, or false without an AI control.
        return rootControl.getMyAiControl()?.isMeetingHost() ?: false
    }

    fun isScreenShareOn(): Boolean {
        return rootControl.getMeetingService().isSharingScreen()
    }

    fun isMeetingLocked(): Boolean {
        // Reads the lock flag from the video chat settings. isLockedByHost asks the meeting
        // service's isLocked() instead.
        return rootControl.getMeetingService().videoChat.videoChatSettings.isLocked
    }

    fun isStatusBarShown(): Boolean {
        val statusBarManager = rootViewControl.getViewControl(StatusBarActionListener::class.java)
        // The StatusBarActionListener view control's isExpanded state; false when it is not found.
        return statusBarManager?.isExpanded() ?: false
    }

    fun unlockMeeting() {
        val meetingService = rootControl.getMeetingService()
        val datas = meetingService.getMeeting()
        // Unlocking applies the last security setting again. The current lobby flag is sent along
        // unchanged.
        var securitySetting = datas.videoChat.videoChatSettings.lastSecuritySetting
        Logger2.info("StatusPanelRouter", "[unlockMeeting]", "last securityLevel: ${securitySetting?.securityLevel}")
        // Example: with no saved setting, a new MeetingSecuritySetting at PUBLIC level is sent
        // instead.
        if (securitySetting == null) {
            securitySetting = MeetingSecuritySetting()
            securitySetting.securityLevel = MeetingSecuritySetting.SecurityLevel.PUBLIC
        }
        val securityManager = datas.securitySettingManager
        securityManager.updateSecuritySetting(
            datas.getMeetingId(),
            datas.videoChat.videoChatSettings.isEnableLobby,
            securitySetting
        )
    }

    fun getRecordingStatus(): InMeetingData.RecordMeetingData.RecordingStatus? {
        return rootControl.getRecordControl().getRecordingStatus()
    }
    fun viewTranscribing() {
        Logger2.trace("StatusPanelRouter", "[viewTranscribing]", "")
        val contentControl =
            rootViewControl.getViewControl(TranscribeContentControl::class.java, true)
        // Does nothing if the TranscribeContentControl view control is null.
        contentControl?.showContent()
    }

    fun getMsgInfo(): VcMsgInfo? {
        return rootControl.getRecordControl().getMsgInfo()
    }

    fun isCreatorOnline(): Boolean {
        // Checks whether the creator, found by creatingId, is online through ParticipantUtil.
        return ParticipantUtil.isOnline(rootControl.getMeetingService().creatingId)
    }

    fun stopScreenShare() {
        // Calls the share control's stopScreenShare with no check on whether a share is active.
        rootControl.getShareControl().stopScreenShare()
    }

    companion object
}
