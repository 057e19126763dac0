package meetingcontext

/** The context a meeting's views run in. */
interface MeetingContext
