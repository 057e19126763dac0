package chatmenu

import com.ss.android.lark.chat.entity.message.MessageInfo

/** A message as its menu sees it, with the menu's data. */
class ChatMessage<T>(val messageInfo: MessageInfo, val data: T?)

/** An item of a message menu. */
class MenuItem(val id: Int, val title: String)
