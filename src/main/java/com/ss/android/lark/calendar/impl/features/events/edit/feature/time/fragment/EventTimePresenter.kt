/*
 * Mutable contract for the event time editor, typed on EventTimeModel. Callers set or read the
 * timed and all-day calendars, durations, all-day flag and event zone. Data arrives through
 * setTimeData or updateTimeData.
 */
package com.ss.android.lark.calendar.impl.features.events.edit.feature.time.fragment

import com.ss.android.lark.calendar.impl.features.calendarview.CalendarDate
import com.ss.android.lark.calendar.impl.rustadapter.doentity.CalendarEvent
import com.ss.android.lark.calendar.impl.rustadapter.doentity.CalendarEventAttendee
import mvp.IModel
import java.util.TimeZone

interface EventTimePresenter : IModel<EventTimeModel> {

    /**
     * Copies only the date parts of the all-day calendars onto the timed ones, keeping their time
     * of day.
     */
    fun applyAllDayToTimes()

    /**
     * Reverse of applyAllDayToTimes: the timed calendars' dates go into the all-day calendars.
     */
    fun applyTimesToAllDay()

    fun getAllDayDuration(): Long

    fun getAllDayEndCalendar(): CalendarDate

    fun getAllDayStartCalendar(): CalendarDate

    fun getDeviceTimeZone(): TimeZone

    fun getChosenMeetingRooms(): ArrayList<CalendarEventAttendee>

    fun getDurationInSeconds(): Long

    fun getEndCalendar(): CalendarDate

    fun getEventRRule(): String

    fun getEventTimeZoneId(): String

    fun getOriginalEvent(): CalendarEvent?

    fun getOriginalTime(): Long

    fun getResolvedTimeZoneId(): String

    fun getStartCalendar(): CalendarDate

    fun getTimeData(): TimeData

    fun isAllDay(): Boolean

    fun isOriginalStartChosen(): Boolean

    fun isStartTimeChosen(): Boolean

    fun isEndBeforeStart(): Boolean

    /**
     * Re-creates the start and end calendars against the currently resolved display zone.
     */
    fun rebindCalendarsToTimeZone()

    fun setAllDay(isAllDay: Boolean)

    fun setAllDayDuration(interval: Long)

    fun setAllDayEndCalendar(calendar: CalendarDate)

    fun setAllDayStartCalendar(calendar: CalendarDate)

    fun setDurationInSeconds(interval: Long)

    fun setEndCalendar(calendar: CalendarDate)

    fun setStartCalendar(calendar: CalendarDate)

    fun setStartTimeChosen(isChosenStartTime: Boolean)

    fun setTimeData(timeData: TimeData)

    fun setTimeZoneId(timeZoneId: String)

    /**
     * Replaces the baseline data and start-choice flag without touching the live calendars.
     */
    fun updateTimeData(timeData: TimeData, isChosenStartTime: Boolean)

    /**
     * Recomputes the timed duration from the current start and end calendars.
     */
    fun recalculateDuration()
}
