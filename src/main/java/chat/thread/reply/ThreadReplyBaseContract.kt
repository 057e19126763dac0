package chat.thread.reply

/** The base of the thread reply window's abilities. */
interface ThreadReplyBaseContract
