package send

/** How a message is sent: also into the chat, besides the thread. */
class SendOption(val alsoToChat: Boolean)
