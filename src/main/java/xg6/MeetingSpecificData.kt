package xg6

/** The user's own state in the meeting, as the top bar reads it from the meeting service. */
typealias MeetingSpecificData = meetingmodel.MeetingSpecificData
