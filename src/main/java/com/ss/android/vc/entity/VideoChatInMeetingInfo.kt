package com.ss.android.vc.entity

/** What the meeting is like now: who is in it and whether it is recorded. */
data class VideoChatInMeetingInfo(val participants: List<Participant>, val isRecording: Boolean)
