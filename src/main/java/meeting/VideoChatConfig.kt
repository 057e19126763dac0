package meeting

/** The user's meeting configuration from the settings service: from how many participants on sharing warns of a large audience. */
class VideoChatConfig(private val largeMeetingShareNoticeThreshold: Int = 80) {
    fun getLargeMeetingShareNoticeThreshold(): Int = largeMeetingShareNoticeThreshold

    /** The configuration as last loaded; null until it is. */
    class Holder(private val config: VideoChatConfig?) {
        fun value(): VideoChatConfig? = config
    }
}
