package com.ss.android.lark.mail.impl.entity

/** The language replies are written in, as a locale key such as en_us. */
data class ReplyLanguage(val key: String)
