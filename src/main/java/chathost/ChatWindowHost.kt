package chathost

/** The Activity that hosts a chat window. */
interface ChatWindowHost {
    fun finishChatWindow()
}
