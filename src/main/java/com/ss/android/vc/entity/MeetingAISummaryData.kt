package com.ss.android.vc.entity

/** The AI summary of the meeting so far. */
data class MeetingAISummaryData(val summary: String)
