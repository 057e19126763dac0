package nw6

/** The meeting time the top bar shows: the one the webinar top bar shows too. */
typealias MeetingTime = meetingtime.MeetingTime
