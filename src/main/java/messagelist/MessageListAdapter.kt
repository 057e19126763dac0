package messagelist

import com.ss.android.lark.chat.entity.message.MessageInfo

/** The adapter of a message list, which the model fills. */
interface MessageListAdapter {
    fun setItems(items: List<MessageInfo>)
}
