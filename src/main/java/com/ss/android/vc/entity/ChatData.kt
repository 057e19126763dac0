package com.ss.android.vc.entity

import vc.chat.control.VcChatFunctionDetail

/** The meeting's group chat: its id and which chats it may use. */
data class ChatData(val chatId: String, val functionDetail: VcChatFunctionDetail)
