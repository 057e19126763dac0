package com.ss.android.vc.entity

/** One subtitle line: what a speaker said, in the subtitle language. */
data class MeetingSubtitleData(val segmentId: String, val text: String, val speaker: SSDSpeaker?) {
    /** The speaker that speaker diarization assigned the line to. */
    data class SSDSpeaker(val userId: String)
}
