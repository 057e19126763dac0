package com.ss.android.lark.mail.impl.entity

/** The automatic reply: whether it is on and what it says. */
data class EmailAutoReply(val enabled: Boolean, val content: String)
