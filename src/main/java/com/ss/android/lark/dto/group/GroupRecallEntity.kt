package com.ss.android.lark.dto.group

/** A chatter's messages recalled from a group. */
class GroupRecallEntity(val chatId: String, val chatterId: String)
