package com.ss.android.lark.chat.chatwindow.chat.message.block

/** Marks a window that handles the blocks of its message rows. */
interface MessageBlockHandler
