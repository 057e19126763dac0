package k33

import com.ss.android.lark.chat.chatwindow.chat.v2.component.message.MessageHandlerRegistryImpl
import of2.MessageHandlerRegistry

/** What the parts of one chat window share: the chat and its message handlers. */
class ChatContext(val chatId: String) {
    val handlerRegistry: MessageHandlerRegistry = MessageHandlerRegistryImpl(emptyMap())
}
