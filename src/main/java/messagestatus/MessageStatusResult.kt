package messagestatus

/** Read state of messages by id. */
class MessageStatusResult(val readCounts: Map<String, Int>)
