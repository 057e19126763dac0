package com.ss.android.lark.chat.entity.reaction

/** A reaction on a message: its emoji key and who gave it. */
class ReactionInfo(val key: String, val chatterIds: List<String>)
