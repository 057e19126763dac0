package com.ss.android.lark.mail.impl.entity

/** The kind of mail client configuration an account uses. */
class MailClientConfig {
    enum class MailType { SERVER_MAIL, MAIL_CLIENT }
}
