package com.ss.android.lark.mail.impl.settings.subsetting.signature

/** The signature added to outgoing mail. */
data class EmailSignature(val text: String)
