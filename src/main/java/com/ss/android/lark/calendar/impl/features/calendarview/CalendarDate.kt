/*
 * Wraps a java.util.Calendar fixed to one time zone, with read-write properties for its fields.
 * Setting one field leaves the others as they are, and the calendar's lenient defaults roll
 * overflow forward: day 31 in a 30-day month moves into the next month. The copy constructor
 * copies wall-clock fields, not the instant. The Date constructor copies the instant.
 */
package com.ss.android.lark.calendar.impl.features.calendarview

import java.util.Calendar
import java.util.Date
import java.util.TimeZone

/** A date and time of day in one time zone. */
class CalendarDate(timeZone: TimeZone = TimeZone.getDefault()) {
    private val calendar: Calendar = Calendar.getInstance(timeZone)

    /** The same date and time of day as other, read in timeZone. */
    constructor(other: CalendarDate, timeZone: TimeZone) : this(timeZone) {
        // clear() zeroes the milliseconds, so the copy keeps only values down to the second. For
        // example, 09:30 read in another zone is 09:30 there, which is a different instant.
        calendar.clear()
        calendar.set(other.year, other.month, other.monthDay, other.hour, other.minute, other.calendar.get(Calendar.SECOND))
    }

    /** The instant date, read in timeZone. */
    constructor(date: Date, timeZone: TimeZone) : this(timeZone) {
        // Same instant as date; the fields are then read in timeZone.
        calendar.time = date
    }

    var timeInMilliSeconds: Long
        get() = calendar.timeInMillis
        set(value) { calendar.timeInMillis = value }
    /**
     * Seconds are truncated by integer division, so sub-second milliseconds are lost on read and
     * zero on write.
     */
    var timeInSeconds: Long
        get() = calendar.timeInMillis / 1000
        set(value) { calendar.timeInMillis = value * 1000 }
    var year: Int
        get() = calendar.get(Calendar.YEAR)
        set(value) = calendar.set(Calendar.YEAR, value)
    /**
     * Zero-based, as in Calendar.MONTH: January is 0.
     */
    var month: Int
        get() = calendar.get(Calendar.MONTH)
        set(value) = calendar.set(Calendar.MONTH, value)
    var monthDay: Int
        get() = calendar.get(Calendar.DAY_OF_MONTH)
        set(value) = calendar.set(Calendar.DAY_OF_MONTH, value)
    var hour: Int
        get() = calendar.get(Calendar.HOUR_OF_DAY)
        set(value) = calendar.set(Calendar.HOUR_OF_DAY, value)
    var minute: Int
        get() = calendar.get(Calendar.MINUTE)
        set(value) = calendar.set(Calendar.MINUTE, value)
    val timeZone: TimeZone get() = calendar.timeZone

    fun moveToDayStart(): CalendarDate = apply { setTime(0, 0, 0, 0) }

    /**
     * The last millisecond of the same day, in this object's zone.
     */
    fun moveToDayEnd(): CalendarDate = apply { setTime(23, 59, 59, 999) }

    private fun setTime(hour: Int, minute: Int, second: Int, millis: Int) {
        calendar.set(Calendar.HOUR_OF_DAY, hour)
        calendar.set(Calendar.MINUTE, minute)
        calendar.set(Calendar.SECOND, second)
        calendar.set(Calendar.MILLISECOND, millis)
    }

    /**
     * Compares instants, so two dates in different zones compare correctly.
     */
    fun before(other: CalendarDate): Boolean = timeInMilliSeconds < other.timeInMilliSeconds
}
