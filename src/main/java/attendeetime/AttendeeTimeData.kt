package attendeetime

/** Each attendee's time zone id, by user id. */
class AttendeeTimeData(val timeZones: Map<String, String>)
