package com.ss.android.lark.calendar.impl.features.calendarview.timezone.enterview

/** The list of time zones to choose from. */
object TimeZoneEnterView {
    /** Where the list is opened from. */
    enum class Source { COMMON_TIMEZONE_SELECTOR }
}
