package panel

/** The audio state the control panel shows: the audio mode, the speaker and the room's RTC mic. */
data class PanelAudioState(
    val audioMode: Int?,
    val isSpeakerOn: Boolean?,
    val rtcJoinId: String?,
    val micEnable: Boolean,
    val micMute: Boolean
)
