package com.ss.android.lark.chat.entity.chatter

/** A user or bot. */
open class Chatter @JvmOverloads constructor(val id: String, var name: String, val isBot: Boolean = false, var avatarKey: String? = null)

/** A chatter as a member of one chat, with the nickname used there. */
class ChatChatter(id: String, name: String, val chatId: String, var nickname: String? = null) :
    Chatter(id, name)
