package com.ss.android.lark.chat.entity.message

/** The content of a message. */
abstract class MessageContent

/** How a folded message is shown. */
class MessageFoldDetail(val count: Int)

/** The part of a message that a reply quotes. */
class PartialReplyInfo(val text: String)

/** Where a message being sent stands. */
enum class SendStatus { SENDING, SUCCESS, FAIL }

/** A message to send: its chat and content. */
open class MessageParams<C : MessageContent, E>(val chatId: String, val type: Message.Type, val content: C, val extra: E?)
