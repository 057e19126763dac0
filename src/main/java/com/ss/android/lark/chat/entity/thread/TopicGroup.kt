package com.ss.android.lark.chat.entity.thread

import com.ss.android.lark.chat.entity.chat.Chat

/** A topic group and, when synced, its chat. */
class TopicGroup(val id: String, val chat: Chat?)
