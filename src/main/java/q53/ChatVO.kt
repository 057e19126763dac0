package q53

import com.ss.android.lark.chat.entity.message.Message
import com.ss.android.lark.chat.entity.message.MessageInfo

/** One row of the message list: a message and its view object. */
open class ChatMessage<T : Any>(private val messageInfo: MessageInfo, val vo: T? = null) {
    val id: String get() = messageInfo.id
    val type: Message.Type get() = messageInfo.message.type
    val position: Int get() = messageInfo.message.position

    fun getMessageStatus(): Message.Status = messageInfo.message.messageStatus

    fun getMessageInfo(): MessageInfo = messageInfo
}

/** A chatter as a message row shows it. */
class ChatterVO(val id: String, val name: String)

/** A message's content as a row shows it. */
class MessageVO<T>(val messageInfo: MessageInfo, val content: T?)
