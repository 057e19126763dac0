package meetingstate

/** Told of the meeting's state. */
interface MeetingStateListener
