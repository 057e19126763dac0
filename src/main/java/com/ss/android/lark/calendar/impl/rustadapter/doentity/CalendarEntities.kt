package com.ss.android.lark.calendar.impl.rustadapter.doentity

/** An event of a calendar: its time (seconds), time zone, attendees, rooms and meeting. */
class CalendarEvent(
        val id: String,
        var title: String,
        var startTime: Long,
        var endTime: Long,
        var timeZoneId: String,
        var isAllDay: Boolean = false,
        val attendees: ArrayList<UserAttendeeBaseInfo> = ArrayList(),
        val rooms: ArrayList<CalendarEventAttendee> = ArrayList(),
        var meetingId: String? = null,
        val creator: CalendarEventCreator? = null
)

/** A meeting room booked for an event. */
class CalendarEventAttendee(val roomId: String, val name: String)

/** The user who booked an event. */
class CalendarEventCreator(val userId: String, val name: String)

/** An attendee, with the time zone of their calendar (null when unknown). */
class UserAttendeeBaseInfo(override val userId: String, override val name: String, val timeZoneId: String?) : attendee.IAttendeeData
