package viewmodel

import com.ss.android.lark.chat.entity.message.MessageInfo

/** What a row of a thread window shows. */
class ItemViewModel(val messageInfo: MessageInfo?)
