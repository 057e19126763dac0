package com.ss.android.lark.mail.impl.entity

/** The account's settings as one value. */
data class SettingsInfo(val setting: MailSetting)
