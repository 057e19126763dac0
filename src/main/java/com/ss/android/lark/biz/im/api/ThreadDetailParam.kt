/*
 * Read-only parameters made through a fluent Builder, whose setters each return the same Builder.
 * build copies the current fields into a new object, so one Builder can make several.
 */
package com.ss.android.lark.biz.im.api

import com.ss.android.lark.chat.entity.message.Message

/** What the thread detail screen opens on: the thread, and the merged message it was reached from. */
class ThreadDetailParam private constructor(
    val threadId: String,
    val fromMergeForward: Boolean,
    val messageId: String?,
    val mergedMessage: Message?
) {
    class Builder {
        /**
         * Fields that are never set build as an empty threadId, fromMergeForward false, and a null
         * messageId and mergedMessage.
         */
        private var threadId = ""
        private var fromMergeForward = false
        private var messageId: String? = null
        private var mergedMessage: Message? = null

        fun threadId(threadId: String) = apply { this.threadId = threadId }
        fun fromMergeForward(fromMergeForward: Boolean) = apply { this.fromMergeForward = fromMergeForward }
        fun messageId(messageId: String?) = apply { this.messageId = messageId }
        fun mergedMessage(mergedMessage: Message?) = apply { this.mergedMessage = mergedMessage }
        fun build() = ThreadDetailParam(threadId, fromMergeForward, messageId, mergedMessage)
    }
}
