package b03

/** Told when an audio message starts or stops playing. */
interface AudioListener {
    fun onAudioStateChanged(messageId: String?, playing: Boolean)
}
