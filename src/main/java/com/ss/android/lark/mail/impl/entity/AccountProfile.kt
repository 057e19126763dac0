package com.ss.android.lark.mail.impl.entity

/** A mail account with its settings; the settings are null while unknown. */
data class AccountProfile(val account: MailAccount, val setting: MailSetting?)
