package participant

/** Where the bar opens the managing of the meeting's participants. */
interface ParticipantManagerView {
    fun showParticipantManager(isFromParticipantManager: Boolean)
}
