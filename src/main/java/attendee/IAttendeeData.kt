package attendee

/** An attendee as the arrange-time screen lists it. */
interface IAttendeeData {
    val userId: String
    val name: String
}
