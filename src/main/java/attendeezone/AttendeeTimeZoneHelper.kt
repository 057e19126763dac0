package attendeezone

import com.ss.android.lark.calendar.impl.rustadapter.doentity.UserAttendeeBaseInfo
import java.util.TimeZone

/** Groups attendees by the UTC offset of their time zone at the event's time. */
object AttendeeTimeZoneHelper {
    private fun offset(attendee: UserAttendeeBaseInfo, millis: Long): Int? =
            attendee.timeZoneId?.takeIf { it.isNotEmpty() }?.let { TimeZone.getTimeZone(it).getOffset(millis) }

    /** Whether an attendee's zone differs from the device's at that time (seconds). */
    fun needTimeZoneTip(attendees: List<UserAttendeeBaseInfo>, timeInSeconds: Long): Boolean {
        val mine = TimeZone.getDefault().getOffset(timeInSeconds * 1000)
        return attendees.any { offset(it, timeInSeconds * 1000).let { o -> o != null && o != mine } }
    }

    /**
     * The device zone's group first (it may be empty), then one group per other offset, in the
     * order of the attendees; attendees without a zone form the last group. Null for no attendees.
     */
    fun groupByTimeZone(attendees: List<UserAttendeeBaseInfo>, millis: Long): List<List<UserAttendeeBaseInfo>>? {
        if (attendees.isEmpty()) return null
        val mine = TimeZone.getDefault().getOffset(millis)
        val groups = attendees.groupBy { offset(it, millis) }
        return listOf(groups[mine].orEmpty()) +
                groups.filterKeys { it != null && it != mine }.values + listOfNotNull(groups[null])
    }
}
