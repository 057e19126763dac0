package im.chat.window

/** A listener of the message list. */
interface MessageListBaseListener

/** Callbacks that chat-window controllers take. */
interface BaseCallback

/** Hosts the chat keyboard. */
interface KeyboardHost

/** A keyboard plugin that makes the items it shows. */
interface KeyboardPlugin<T> {
    fun getName(): String
    fun getItems(): List<T>
}

/** May veto an action of the given key. */
fun interface Interceptor<T> {
    fun intercept(key: T): Boolean
}

/** May rewrite the list the message list shows. */
fun interface ListInterceptor<T> {
    fun intercept(list: List<T>): List<T>
}

/** The chat window itself, as extensions see it. */
interface ChatWindowController {
    fun refreshChat()
}
