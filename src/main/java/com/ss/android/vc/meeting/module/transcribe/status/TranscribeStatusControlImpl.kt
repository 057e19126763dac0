package com.ss.android.vc.meeting.module.transcribe.status

import com.ss.android.vc.entity.InMeetingData.TranscribeStatusData

/** The meeting's transcription status, as the server last pushed it. */
class TranscribeStatusControlImpl {
    var transcribeStatus: TranscribeStatusData? = null
        private set

    fun setTranscribeState(value: TranscribeStatusData?) {
        transcribeStatus = value
    }
}
