package com.ss.android.lark.chat.core.model

import com.ss.android.lark.chat.entity.message.MessageInfo

/** A page of results and whether more pages follow. */
class BottomBarRouter<T>(val items: List<T>, val hasMore: Boolean)

/** What a load gave: its subject (such as the thread), the messages loaded and whether more follow. */
class LoadResult<T>(val data: T, val messages: List<MessageInfo>, val hasMore: Boolean)
