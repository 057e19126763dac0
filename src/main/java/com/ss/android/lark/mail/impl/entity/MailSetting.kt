package com.ss.android.lark.mail.impl.entity

import com.bytedance.lark.pb.email.client.v1.AutoCCAction
import com.bytedance.lark.pb.email.client.v1.Setting
import com.bytedance.lark.pb.email.client.v1.SlideAction
import com.bytedance.lark.pb.email.client.v1.StorageLimitNotify
import com.bytedance.lark.pb.email.client.v1.SyncRange
import com.ss.android.lark.mail.impl.settings.subsetting.signature.EmailSignature

/**
 * The settings of one mail account. isMailClientEnabled is null while the server has not said
 * whether the account may use a mail client.
 */
data class MailSetting(
    val isMailClientEnabled: Boolean? = null,
    val accountName: String = "",
    val primaryAddress: MailAddress? = null,
    val aliases: EmailAliasList = EmailAliasList(emptyList()),
    val autoCc: Boolean = false,
    val autoCcAction: AutoCCAction = AutoCCAction.CC,
    val signatureEnabled: Boolean = false,
    val signature: EmailSignature? = null,
    val notificationScope: Setting.NotificationScope = Setting.NotificationScope.ALL,
    val replyLanguage: ReplyLanguage? = null,
    val readReceipt: Boolean = false,
    val syncRange: SyncRange? = null,
    val draftSync: Boolean = false,
    val syncEnabled: Boolean = true,
    val pushEnabled: Boolean = true,
    val autoReply: EmailAutoReply? = null,
    val autoReplyDelay: Int = 0,
    val slideEnabled: Boolean = true,
    val slideAction: SlideAction = SlideAction.ARCHIVE,
    val fontSize: Int = 16,
    val unreadCount: Int = 0,
    val storageLimit: StorageLimitNotify? = null,
    val enabledFeatures: Set<Int> = emptySet(),
    val values: Map<Int, String> = emptyMap()
)
