package menu

/** An item of a message's menu. */
class MessageMenuItem(val id: Int, val title: String)
