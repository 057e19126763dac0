package meetinghost

/** The meeting side that the minutes module asks before it records the microphone. */
interface MeetingHost {
    fun isInMeeting(): Boolean
}
