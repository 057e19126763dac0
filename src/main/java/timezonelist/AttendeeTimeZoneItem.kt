package timezonelist

import com.ss.android.lark.calendar.impl.rustadapter.doentity.UserAttendeeBaseInfo

/** One row of the event's time in a time zone: the user's own, or that of a group of attendees. */
class AttendeeTimeZoneItem(
        val startMillis: Long,
        val endMillis: Long,
        val isSelf: Boolean,
        val attendees: List<UserAttendeeBaseInfo>
) {
    /** Whether the event spans more than one day in this zone. */
    var isAllDay = false
    var timeZoneId = ""
}
