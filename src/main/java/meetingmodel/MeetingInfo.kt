package meetingmodel

interface MeetingInfo {
    /** How long the meeting has run, in milliseconds. */
    fun getDuration(): Long

    interface MeetingStateListener
}
