package messagevo

import com.ss.android.lark.chat.entity.message.MessageInfo

/** View object of one message. */
open class MessageVO<T>(val messageInfo: MessageInfo, val content: T?)
