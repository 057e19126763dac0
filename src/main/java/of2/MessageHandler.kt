package of2

import com.ss.android.lark.chat.entity.message.MessageInfo

/** Runs one message action on a message. */
fun interface MessageHandler {
    fun handle(message: MessageInfo)
}

/** The message handlers of a chat, by handler class; registries register into each other. */
interface MessageHandlerRegistry {
    fun register(registry: MessageHandlerRegistry)
    fun <T : MessageHandler> getHandlers(handlerClass: Class<T>): List<T>
}
