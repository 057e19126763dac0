package com.ss.android.lark.chat.chatwindow.biz.component.keyboardwrapper

/** The keyboard as the chat window's components see it. */
interface KeyboardWrapper {
    fun getInputText(): String
}

/** Why input is banned. */
enum class KeyboardBanReason { NO_PERMISSION, CHAT_DISSOLVED }
