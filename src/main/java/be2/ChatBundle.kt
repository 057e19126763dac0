package be2

/** How a chat window was asked to open: the chat, the position to show and the first-page loader. */
class ChatBundle(val chatId: String, val position: Int, private val preloadV2: Boolean) {
    fun usePreloadV2(): Boolean = preloadV2
}
