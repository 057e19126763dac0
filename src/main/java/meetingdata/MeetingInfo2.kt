package meetingdata

/** The meeting's participants' settings as the meeting screen follows them. */
interface MeetingInfo2 {
    interface ParticipantStateListener
}
