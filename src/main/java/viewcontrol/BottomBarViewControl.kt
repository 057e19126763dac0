package viewcontrol

/** What the bar's view control asks of a bar view beyond the bar's own contract. */
interface BottomBarViewControl {
    fun updateCallMeAudio(isAudioConnected: Boolean, isMicMuted: Boolean, isSpeakerOn: Boolean)
    fun showStatusReactionHandsUp(show: Boolean, content: String?, hasReactionHandUpNotify: Boolean)
}
