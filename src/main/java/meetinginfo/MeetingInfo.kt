package meetinginfo

/** The meeting's info, as its views listen to it. */
interface MeetingInfo {
    interface MeetingStateListener
}
