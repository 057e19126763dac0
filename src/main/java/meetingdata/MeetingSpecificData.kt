package meetingdata

/** The meeting's own event data: the signed-in user's media state, as the bar restores it. */
interface MeetingSpecificData {
    fun isAudioConnected(): Boolean
    fun isMicMuted(): Boolean
    fun isSpeakerOn(): Boolean
    fun isVideoMuted(): Boolean
    fun isSelfHost(): Boolean

    /** Told when the meeting's state changes what a view embeds. */
    interface MeetingStatusCallback {
        fun refreshEmbedState()
    }
}
