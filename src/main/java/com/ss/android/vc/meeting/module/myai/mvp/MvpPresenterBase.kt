package com.ss.android.vc.meeting.module.myai.mvp

import aiusage.AiUsage
import com.bytedance.lark.sdk.MeetingServer
import com.ss.android.vc.dependency.MeetingParticipantData
import com.ss.android.vc.entity.InMeetingData
import com.ss.android.vc.entity.MeetingAISummaryData
import com.ss.android.vc.lark.setting.VideoChatSetting
import com.ss.android.vc.meeting.module.MeetingRootControl
import com.ss.android.vc.meeting.module.VCRootViewControl
import com.ss.android.vc.meeting.module.base.InMeetingViewControl
import com.ss.android.vc.meeting.module.subtitle.base.VCContentActivity
import com.ss.android.vc.meeting.module.subtitle.history.SubtitleHistoryActivity
import com.ss.android.vc.module.inmeeting.controlpanel.repo.PanelRepo
import com.ss.android.vc.mvpBase.MvpRouter
import com.ss.android.vc.net.call.GetMeetingAISummaryCall

/**
 * The AI assistant's router: reaches the meeting's other modules (the toolbar view, the panel, the
 * chat, subtitles and recording) through the root control and root view control, and keeps whether
 * the assistant and its subtitles are on as the presenter last told it.
 */
class MvpPresenterBase(rootControl: MeetingRootControl, rootViewControl: VCRootViewControl) :
    MvpRouter<MeetingRootControl, VCRootViewControl>(rootControl, rootViewControl) {
    private var myAIOn = false
    private var summaryOpen = false
    private var subtitleOn = false
    private val meetingService get() = rootControl.getMeetingService()
    private val meetingId get() = meetingService.getMeetingId()
    private val view get() = rootViewControl.findViewControl(MyAIViewControl::class.java)
    private val control get() = rootControl.findControl(BottomBarViewControl::class.java)

    fun onSummaryUpdated(lastData: MeetingAISummaryData?, data: MeetingAISummaryData?, fromPush: Boolean,
                         fromActionType: GetMeetingAISummaryCall.Companion.ActionType) {
        if (data != null) view?.showSummaryData(data)
        rootControl.getSummaryControl()?.onSummaryUpdated(lastData, data, fromPush, fromActionType)
    }

    fun showSummaryData(data: MeetingAISummaryData?) {
        view?.showSummaryData(data)
    }

    fun updateAIUsage(aiUsage: AiUsage?, fromPush: Boolean) {
        rootControl.getMyAIControl()?.notifyAiUsage(aiUsage, fromPush)
        refreshToolbar()
    }

    /** Opens the assistant's chat from the meeting screen. */
    fun openChat() {
        val activity = rootViewControl.findViewControl(InMeetingViewControl::class.java)?.getActivity() ?: return
        control?.openChat(MeetingParticipantData(activity), false, emptyList(), null)
    }

    fun openAskAI() = openChat()

    fun updateRecordingState(isOn: Boolean, fromAI: Boolean) = MeetingServer.setRecord(meetingId,
        InMeetingData.RecordMeetingData(if (isOn) InMeetingData.RecordMeetingData.RecordingStatus.RECORDING
        else InMeetingData.RecordMeetingData.RecordingStatus.NONE))

    fun setEntranceVisible(show: Boolean) {
        val toolbar = rootViewControl.findViewControl(MyAIToolbarView::class.java)
        if (show) toolbar?.resetToolbar() else toolbar?.hideToolbar()
    }

    fun openSettings() {
        view?.showMyAIPopup(false, 0)
    }

    fun openSummary() {
        summaryOpen = true
        view?.showAIPanel()
    }

    fun showSummaryTab() = openSummary()

    fun closeMyAI() {
        summaryOpen = false
        view?.hideAIPanel()
    }

    fun showFeedback() {
        meetingService.getEventRepo()?.getMyAIEventTracker()?.track("my_ai_feedback", false, null)
    }

    fun openHelpPage() {
        meetingService.getEventRepo()?.getMyAIEventTracker()?.track("my_ai_help", false, null)
    }

    /** Refreshes the toolbar after [time] seconds. */
    fun scheduleSummaryRefresh(time: Int) =
        com.ss.android.vc.common.utils.ThreadUtils.postDelayed(Runnable { refreshToolbar() }, time * 1000L)

    fun getVideoChatSetting(): VideoChatSetting = meetingService.getMeetingSettings()

    fun isAIAvailable(): Boolean = meetingService.getMeetingSettings().isMyAIAvailable()

    fun canUseMyAI(): Boolean = isAIAvailable() && control?.isMyAIEnabled() == true

    fun isSummaryVisible(): Boolean = summaryOpen && view?.isPanelShowing() == true

    fun isSummaryOpen(): Boolean = summaryOpen

    fun isMyAIOn(): Boolean = myAIOn

    /** The bar keeps no control-panel state of its own here. */
    fun getPanelRepo(): PanelRepo? = null

    fun isSharing(): Boolean = meetingService.isSharingScreen()

    fun isRecording(): Boolean = meetingService.isRecording()

    /** The owner may hand the assistant on while someone else is in the meeting. */
    fun needShowTransfer(): Boolean = control?.isAIOwner() == true && meetingService.getParticipantCount() > 1

    /** Opens the meeting's subtitle history page over the meeting screen. */
    fun openTranscript(fromAI: Boolean) = VCContentActivity.start(
        rootViewControl.findViewControl(InMeetingViewControl::class.java)?.getActivity(), meetingId, SubtitleHistoryActivity::class.java)

    /** The assistant's subtitles (its summary over the live subtitles), as it last turned them on or off. */
    fun isSubtitleOn(): Boolean = subtitleOn

    /** The assistant turns its subtitles on or off, and the meeting's live subtitles with them. */
    fun setSubtitleOn(isOn: Boolean) {
        subtitleOn = isOn
        MeetingServer.setSubtitleOn(meetingId, isOn)
    }

    fun onListeningChanged(isListening: Boolean, needShowNewMyAISummary: Boolean, forceUpdate: Boolean) {
        myAIOn = isListening
    }

    fun refreshToolbar() {
        rootViewControl.findViewControl(MyAIToolbarView::class.java)?.refreshToolbar()
    }
}
