package com.ss.android.lark.myai.export.model

/** Whether a chat mode of the assistant is on. */
class ChatModeState(val chatModeId: String, val enabled: Boolean)

/** A down vote on an answer, with the user's reason. */
class DownVoteFeedbackParam(val messageId: String, val reason: String)
