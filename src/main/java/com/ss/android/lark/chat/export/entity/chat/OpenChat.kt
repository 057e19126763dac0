package com.ss.android.lark.chat.export.entity.chat

/** A chat as other modules see it. */
open class OpenChat(val id: String, val name: String)
