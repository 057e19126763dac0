package com.ss.android.lark.biz.im.extension.chat_window.keyboard_top

/** The kinds of view shown above the chat keyboard. */
enum class ExtendType { REPLY, EDIT, TOOLBAR }
