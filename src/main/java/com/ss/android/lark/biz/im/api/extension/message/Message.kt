package com.ss.android.lark.biz.im.api.extension.message

import com.ss.android.lark.chat.entity.message.MessageInfo
import of2.MessageHandler

/** Makes the handler of one message action, keyed by the handler's class. */
fun interface MessageActionHandler<T : MessageHandler> {
    fun createHandler(extension: MessageExtension): Pair<Class<out MessageHandler>, MessageHandler>
}

/** Gives message actions by key. */
fun interface MessageActionHandlerProvider {
    fun getActionHandlers(): Map<Int, MessageActionHandler<*>>
}

/** What message action handlers can reach of the chat window. */
interface MessageExtension {
    val chatId: String
}

/** May drop a message before the list shows it. */
fun interface MessageInterceptor {
    fun intercept(info: MessageInfo): Boolean
}
