package chat.keyboard.window

/** Handles keyboard input before the default send. */
fun interface KeyboardHandler {
    fun onSend(text: String): Boolean
}
