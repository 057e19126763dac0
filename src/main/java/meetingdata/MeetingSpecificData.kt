package meetingdata

/** The meeting's own event data. */
interface MeetingSpecificData {
    fun isSelfHost(): Boolean

    interface MeetingStatusCallback
}
