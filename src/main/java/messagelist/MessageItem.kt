package messagelist

import com.ss.android.lark.chat.entity.message.MessageInfo

/** A message as a list row. */
class MessageItem(val messageInfo: MessageInfo)
