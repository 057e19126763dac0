package meetinglistener

/** The listeners registered on a meeting. */
interface MeetingListenerHolder
