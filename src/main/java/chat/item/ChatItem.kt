package chat.item

import chat.block.model.BlockModel
import com.ss.android.lark.chat.entity.message.MessageInfo

/** One row of a chat list, with the model its blocks show. */
open class ChatItem<M>(val model: M)

/** A message row: its blocks show the message and its thread. */
class ChatMessage(val messageInfo: MessageInfo) : ChatItem<BlockModel<*>>(BlockModel(messageInfo)) {
    fun getReplyCount(): Int = messageInfo.message.replyCount
}
