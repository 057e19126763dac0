package meetingmodel

interface MeetingInfo {
    /** How long the meeting has run, in milliseconds. */
    fun getDuration(): Long

    interface MeetingStateListener

    /** Told when the meeting's info changes. */
    interface MeetingInfoListener
}
