package com.ss.android.lark.chat.core.model.entity

import com.ss.android.lark.chat.entity.chat.Chat
import com.ss.android.lark.chat.entity.message.MessageInfo

/** A chat with a page of its messages, in position order. */
class ChatMessageResponse(val chat: Chat?, val messages: List<MessageInfo>)
