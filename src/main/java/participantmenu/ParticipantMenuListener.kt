package participantmenu

/** Told when an action of a participant's menu is picked. */
interface ParticipantMenuListener {
    fun onMenuAction(action: String)
}
