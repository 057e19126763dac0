package com.ss.android.lark.mail.impl.entity

/** What kind of mail account the user is on. */
enum class UserType { NO_ACCOUNT, SERVER_MAIL, MAIL_CLIENT }
