/*
 * Holds the editable state of an event's time: event zone, timed start/end calendars, day-aligned
 * all-day calendars, durations and display attendees. setTimeData, run from init, seeds all of
 * these at once. The setters then change single fields, and nothing keeps fields in step unless
 * the caller asks, e.g. through recalculateDuration or applyAllDayToTimes. The displayed zone is
 * always derived through resolveTimeZoneId from the prior-show-device flag, whether the baseline
 * has an original event, and the event zone id. The inner EventTimeModelImpl reads the same fields
 * live for the view.
 */
package com.ss.android.lark.calendar.impl.features.events.edit.feature.time.fragment

import android.content.Context
import android.text.TextUtils
import attendeezone.AttendeeTimeZoneHelper
import collectionhook.CollectionHook
import com.norriren.framework.utils.CollectionUtils
import com.norriren.framework.utils.DateTimeUtils
import com.ss.android.lark.calendar.impl.features.calendarview.CalendarDate
import com.ss.android.lark.calendar.impl.features.meetingroom.base.extension.TimeZoneExtensions
import com.ss.android.lark.calendar.impl.rustadapter.doentity.CalendarEvent
import com.ss.android.lark.calendar.impl.rustadapter.doentity.CalendarEventAttendee
import com.ss.android.lark.calendar.impl.rustadapter.doentity.UserAttendeeBaseInfo
import mvp.BaseModel
import timezonelist.AttendeeTimeZoneItem
import timezonetip.EventTimeZoneHelper
import java.util.Date
import java.util.TimeZone

class EventTimePresenterImpl(
    mOriginalTimeData: TimeData,
    mOriginalIsChosenStartTime: Boolean
) : BaseModel<EventTimeModel>(), EventTimePresenter {

    /**
     * Replaced only by updateTimeData. setTimeData leaves it alone; getTimeData returns the data
     * last applied by setTimeData.
     */
    var originalTimeData: TimeData = mOriginalTimeData
        /**
         * The originalTime, eventRRule and originalEvent fields are taken from this value at
         * construction and are not refreshed when it is replaced.
         */
        private set
    private var originalIsChosenStartTime = mOriginalIsChosenStartTime

    private var allDay = false
    private var priorShowDeviceTimeZone = false
    /**
     * Written only by computeTimeZoneTip, so it is stale until getTimeDisplayItems runs.
     */
    private var hasTimeZoneTip = false

    /**
     * Starts as the device zone but is overwritten by setTimeData during init.
     */
    private var timeZoneId: String = TimeZone.getDefault().id

    /**
     * Assigned in init through setTimeData, so it is set before any public call.
     */
    private lateinit var timeData: TimeData

    /**
     * Start and end are built in the resolved display zone; the all-day pair uses the default
     * CalendarDate constructor instead.
     */
    private var startCalendar = CalendarDate()
    private var endCalendar = CalendarDate()
    private var allDayStartCalendar = CalendarDate()
    private var allDayEndCalendar = CalendarDate()

    private var isStartTimeChosen = true

    private var attendees = ArrayList<UserAttendeeBaseInfo>()
    /**
     * End minus start in seconds, e.g. start 3600 and end 7200 give 3600; the setters of either
     * calendar do not update it.
     */
    private var durationInSeconds: Long = 0

    private var originalTime: Long = originalTimeData.eventOriginalTime
    private var eventRRule: String = originalTimeData.eventRRule
    private var originalEvent: CalendarEvent? = originalTimeData.originalEvent
    private var allDayDuration: Long = 0

    val editedTimeZoneId: String
        get() = timeZoneId

    init {
        setTimeData(originalTimeData)
        setStartTimeChosen(originalIsChosenStartTime)
    }

    /**
     * No tip for all-day events or an empty attendee list. Otherwise the tip is needed when the
     * resolved zone differs from the device zone, when the helper flags the attendees at the start
     * time, or when any attendee has no zone id.
     */
    private fun computeTimeZoneTip() {
        if (allDay || CollectionUtils.isEmpty(attendees)) {
            hasTimeZoneTip = false
            return
        }
        val needTip =
            AttendeeTimeZoneHelper.needTimeZoneTip(attendees, startCalendar.timeInSeconds)
        // 比较与本地时区是否相同
        val differTimeZone = resolveTimeZoneId() != TimeZone.getDefault().id
        hasTimeZoneTip = differTimeZone || needTip
                || attendees.any { it.timeZoneId.isNullOrEmpty() }
    }

    /**
     * Returns EventTimeZoneHelper.resolveDisplayTimeZoneId for the prior-show-device flag, for
     * whether the baseline holds an original event, and for the event zone id.
     */
    private fun resolveTimeZoneId(): String {
        return EventTimeZoneHelper.resolveDisplayTimeZoneId(
            priorShowDeviceTimeZone,
            originalTimeData.originalEvent != null,
            timeZoneId
        )
    }

    private fun resolveDeviceTimeZone(): TimeZone {
        return TimeZoneExtensions.toTimeZone(resolveTimeZoneId())
    }

    override fun createModel(): EventTimeModel {
        return EventTimeModelImpl()
    }

    /**
     * True when the helper returns a tip for the resolved zone versus the event zone over the
     * current start and end instants.
     */
    fun shouldShowTimeZoneTip(): Boolean {
        return EventTimeZoneHelper.getTimeZoneTip(
            allDay,
            resolveTimeZoneId(),
            timeZoneId,
            startCalendar.timeInMilliSeconds,
            endCalendar.timeInMilliSeconds
        ) != null
    }

    /**
     * New CalendarDate objects replace the old ones, so any reference a caller kept to the
     * previous calendars no longer tracks this state.
     */
    override fun rebindCalendarsToTimeZone() {
        startCalendar = CalendarDate(startCalendar, resolveDeviceTimeZone())
        endCalendar = CalendarDate(endCalendar, resolveDeviceTimeZone())
    }

    /**
     * The new flag can change the resolved zone. Both calendars are therefore rebuilt from their
     * instants in milliseconds, keeping the moment and re-expressing it in that zone.
     */
    fun changePriorShowDeviceTimeZone(priorShowDeviceTimeZone: Boolean) {
        this.priorShowDeviceTimeZone = priorShowDeviceTimeZone
        startCalendar = CalendarDate(Date(startCalendar.timeInMilliSeconds), resolveDeviceTimeZone())
        endCalendar = CalendarDate(Date(endCalendar.timeInMilliSeconds), resolveDeviceTimeZone())
    }

    override fun getAllDayStartCalendar(): CalendarDate {
        return allDayStartCalendar
    }

    /**
     * Resets every derived field from the data. The zone and flag are assigned first because
     * resolveDeviceTimeZone reads them when the timed calendars are built.
     */
    override fun setTimeData(timeData: TimeData) {
        this.timeData = timeData
        timeZoneId = timeData.eventStartTimeZoneId
        priorShowDeviceTimeZone = timeData.priorShowDeviceTimeZone

        startCalendar = CalendarDate(resolveDeviceTimeZone())
        startCalendar.timeInSeconds = timeData.startTime

        endCalendar = CalendarDate(resolveDeviceTimeZone())
        endCalendar.timeInSeconds = timeData.endTime

        allDayStartCalendar = CalendarDate()
        allDayStartCalendar.timeInSeconds = timeData.startTime
        // The all-day start snaps to the start of its day and the end to the end of its day, so
        // allDayDuration spans whole days.
        allDayStartCalendar = allDayStartCalendar.moveToDayStart()

        allDayEndCalendar = CalendarDate()
        allDayEndCalendar.timeInSeconds = timeData.endTime
        allDayEndCalendar = allDayEndCalendar.moveToDayEnd()

        allDay = timeData.isAllDay
        durationInSeconds = endCalendar.timeInSeconds - startCalendar.timeInSeconds
        allDayDuration = allDayEndCalendar.timeInSeconds - allDayStartCalendar.timeInSeconds

        attendees = timeData.filterDisplayAttendeeList
    }

    /**
     * Stores the caller's object itself, so later changes the caller makes to it show here. The
     * other calendar setters work the same way.
     */
    override fun setAllDayStartCalendar(calendar: CalendarDate) {
        allDayStartCalendar = calendar
    }

    override fun getChosenMeetingRooms(): ArrayList<CalendarEventAttendee> {
        return originalTimeData.chosenMeetingRoomList
    }

    override fun getOriginalEvent(): CalendarEvent? {
        return originalEvent
    }

    override fun isStartTimeChosen(): Boolean {
        return isStartTimeChosen
    }

    /**
     * All-day mode compares the day-aligned calendars with before(); timed mode compares seconds.
     * Equal times count as not before.
     */
    override fun isEndBeforeStart(): Boolean {
        return if (allDay) {
            allDayEndCalendar.before(allDayStartCalendar)
        } else endCalendar.timeInSeconds < startCalendar.timeInSeconds
    }

    override fun getOriginalTime(): Long {
        return originalTime
    }

    override fun setEndCalendar(calendar: CalendarDate) {
        endCalendar = calendar
    }

    override fun getDurationInSeconds(): Long {
        return durationInSeconds
    }

    override fun getEventTimeZoneId(): String {
        return timeZoneId
    }

    override fun setAllDay(isAllDay: Boolean) {
        allDay = isAllDay
    }

    /**
     * Only year, month and day are copied into the existing objects, so start keeps its hour and
     * minute. Durations are not recalculated here.
     */
    override fun applyAllDayToTimes() {
        startCalendar.year = allDayStartCalendar.year
        startCalendar.month = allDayStartCalendar.month
        startCalendar.monthDay = allDayStartCalendar.monthDay
        endCalendar.year = allDayEndCalendar.year
        endCalendar.month = allDayEndCalendar.month
        endCalendar.monthDay = allDayEndCalendar.monthDay
    }

    override fun setAllDayDuration(interval: Long) {
        allDayDuration = interval
    }

    override fun getAllDayDuration(): Long {
        return allDayDuration
    }

    /**
     * True only when the flag is on, the resolved zone equals the device zone and the event zone
     * differs; e.g. a device zone of Asia/Tokyo with an event in UTC.
     */
    fun isDisplayingDeviceTimeZone(): Boolean {
        if (!priorShowDeviceTimeZone) {
            return false
        }
        return resolveTimeZoneId() == TimeZone.getDefault().id && resolveTimeZoneId() != timeZoneId
    }

    /**
     * Empty or unchanged ids are ignored. The calendars stay in their previous zone until
     * rebindCalendarsToTimeZone or changePriorShowDeviceTimeZone runs.
     */
    override fun setTimeZoneId(timeZoneId: String) {
        if (!TextUtils.isEmpty(timeZoneId) && timeZoneId != this.timeZoneId) {
            this.timeZoneId = timeZoneId
        }
    }

    override fun getResolvedTimeZoneId(): String {
        return resolveTimeZoneId()
    }

    override fun create() {
        super.create()
    }

    /**
     * Only the baseline changes; the live calendars, zone and timeData keep their values until
     * setTimeData is called.
     */
    override fun updateTimeData(timeData: TimeData, isChosenStartTime: Boolean) {
        originalTimeData = timeData
        originalIsChosenStartTime = isChosenStartTime
    }

    override fun getTimeData(): TimeData {
        return timeData
    }

    override fun setDurationInSeconds(interval: Long) {
        durationInSeconds = interval
    }

    override fun getEventRRule(): String {
        return eventRRule
    }

    override fun setAllDayEndCalendar(calendar: CalendarDate) {
        allDayEndCalendar = calendar
    }

    override fun getDeviceTimeZone(): TimeZone {
        return resolveDeviceTimeZone()
    }

    override fun isAllDay(): Boolean {
        return allDay
    }

    override fun getAllDayEndCalendar(): CalendarDate {
        return allDayEndCalendar
    }

    override fun getEndCalendar(): CalendarDate {
        return endCalendar
    }

    override fun recalculateDuration() {
        durationInSeconds = endCalendar.timeInSeconds - startCalendar.timeInSeconds
    }

    /**
     * Only the dates move, into the existing all-day objects; their day-start and day-end
     * alignment is not reapplied.
     */
    override fun applyTimesToAllDay() {
        allDayStartCalendar.year = startCalendar.year
        allDayStartCalendar.month = startCalendar.month
        allDayStartCalendar.monthDay = startCalendar.monthDay
        allDayEndCalendar.year = endCalendar.year
        allDayEndCalendar.month = endCalendar.month
        allDayEndCalendar.monthDay = endCalendar.monthDay
    }

    override fun isOriginalStartChosen(): Boolean {
        return originalIsChosenStartTime
    }

    override fun setStartCalendar(calendar: CalendarDate) {
        startCalendar = calendar
    }

    override fun setStartTimeChosen(isChosenStartTime: Boolean) {
        isStartTimeChosen = isChosenStartTime
    }

    override fun getStartCalendar(): CalendarDate {
        return startCalendar
    }

    /**
     * Live read-only view over the outer presenter's fields; nothing is copied, so each call
     * reflects the current state.
     */
    inner class EventTimeModelImpl : EventTimeModel {

        /**
         * Calls CollectionHook.beforeAdd with a null second argument before adding, and returns
         * the result of add.
         */
        fun <T> addToList(list: ArrayList<T>, item: T): Boolean {
            CollectionHook.beforeAdd(list, null)
            return list.add(item)
        }

        override fun getAllDayStartCalendar(): CalendarDate {
            return allDayStartCalendar
        }

        override fun isStartTimeChosen(): Boolean {
            return isStartTimeChosen
        }

        /**
         * Returns null for all-day events or when the helper finds no tip. Otherwise it formats
         * the tip over the current instants, using the resolved zone.
         */
        override fun getTimeDescription(context: Context): String? {
            if (allDay) {
                return null
            }
            val timeTip = EventTimeZoneHelper.getTimeZoneTip(
                allDay,
                resolveTimeZoneId(),
                editedTimeZoneId,
                startCalendar.timeInMilliSeconds,
                endCalendar.timeInMilliSeconds
            ) ?: return null
            return EventTimeZoneHelper.formatTimeZoneTip(
                context, timeTip,
                startCalendar.timeInMilliSeconds,
                endCalendar.timeInMilliSeconds,
                resolveDeviceTimeZone()
            )
        }

        /**
         * Refreshes the tip flag first and returns an empty list when no tip is needed. The
         * attendees are grouped by zone at the start instant, and the first group becomes the
         * user's own row in the device zone.
         */
        override fun getTimeDisplayItems(): List<AttendeeTimeZoneItem> {
            val timeItems = ArrayList<AttendeeTimeZoneItem>()
            if (!refreshAndCheckAllDay()) {
                return timeItems
            }
            val groupAttendees =
                AttendeeTimeZoneHelper.groupByTimeZone(
                    attendees,
                    startCalendar.timeInMilliSeconds
                )
            if (CollectionUtils.isEmpty(groupAttendees)) {
                return timeItems
            }
            // 创建时区的第一条应该为自己
            val myInfo =
                AttendeeTimeZoneItem(
                    startCalendar.timeInMilliSeconds,
                    endCalendar.timeInMilliSeconds,
                    true,
                    groupAttendees!![0]
                )
            // Flags the row when start and end fall on different days in that zone, e.g. 23:00 to
            // 01:00.
            myInfo.isAllDay = !DateTimeUtils.isSameDay(
                startCalendar.timeInMilliSeconds,
                endCalendar.timeInMilliSeconds,
                TimeZone.getDefault()
            )
            myInfo.timeZoneId = TimeZone.getDefault().id
            addToList(timeItems, myInfo)
            val attendeeCount = groupAttendees.size
            // Groups from index 1 become attendee rows, and empty groups are skipped. Each row
            // takes its zone from the first attendee in the group.
            for (i in 1 until attendeeCount) {
                val groupData = groupAttendees[i]
                if (CollectionUtils.isEmpty(groupData)) {
                    continue
                }
                val attendInfo =
                    AttendeeTimeZoneItem(
                        startCalendar.timeInMilliSeconds,
                        endCalendar.timeInMilliSeconds,
                        false,
                        groupAttendees[i]
                    )
                val timeZoneId = groupAttendees[i][0].timeZoneId
                attendInfo.timeZoneId = if (timeZoneId == null) "" else timeZoneId
                // When the zone id is null or empty the row's id is "" and its day-span flag is
                // left at its default.
                if (!timeZoneId.isNullOrEmpty()) {
                    attendInfo.isAllDay = !DateTimeUtils.isSameDay(
                        startCalendar.timeInMilliSeconds,
                        endCalendar.timeInMilliSeconds,
                        TimeZone.getTimeZone(timeZoneId)
                    )
                }
                addToList(timeItems, attendInfo)
            }
            return timeItems
        }

        override fun isEndBeforeStart(): Boolean {
            return if (allDay) {
                allDayEndCalendar.before(allDayStartCalendar)
            } else endCalendar.timeInSeconds < startCalendar.timeInSeconds
        }

        /**
         * Recomputes hasTimeZoneTip from the current calendars and attendees, then returns it.
         */
        fun refreshAndCheckAllDay(): Boolean {
            computeTimeZoneTip()
            return hasTimeZoneTip
        }

        override fun getResolvedTimeZoneId(): String {
            return resolveTimeZoneId()
        }

        override fun getDeviceTimeZone(): TimeZone {
            return resolveDeviceTimeZone()
        }

        override fun isAllDay(): Boolean {
            return allDay
        }

        override fun getAllDayEndCalendar(): CalendarDate {
            return allDayEndCalendar
        }

        override fun getEndCalendar(): CalendarDate {
            return endCalendar
        }

        /**
         * Read from the baseline data, so it follows updateTimeData rather than setTimeData.
         */
        override fun isAllDayEnabled(): Boolean {
            return originalTimeData.enableAllDay
        }

        override fun getStartCalendar(): CalendarDate {
            return startCalendar
        }
    }
}
