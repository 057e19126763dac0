package com.ss.android.vc.meeting.module.transcribe.status

import com.bytedance.lark.sdk.MeetingServer
import com.ss.android.lark.pb.videochat.MeetingTranscriptResponse
import com.ss.android.vc.entity.InMeetingData.TranscribeStatusData
import com.ss.android.vc.entity.VcMsgInfo
import com.ss.android.vc.meeting.module.mvp.BaseControl
import com.ss.android.vc.meeting.module.mvptemp.MeetingService
import callback.RequestCallback
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The meeting's transcription status as the server last pushed it. Its presenters hear each push
 * while the transcription licence allows it, and the floating tip shows when a transcription starts.
 */
class TranscribeStatusControlImpl(meetingService: MeetingService) :
    BaseControl<TranscribeStatusPresenter, Unit>(meetingService, null), TranscribeStatusControl {
    private val presenters = CopyOnWriteArrayList<TranscribeStatusPresenter>()
    private val helper get() = TranscribeStatusHelper(meetingService.getMeeting().rootControl)
    private var requested: Boolean? = null
    private var transcribeMute = false

    private var transcribeStatus: TranscribeStatusData? = null

    fun register(presenter: TranscribeStatusPresenter) {
        presenters.add(presenter)
    }

    fun unregister(presenter: TranscribeStatusPresenter) {
        presenters.remove(presenter)
    }

    fun setTranscribeState(value: TranscribeStatusData?) {
        val wasTranscribing = isTranscribing()
        transcribeStatus = value
        requested = null
        if (value == null || !helper.isTranscribeAvailable()) return
        presenters.forEach {
            it.setTranscribeStatus(value)
            it.updateTranscribeDetail(value)
        }
        val activity = meetingService.getMeeting().rootControl.getShowAsInMainScreen()?.getActivity()
        if (!wasTranscribing && isTranscribing() && activity != null) {
            presenters.forEach { it.showFloatingTip(activity, FLOATING_TIP_DELAY) }
        }
    }

    fun getTranscribeStatus(): TranscribeStatusData? = transcribeStatus

    fun isTranscribing(): Boolean = transcribeStatus?.status == TranscribeStatusData.Status.TRANSCRIBING

    fun isStatusVisible(): Boolean = transcribeStatus?.status.let { it != null && it != TranscribeStatusData.Status.NONE }

    fun isPrepared(): Boolean = transcribeStatus != null

    fun isMeetingActive(): Boolean = meetingService.getLocalParticipant() != null

    /** Transcription is locked while the licence does not allow it. */
    fun isTranscribeLocked(): Boolean = !helper.isTranscribeAvailable()

    /** A start or a stop was asked of the server and it has not answered yet. */
    fun isTranscribeSwitching(): Boolean = requested != null

    fun isTranscribeEnding(): Boolean = requested == false

    fun getTranscribeMsg(): VcMsgInfo? = null

    /** Asks the server to start or stop transcribing the meeting; its push brings the new status. */
    fun setTranscribeEnabled(enabled: Boolean) {
        if (isTranscribeLocked()) return
        requested = enabled
        presenters.forEach { it.showPending() }
        MeetingServer.setTranscribeStatus(meetingService.getMeetingId(), TranscribeStatusData(
            if (enabled) TranscribeStatusData.Status.TRANSCRIBING else TranscribeStatusData.Status.NONE))
    }

    fun setTranscribeMute(mute: Boolean) {
        transcribeMute = mute
    }

    /** Mutes or unmutes the user's mic for the transcription. */
    fun setAudioMute(mute: Boolean) {
        val userId = meetingService.getLocalUser()?.userId ?: return
        MeetingServer.setMicMuted(meetingService.getMeetingId(), userId, mute)
    }

    /** The transcript so far: the meeting's subtitle lines as the server keeps them. */
    fun requestTranscript(callback: RequestCallback<MeetingTranscriptResponse>) {
        callback.onSuccess(MeetingTranscriptResponse(MeetingServer.getSubtitleHistory(meetingService.getMeetingId()).map { it.text }))
    }

    /** The host or a co-host stops the transcription; [callback] hears whether it stopped. */
    override fun stopTranscribing(callback: (Boolean) -> Unit) {
        val allowed = meetingService.getMeetingSettings().isHostOrCoHost()
        if (allowed) setTranscribeEnabled(false)
        callback(allowed)
    }

    /** The status shown follows the server's pushes alone, whichever view asked for it. */
    override fun updateTurnStatus(isTurnStatusPurpose: Boolean) {
    }

    companion object {
        const val FLOATING_TIP_DELAY = 500L
    }
}
