package messagestatus

/** Where a chat message stands: sent, translated, failed. */
class MessageStatus
