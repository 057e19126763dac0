package com.ss.android.vc.entity

/** Meeting state the server pushes while the meeting runs. */
class InMeetingData {
    data class TranscribeStatusData(val status: Status) {
        enum class Status { NONE, TRANSCRIBING, PAUSED }
    }

    data class RecordMeetingData(val recordingStatus: RecordingStatus) {
        enum class RecordingStatus { NONE, RECORDING }
    }

    data class CountDownInfo(val remainingMillis: Long)

    data class LiveMeetingData(val isLiving: Boolean)

    data class FocusVideoData(val focusUserId: String?)

    class SubtitleStatusData {
        enum class Status
    }

    class MinutesStatusData

    class ScreenSharedData
}
