package arrangeutil

import attendee.IAttendeeData

/** Turns the arrange-time attendees into what the attendee picker of the event editor takes: their user ids. */
object AttendeeConverter {
    @JvmStatic
    fun buildAttendeePickerInfo(attendees: List<IAttendeeData>): ArrayList<String> = attendees.mapTo(ArrayList()) { it.userId }
}
