package com.ss.android.lark.calendar.impl.features.events.edit.feature.time.fragment

import com.ss.android.lark.calendar.impl.rustadapter.doentity.CalendarEvent
import com.ss.android.lark.calendar.impl.rustadapter.doentity.CalendarEventAttendee
import com.ss.android.lark.calendar.impl.rustadapter.doentity.UserAttendeeBaseInfo

/** The time of an event being edited (seconds), its zone, attendees and rooms. */
class TimeData(
        var startTime: Long,
        var endTime: Long,
        var eventStartTimeZoneId: String,
        var isAllDay: Boolean = false,
        var originalEvent: CalendarEvent? = null,
        var eventOriginalTime: Long = originalEvent?.startTime ?: 0L,
        var eventRRule: String = "",
        var priorShowDeviceTimeZone: Boolean = false,
        var filterDisplayAttendeeList: ArrayList<UserAttendeeBaseInfo> = originalEvent?.attendees ?: ArrayList(),
        var chosenMeetingRoomList: ArrayList<CalendarEventAttendee> = originalEvent?.rooms ?: ArrayList(),
        var enableAllDay: Boolean = true
)
