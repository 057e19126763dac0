package chatoption

/** What the current user may do in a chat. */
class ChatOptions(val canSend: Boolean, val canPin: Boolean)
