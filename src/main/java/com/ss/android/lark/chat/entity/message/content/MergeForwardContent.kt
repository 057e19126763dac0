package com.ss.android.lark.chat.entity.message.content

import com.ss.android.lark.chat.entity.message.Message
import com.ss.android.lark.chat.entity.message.MessageContent
import com.ss.android.lark.chat.entity.thread.ThreadInfo

/** Messages forwarded together as one; a forwarded thread also names the thread. */
class MergeForwardContent(val messages: List<Message>, val thread: ThreadInfo?) : MessageContent()
