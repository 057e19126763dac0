package attendee

/** Told when the attendee list changes. */
interface AttendeesOutlookCallback {
    fun onAttendeesChanged(attendees: List<IAttendeeData>)
}
