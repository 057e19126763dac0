package chatmessage

/**
 * A meeting chat message as the server delivers it: its content is a rich-text message, encrypted
 * end to end when the meeting is.
 */
class ChatMessage(val id: String, val senderId: String, val content: ByteArray, val isEncrypted: Boolean)
