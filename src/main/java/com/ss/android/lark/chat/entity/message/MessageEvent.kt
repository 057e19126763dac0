package com.ss.android.lark.chat.entity.message

/** A change to a message of a list: added, updated or removed. */
class MessageEvent(val type: Type, val messageInfo: MessageInfo) {
    enum class Type { ADDED, UPDATED, REMOVED }
}
