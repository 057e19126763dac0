package reply

import com.ss.android.lark.chat.entity.message.MessageInfo

/** The message that the input replies to. */
class ReplyInfo(val messageInfo: MessageInfo)
