package com.ss.android.vc.entity

/** The calendar event that a meeting was scheduled from: its title and start time (ms). */
data class CalendarInfo(val title: String, val startTime: Long)
