package meetingview

/** A part of the meeting screen that the meeting calls back about its views. */
interface MeetingViewCallback
