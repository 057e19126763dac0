package com.ss.android.lark.mail.impl.entity

/** The addresses the account can also send from. */
data class EmailAliasList(val aliases: List<MailAddress>)
