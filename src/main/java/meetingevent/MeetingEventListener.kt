package meetingevent

/** A part of the meeting screen that takes the meeting's events. */
interface MeetingEventListener
