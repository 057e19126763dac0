package com.ss.android.vc.entity

/** A prompt that the meeting side puts up. */
class VideoChatPrompt {
    /** An event with a meeting is starting: offers to start its meeting. */
    data class CalendarStartPrompt(val eventId: String, val topic: String, val meetingId: String, val startTime: Long)
}
