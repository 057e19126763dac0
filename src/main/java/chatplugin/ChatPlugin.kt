package chatplugin

/** An editor plugin of the chat input. */
interface ChatPlugin<T> {
    fun getName(): String
}
