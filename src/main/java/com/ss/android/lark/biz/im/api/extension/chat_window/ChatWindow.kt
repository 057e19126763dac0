package com.ss.android.lark.biz.im.api.extension.chat_window

import android.widget.TextView

/** How the chat window was opened. */
class ChatWindowOpenViewModel(val chatId: String, val position: Int)

/** The chat window's title bar: its title and its actions. */
class ChatWindowTitleBar(val titleView: TextView) {
    fun setTitle(title: CharSequence) {
        titleView.text = title
    }
}

/** The actions of the title bar. */
enum class TitleBarActionKey { BACK, MORE }
