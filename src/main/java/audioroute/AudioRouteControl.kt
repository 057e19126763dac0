package audioroute

/** The state of the audio route (speaker, earpiece, headset) the audio module sets. */
class AudioRouteControl {
    var active = false
    var enabled = false

    fun isActive(): Boolean = active

    fun isEnabled(): Boolean = enabled
}
