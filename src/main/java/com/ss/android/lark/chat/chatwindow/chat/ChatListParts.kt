package com.ss.android.lark.chat.chatwindow.chat

/** Told when the message list scrolls. */
fun interface ChatListDelegate {
    fun onListScrolled(firstVisible: Int, lastVisible: Int)
}
