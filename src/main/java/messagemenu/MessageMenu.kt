package messagemenu

/** The menu of a message: the titles of its actions. */
class MessageMenu(val messageId: String, val items: List<String>)
