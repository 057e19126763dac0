package audio

/** Plays a screen's audio messages, one at a time. */
class AudioHelper {
    var playingMessageId: String? = null
}
