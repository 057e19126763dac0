package chat.message.list

/** Marks a window that has a message list. */
interface MessageListAbility
