package meetingdata

/** The meeting's own event data. */
interface MeetingSpecificData {
    interface MeetingStatusCallback
}
