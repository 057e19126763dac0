/*
 * Holds the arrange-time state. The attendees and the slot, in seconds, live in
 * BottomBarViewControl; the view zone, the work-hour range and the busy and out-of-hours id lists
 * live here. Every change to attendees, slot, zone or work hours ends in refreshData, which asks
 * CalendarServer about each attendee, rebuilds both id lists and notifies the delegate. Attendee
 * edits also go to the registered AttendeesOutlookCallback, and are dropped while editing is off.
 * After destroy the delegate is null, so refreshes notify nobody.
 */
package com.ss.android.lark.calendar.impl.features.arrange.arrangetime

import attendee.AttendeesOutlookCallback
import attendee.IAttendeeData
import com.bytedance.lark.pb.calendar.v1.SunriseAndSunsetTime
import com.bytedance.lark.sdk.CalendarServer
import com.norriren.framework.callback.IGetDataCallback
import com.ss.android.lark.calendar.impl.features.arrange.arrangetime.model.ArrangeConflictUnit
import com.ss.android.lark.calendar.impl.features.calendarview.CalendarDate
import com.ss.android.lark.calendar.impl.rustadapter.doentity.CalendarWorkHourSetting
import freebusy.FreeBusyParam
import java.util.TimeZone
import timedata.TimeDataSource

/** Arrange-time data over the calendar server: the attendees, the slot, and who is busy in it. */
class ArrangeTimeModelImpl(private val params: BottomBarViewControl) : ArrangeTimeModel {
    private var delegate: ArrangeTimeModel.ModelDelegate? = null
    private var callback: AttendeesOutlookCallback? = null
    /**
     * Starts as the device zone at construction, and only setTimeZone changes it.
     */
    private var timeZoneId = TimeZone.getDefault().id
    private var busyIds = ArrayList<String>()
    private var outWorkHourIds = ArrayList<String>()
    /**
     * The working day in minutes since midnight: 540 is 09:00 and 1080 is 18:00.
     */
    private var workStart = 540
    private var workEnd = 1080
    private var loaded = false
    private var requestTime = 0L
    private var allowEdit = true

    override fun create() = refreshData()
    override fun destroy() {
        delegate = null
    }

    override fun refreshData() {
        requestTime = System.currentTimeMillis()
        // An attendee counts as busy when CalendarServer returns any busy entry for the slot's
        // start and end.
        busyIds = params.attendees.filter { CalendarServer.getBusy(it.userId, getStartTime(), getEndTime()).isNotEmpty() }
                .mapTo(ArrayList()) { it.userId }
        outWorkHourIds = params.attendees.filter { outOfWorkHours(it.userId) }.mapTo(ArrayList()) { it.userId }
        // Set on the first refresh and never cleared.
        loaded = true
        delegate?.onModelUpdated()
    }

    private fun outOfWorkHours(userId: String): Boolean {
        // Uses the attendee's own zone, or else the view zone. getAttendeeTimeZones rebuilds its
        // whole map on each call.
        val zone = TimeZone.getTimeZone(getAttendeeTimeZones()[userId] ?: timeZoneId)
        val start = CalendarDate(java.util.Date(getStartTime() * 1000), zone)
        val end = CalendarDate(java.util.Date(getEndTime() * 1000), zone)
        // Compares minutes since midnight in that zone with the range, bounds included. For
        // example, 08:30–09:30 gives 510 < 540, so it is out of hours, while 09:00–18:00 gives 540
        // and 1080, so it is in.
        return start.hour * 60 + start.minute < workStart || end.hour * 60 + end.minute > workEnd
    }

    override fun hasAttendees() = params.attendees.isNotEmpty()
    override fun getAttendeeList() = params.attendees
    override fun getChatterIds() = params.getChatterIds()
    override fun setSelectedChatterIds(chatterIds: ArrayList<String>) {
        if (!allowEdit) return
        // Replaces the whole list with the chosen ids' attendees, in their order.
        params.attendees = chatterIds.mapTo(ArrayList<IAttendeeData>()) { CalendarServer.getAttendee(it) }
        // The outlook callback hears of the change before the refresh runs.
        callback?.onAttendeesChanged(params.attendees)
        refreshData()
    }

    /**
     * This is the device's zone, which may differ from the view zone.
     */
    override fun getCurrentTimeZoneId(): String = TimeZone.getDefault().id
    override fun getViewTimeZone(): TimeZone = TimeZone.getTimeZone(timeZoneId)
    override fun getViewTimeZoneId() = timeZoneId
    override fun isAllDayEnabled() = false
    override fun getStartTime() = params.slotStart
    override fun getEndTime() = params.slotEnd
    override fun getSource() = params.source
    override fun getStartDate() = CalendarDate(java.util.Date(getStartTime() * 1000), getViewTimeZone())
    override fun getEndDate() = CalendarDate(java.util.Date(getEndTime() * 1000), getViewTimeZone())
    override fun isBusyCheckEnabled() = true
    override fun isFreeBusyEnabled() = true

    /** Moves the slot to the selected start, keeping its length. */
    override fun setSelectDate(selectDate: CalendarDate) {
        // The length is taken before the start moves. For example, a 10:00–11:00 slot selected at
        // 14:00 becomes 14:00–15:00.
        val length = params.slotEnd - params.slotStart
        params.slotStart = selectDate.timeInSeconds
        params.slotEnd = params.slotStart + length
        refreshData()
    }

    override fun getRequestTime() = requestTime
    override fun isLoaded() = loaded
    override fun getAttendeeIds() = getChatterIds()
    override fun removeAttendeeAt(index: Int) {
        // An index outside the list is ignored, as is any edit while editing is off.
        if (!allowEdit || index !in params.attendees.indices) return
        params.attendees.removeAt(index)
        callback?.onAttendeesChanged(params.attendees)
        refreshData()
    }

    /**
     * Always answers false.
     */
    override fun fetchAttendeePrivacy(viewCallback: IGetDataCallback<Boolean>) = viewCallback.onSuccess(false)
    override fun getTimeDataSource() = TimeDataSource(getStartTime(), getEndTime(), timeZoneId)
    override fun registerAttendeeCallback(callback: AttendeesOutlookCallback) {
        this.callback = callback
    }

    override fun getAttendeePrivateCalendars(): Map<String, Boolean> = params.attendees.associate { it.userId to false }
    override fun fetchAttendeeCalendarStatus(chatterIds: List<String>, originCallback: IGetDataCallback<Boolean>) {
        // Refreshes first so the answer fits the current slot, then returns true when any given id
        // is busy.
        refreshData()
        originCallback.onSuccess(busyIds.any { it in chatterIds })
    }

    override fun getFreeBusyParam() = FreeBusyParam(getChatterIds(), getStartTime(), getEndTime())

    /**
     * Busy wins over out of hours. Names come from CalendarServer.getAttendee, joined with ", ".
     * For example, busy [a] and out [b] give a's name followed by " busy", in red.
     */
    override fun getConflictUnit(): ArrangeConflictUnit = when {
        busyIds.isNotEmpty() -> ArrangeConflictUnit(busyIds.joinToString { CalendarServer.getAttendee(it).name } + " busy",
                ArrangeConflictUnit.ConflictColor.RED)
        outWorkHourIds.isNotEmpty() -> ArrangeConflictUnit(outWorkHourIds.joinToString { CalendarServer.getAttendee(it).name } +
                " out of working hours", ArrangeConflictUnit.ConflictColor.NEUTRAL)
        else -> ArrangeConflictUnit("All attendees free", ArrangeConflictUnit.ConflictColor.BLUE)
    }

    override fun setTimeZone(timeZoneId: String, changeUtcSeconds: Boolean) {
        if (changeUtcSeconds) {
            // Keeps the wall-clock slot, read in the new zone.
            val moved = CalendarDate(getStartDate(), TimeZone.getTimeZone(timeZoneId)).timeInSeconds
            // The end moves by the same amount as the start, so the slot keeps its length.
            params.slotEnd += moved - params.slotStart
            params.slotStart = moved
        }
        this.timeZoneId = timeZoneId
        refreshData()
    }

    override fun isOutWorkHourEnabled() = true
    override fun getWorkHourSettings(): Map<String, CalendarWorkHourSetting> =
            params.attendees.associate { it.userId to CalendarWorkHourSetting(workStart, workEnd) }

    override fun fetchSunriseSunset(timeZone: List<String>, date: Long, callback: IGetDataCallback<Map<String, SunriseAndSunsetTime>>) =
            callback.onSuccess(emptyMap())

    override fun getSunriseSunsetTimes(): Map<String, SunriseAndSunsetTime> = emptyMap()
    override fun getBusyCalendarIds() = busyIds
    override fun getOutWorkHourCalendarIds() = outWorkHourIds
    override fun getAttendeeTimeZones(): Map<String, String> =
            params.attendees.associate { it.userId to (CalendarServer.getAttendee(it.userId).timeZoneId ?: timeZoneId) }

    override fun getChatId() = params.getChatId()
    override fun setWorkHourRange(startDayMinutes: Int, endDayMinutes: Int) {
        // Values are minutes since midnight, and the new range applies at once through
        // refreshData.
        workStart = startDayMinutes
        workEnd = endDayMinutes
        refreshData()
    }

    override fun setAllowEdit(isAllowEdit: Boolean) {
        // Gates only attendee edits; slot, zone and work-hour changes still apply.
        allowEdit = isAllowEdit
    }

    override fun setModelDelegate(delegate: ArrangeTimeModel.ModelDelegate) {
        this.delegate = delegate
    }
}
