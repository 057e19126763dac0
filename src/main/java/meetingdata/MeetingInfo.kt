package meetingdata

/** The meeting's state as the meeting screen follows it. */
interface MeetingInfo {
    interface MeetingStateListener
}
