/*
 * Builds a handler registry for a chat context from a list of action keys. It gathers action
 * handlers from all registered providers and creates one handler per matching key using the
 * message extension. It groups the handlers by handler class and registers the result on the
 * context's handler registry.
 */
package com.ss.android.lark.chat.chatwindow.chat.v2.component.message

import com.ss.android.lark.biz.im.api.extension.ImExtensionType
import com.ss.android.lark.biz.im.api.extension.message.MessageActionHandler
import com.ss.android.lark.biz.im.api.extension.message.MessageActionHandlerProvider
import com.ss.android.lark.biz.im.api.extension.message.MessageExtension
import com.ss.android.lark.im.base.ExtensionRegistry
import of2.MessageHandler
import of2.MessageHandlerRegistry
import k33.ChatContext

class MessageActionRouter (
    private val extension: MessageExtension
) {
    private fun createHandlerProvider(handlerMap: Map<Class<out MessageHandler>, List<MessageHandler>>): MessageHandlerRegistry {
        return MessageHandlerRegistryImpl(handlerMap)
    }

    fun dispatchMessageActions(messageContext: ChatContext?, keys: List<Int>?) {
        // A null context, or a null or empty key list, leaves the context's registry untouched.
        messageContext?.let { context ->
            if (keys.isNullOrEmpty()) return@let
            // When providers supply the same key, a later provider overwrites an earlier one, and
            // insertion order is kept.
            val actions = LinkedHashMap<Int, MessageActionHandler<*>>()
            ExtensionRegistry.getExtensions(
                ImExtensionType.MESSAGE_ACTION_HANDLER_PROVIDER,
                MessageActionHandlerProvider::class.java
            ).forEach {
                actions.putAll(it.getActionHandlers())
            }
            val map = LinkedHashMap<Class<out MessageHandler>, MutableList<MessageHandler>>()
            // The registry is built on the map before the map is filled. Keys with no action are
            // skipped, and handlers of the same class stay in key order.
            val chain = createHandlerProvider(map)
            keys.forEach { key->
                actions[key]?.let {
                    val pair = it.createHandler(extension)
                    map.getOrPut(pair.first) { ArrayList() }.add(pair.second)
                }
            }
            context.handlerRegistry.register(chain)
        }
    }
}
