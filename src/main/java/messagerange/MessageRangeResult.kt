package messagerange

import com.ss.android.lark.chat.entity.message.MessageInfo

/** The messages of a range of positions. */
class MessageRangeResult(val messages: List<MessageInfo>)
