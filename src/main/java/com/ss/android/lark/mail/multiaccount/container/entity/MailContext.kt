package com.ss.android.lark.mail.multiaccount.container.entity

/** One mail account of one signed-in user: the account that mail services are made for. */
data class MailContext(val userId: String?, val accountId: String?)
