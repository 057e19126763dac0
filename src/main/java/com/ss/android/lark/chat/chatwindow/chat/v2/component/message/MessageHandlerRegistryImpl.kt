package com.ss.android.lark.chat.chatwindow.chat.v2.component.message

import of2.MessageHandler
import of2.MessageHandlerRegistry

/**
 * Handlers by class. The map is kept, not copied: who built it may fill it later. Registries
 * registered into this one add their handlers after its own.
 */
class MessageHandlerRegistryImpl(
    private val handlers: Map<Class<out MessageHandler>, List<MessageHandler>>
) : MessageHandlerRegistry {
    private val children = ArrayList<MessageHandlerRegistry>()

    override fun register(registry: MessageHandlerRegistry) {
        children.add(registry)
    }

    override fun <T : MessageHandler> getHandlers(handlerClass: Class<T>): List<T> =
        handlers[handlerClass].orEmpty().map { handlerClass.cast(it) } +
            children.flatMap { it.getHandlers(handlerClass) }
}
