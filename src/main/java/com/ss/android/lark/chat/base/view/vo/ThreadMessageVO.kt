package com.ss.android.lark.chat.base.view.vo

import com.ss.android.lark.chat.entity.message.MessageInfo

/** A message of a thread window as a row shows it, with the row's content. */
class ThreadMessageVO<T>(val messageInfo: MessageInfo, val content: T?)
