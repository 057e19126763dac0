package meetingevents

/** Watches the meeting's participants. */
interface ParticipantObserver {
    interface ParticipantStateListener {
        fun onParticipantsNameChanged()
    }
}
