package meeting

/** The meeting session that a module's presenter works in: the meeting itself. */
typealias MeetingSession = Meeting
