package meetingdata

/** The meeting's roster. */
interface RosterManager {
    interface ParticipantStateListener
}
