package com.ss.android.lark.biz.im.api.message.params

/** Parameters that extensions hand to the message list, one per class. */
open class MessageParams
