/*
 * Read-only snapshot the time-editing view reads from: the all-day and start-choice flags, start,
 * end and all-day calendars, the resolved display zone, the device zone, optional zone-tip text,
 * and per-zone attendee rows.
 */
package com.ss.android.lark.calendar.impl.features.events.edit.feature.time.fragment

import android.content.Context
import com.ss.android.lark.calendar.impl.features.calendarview.CalendarDate
import mvp.IView
import timezonelist.AttendeeTimeZoneItem
import java.util.TimeZone

interface EventTimeModel : IView.ViewData {
    fun isAllDayEnabled(): Boolean
    fun isAllDay(): Boolean
    fun isEndBeforeStart(): Boolean
    fun getTimeDescription(context: Context): String?
    fun getTimeDisplayItems(): List<AttendeeTimeZoneItem>
    fun getStartCalendar(): CalendarDate
    fun getEndCalendar(): CalendarDate
    fun getAllDayEndCalendar(): CalendarDate
    fun getAllDayStartCalendar(): CalendarDate
    fun isStartTimeChosen(): Boolean
    fun getResolvedTimeZoneId(): String
    fun getDeviceTimeZone(): TimeZone
}
