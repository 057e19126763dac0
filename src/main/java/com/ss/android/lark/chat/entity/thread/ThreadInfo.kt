package com.ss.android.lark.chat.entity.thread

import com.ss.android.lark.chat.entity.chatter.Chatter

/** A thread of a chat: its id (that of its root message), its owner and how many replies it has. */
class ThreadInfo(val id: String, val chatId: String, val owner: Chatter?, val replyCount: Int)
