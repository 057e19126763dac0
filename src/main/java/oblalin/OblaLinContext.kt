package oblalin

import com.ss.android.lark.mail.impl.entity.MailDraft

/**
 * OblaLin 的上下文: 原文选段, 选段的文本, 引用内容以及草稿快照
 */
data class OblaLinContext(
    val originalSelection: String, // 默认的原文选段
    val isOriginalCollapsed: Boolean, // 原文是否为折叠状态
    val selectionRange: String, // 原文的selection Range
    val selectionTop: Int, // 选段的顶部位置
    val selectionText: String, // 默认的原文选段 在web侧的文本内容
    val hasHistoryQuote: Boolean, // 默认是否有引用
    val historyQuoteText: String, // 原文的引用邮件的文本
    val draftSnapShot: MailDraft? // 草稿的快照
)
