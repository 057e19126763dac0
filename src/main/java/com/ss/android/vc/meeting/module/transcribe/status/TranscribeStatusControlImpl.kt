package com.ss.android.vc.meeting.module.transcribe.status

import com.bytedance.lark.sdk.MeetingServer
import com.ss.android.vc.entity.InMeetingData.TranscribeStatusData
import com.ss.android.vc.meeting.module.mvptemp.MeetingService

/** The meeting's transcription status, as the server last pushed it, and the stopping of it. */
class TranscribeStatusControlImpl(private val meetingService: MeetingService) : TranscribeStatusControl {
    var transcribeStatus: TranscribeStatusData? = null
        private set

    fun setTranscribeState(value: TranscribeStatusData?) {
        transcribeStatus = value
    }

    /** The host or a co-host stops the transcription; [callback] hears whether it stopped. */
    override fun stopTranscribing(callback: (Boolean) -> Unit) {
        val allowed = meetingService.getMeetingSettings().isHostOrCoHost()
        if (allowed) {
            MeetingServer.setTranscribeStatus(meetingService.getMeetingId(), TranscribeStatusData(TranscribeStatusData.Status.NONE))
        }
        callback(allowed)
    }

    /** The status shown follows the server's pushes alone, whichever view asked for it. */
    override fun updateTurnStatus(isTurnStatusPurpose: Boolean) {
    }
}
