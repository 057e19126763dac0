package com.ss.android.lark.mail.impl.entity

/** The user's mail accounts and which of them is current. */
data class AccountInfo(val userId: String?, val accounts: List<MailAccount>, val currentAccountId: String?)
