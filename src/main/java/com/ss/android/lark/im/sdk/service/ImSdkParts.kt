package com.ss.android.lark.im.sdk.service

import com.ss.android.lark.chat.entity.message.MessageInfo

/** The IM SDK's chat service. */
interface ImSdkChatService

/** Told of every message the server pushes. */
fun interface BottomBarViewControl {
    fun onMessagePushed(info: MessageInfo)
}

/** A range of a chat's messages. */
class MessageListParam(val chatId: String, val startPosition: Int, val count: Int)

/** The messages whose read state is asked. */
class MessageStatusParam(val messageIds: List<String>)

/** The message whose readers are asked. */
class MessageReadParam(val messageId: String)

/** The positions of a chat to pull from the server. */
class PullMessageParam(val chatId: String, val positions: List<Int>)
