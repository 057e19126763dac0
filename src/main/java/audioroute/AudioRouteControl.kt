package audioroute

/** The state of the audio route (speaker, earpiece, headset) the audio module sets. */
class AudioRouteControl {
    var active = false
    var enabled = false

    /** The meeting is a webinar: it is laid out, and runs, as one. */
    var isWebinarLayout = false
    var isWebinarMode = false
    /** The meeting streams live. */
    var isLiveMode = false

    fun isActive(): Boolean = active

    fun isEnabled(): Boolean = enabled

    /** The meeting's audio reaches the user: its route is active. */
    fun isAudioConnected(): Boolean = active
}
