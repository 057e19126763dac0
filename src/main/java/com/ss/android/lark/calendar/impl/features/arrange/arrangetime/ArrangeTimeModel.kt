/*
 * The contract for the data side of the arrange-time screen. It holds attendees and chatter ids,
 * the selected time range, the current, view and attendee time zones, and free/busy, work-hour,
 * private-calendar and sunrise/sunset data. Fetches are asynchronous and report through
 * IGetDataCallback, and their data is read back through the getters. Implementations signal
 * changes through the ModelDelegate passed to setModelDelegate.
 */
package com.ss.android.lark.calendar.impl.features.arrange.arrangetime

import attendee.AttendeesOutlookCallback
import attendee.IAttendeeData
import com.bytedance.lark.pb.calendar.v1.SunriseAndSunsetTime
import com.norriren.framework.callback.IGetDataCallback
import com.norriren.framework.mvp.IModel
import com.ss.android.lark.calendar.impl.features.arrange.arrangetime.model.ArrangeConflictUnit
import com.ss.android.lark.calendar.impl.features.calendarview.CalendarDate
import com.ss.android.lark.calendar.impl.rustadapter.doentity.CalendarWorkHourSetting
import freebusy.FreeBusyParam
import java.util.TimeZone
import timedata.TimeDataSource

interface ArrangeTimeModel : IModel {

    /**
     * This takes no callback, so a refresh can only reach callers through
     * ModelDelegate.onModelUpdated or the getters.
     */
    fun refreshData()

    fun hasAttendees(): Boolean

    fun getAttendeeList(): ArrayList<IAttendeeData>

    fun getChatterIds(): ArrayList<String>

    fun setSelectedChatterIds(chatterIds: ArrayList<String>)

    fun getCurrentTimeZoneId(): String

    fun getViewTimeZone(): TimeZone

    fun getViewTimeZoneId(): String

    fun isAllDayEnabled(): Boolean

    fun getStartTime(): Long

    fun getEndTime(): Long

    fun getSource(): Int

    fun getStartDate(): CalendarDate

    fun getEndDate(): CalendarDate

    fun isBusyCheckEnabled(): Boolean

    fun isFreeBusyEnabled(): Boolean

    /**
     * Matches ArrangeTimeViewDelegate.onDateSelected, so a presenter can forward that call
     * unchanged.
     */
    fun setSelectDate(selectDate: CalendarDate)

    fun getRequestTime(): Long

    fun isLoaded(): Boolean

    fun getAttendeeIds(): ArrayList<String>

    fun removeAttendeeAt(index: Int)

    fun fetchAttendeePrivacy(viewCallback: IGetDataCallback<Boolean>)

    fun getTimeDataSource(): TimeDataSource?

    fun registerAttendeeCallback(callback: AttendeesOutlookCallback)

    fun getAttendeePrivateCalendars(): Map<String, Boolean>

    /**
     * Only a Boolean comes back through originCallback, so any other outcome must be read through
     * getters such as getBusyCalendarIds.
     */
    fun fetchAttendeeCalendarStatus(chatterIds: List<String>, originCallback: IGetDataCallback<Boolean>)

    fun getFreeBusyParam(): FreeBusyParam

    fun getConflictUnit(): ArrangeConflictUnit

    /**
     * Same signature as ArrangeTimeViewDelegate.onTimeZoneChanged, so that call can be passed on
     * as is.
     */
    fun setTimeZone(timeZoneId: String, changeUtcSeconds: Boolean)

    fun isOutWorkHourEnabled(): Boolean

    fun getWorkHourSettings(): Map<String, CalendarWorkHourSetting>

    /**
     * Takes a list of zone ids. The result map is keyed by String, the same key type that
     * getSunriseSunsetTimes returns.
     */
    fun fetchSunriseSunset(timeZone: List<String>, date: Long, callback: IGetDataCallback<Map<String, SunriseAndSunsetTime>>)

    fun getSunriseSunsetTimes(): Map<String, SunriseAndSunsetTime>

    fun getBusyCalendarIds(): ArrayList<String>

    fun getOutWorkHourCalendarIds(): ArrayList<String>

    fun getAttendeeTimeZones(): Map<String, String>

    fun getChatId(): String

    /**
     * Same two Int arguments, start then end, as ArrangeTimeViewDelegate.onWorkHourRangeChanged.
     */
    fun setWorkHourRange(startDayMinutes: Int, endDayMinutes: Int)

    fun setAllowEdit(isAllowEdit: Boolean)

    fun setModelDelegate(delegate: ModelDelegate)

    interface ModelDelegate {
        // The single hook for telling the delegate that state read through the getters has
        // changed.
        fun onModelUpdated()
    }
}
