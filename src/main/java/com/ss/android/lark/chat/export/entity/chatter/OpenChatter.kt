package com.ss.android.lark.chat.export.entity.chatter

/** A chatter as other modules see it. */
open class OpenChatter(val id: String, val name: String, val alias: String?)
