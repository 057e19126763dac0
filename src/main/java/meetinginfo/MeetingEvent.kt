package meetinginfo

/** The meeting's events. */
interface MeetingEvent {
    interface MeetingListener
}
