package com.ss.android.vc.entity

/** Meeting state the server pushes while the meeting runs. */
class InMeetingData {
    /** A participant who speaks in the meeting. */
    data class Speaker(val userId: String)

    data class TranscribeStatusData(val status: Status, private val type: Type = Type.STATUS_CHANGE) {
        enum class Status { NONE, TRANSCRIBING, PAUSED }

        /** What the push tells: a change of the status, or new detail of the running transcription. */
        enum class Type { STATUS_CHANGE, DETAIL }

        fun getType(): Type = type
    }

    /** [fileName] names whom the recording's file goes to; [isLocal] is a recording on the recorder's device. */
    data class RecordMeetingData(val recordingStatus: RecordingStatus, val fileName: String? = null, val isLocal: Boolean = false) {
        enum class RecordingStatus { NONE, RECORDING }
    }

    /** The meeting's countdown: what was done to it, the time left when pushed and its options. */
    data class CountDownInfo(
        val remainingMillis: Long,
        val action: Action = Action.START,
        val durationMillis: Long = remainingMillis,
        val remindMillis: Long? = null,
        val playSound: Boolean? = null
    ) {
        enum class Action { START, PROLONG, END }
    }

    data class LiveMeetingData(val isLiving: Boolean)

    data class FocusVideoData(val focusUserId: String?)

    class SubtitleStatusData {
        /** Whether the meeting's subtitles are off or on. */
        enum class Status { CLOSED, OPENED }
    }

    class MinutesStatusData

    class ScreenSharedData
}
