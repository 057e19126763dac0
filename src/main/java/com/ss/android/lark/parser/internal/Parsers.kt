/*
 * Turns server protobuf models into the chat module's entities. ChatParser copies a chat's id,
 * name, members and position fields. MessageParser picks a content type from the message type and
 * recurses into merge-forwarded messages. TopicGroupParser wraps a topic group id with an optional
 * chat. MessageParser asks ChatterServer for sender names only while building a forwarded thread.
 */
package com.ss.android.lark.parser.internal

import com.bytedance.lark.sdk.ChatterServer
import com.ss.android.lark.chat.entity.chat.Chat
import com.ss.android.lark.chat.entity.chatter.Chatter
import com.ss.android.lark.chat.entity.message.Message
import com.ss.android.lark.chat.entity.message.MessageInfo
import com.ss.android.lark.chat.entity.message.content.ImageContent
import com.ss.android.lark.chat.entity.message.content.MergeForwardContent
import com.ss.android.lark.chat.entity.message.content.TextContent
import com.ss.android.lark.chat.entity.thread.ThreadInfo
import com.ss.android.lark.chat.entity.thread.TopicGroup
import com.ss.android.lark.widget.richtext.Image
import com.bytedance.lark.pb.basic.v1.Chat as PbChat
import com.bytedance.lark.pb.basic.v1.Message as PbMessage
import com.bytedance.lark.pb.basic.v1.TopicGroup as PbTopicGroup

/** Chats from the server's messages. */
object ChatParser {
    @JvmStatic
    fun parseChat(pb: PbChat?): Chat? = pb?.let {
        Chat(it.id, it.name).apply {
            memberIds = it.member_ids
            firstMessagePosition = it.first_message_position
            // The server's last message position is stored as the last visible position.
            lastVisibleMessagePosition = it.last_message_position
        }
    }
}

/** Messages from the server's messages. */
object MessageParser {
    @JvmStatic
    fun parseMessage(pb: PbMessage): MessageInfo {
        val type = Message.Type.valueOf(pb.type)
        // Every type other than image and merge-forward is read as text, and a null text becomes
        // an empty string.
        val content = when (type) {
            // An image message with no image key gets null images, not an empty list.
            Message.Type.IMAGE -> ImageContent(pb.image_key?.let { listOf(Image(it)) })
            Message.Type.MERGE_FORWARD -> parseMergeForward(pb)
            else -> TextContent(pb.text.orEmpty())
        }
        val message = Message(pb.id, pb.chat_id, pb.position, pb.from_id, type, content)
        message.messageStatus = if (pb.deleted) Message.Status.DELETED else Message.Status.NORMAL
        message.replyCount = pb.reply_count
        message.threadId = pb.thread_id
        return MessageInfo(message)
    }

    /** The forwarded messages; a forwarded thread is owned by its root message's sender. */
    private fun parseMergeForward(pb: PbMessage): MergeForwardContent {
        // Each forwarded message goes through parseMessage itself, so nested forwards recurse to
        // any depth.
        val messages = pb.merge_messages.map { parseMessage(it).message }
        // A thread is built only when there is a merge thread id and at least one forwarded
        // message, and the first message is taken as the root. Its reply count is the rest of the
        // list, e.g. 4 forwarded messages give 3. The sender's name falls back to their id when
        // ChatterServer has no chatter.
        val thread = messages.firstOrNull()?.takeIf { pb.merge_thread_id != null }?.let { root ->
            ThreadInfo(pb.merge_thread_id, root.chatId, Chatter(root.fromId, ChatterServer.getChatter(root.fromId)?.name ?: root.fromId), messages.size - 1)
        }
        return MergeForwardContent(messages, thread)
    }
}

/** Topic groups from the server's messages, with their chat when it was synced. */
object TopicGroupParser {
    /**
     * Without a chat; parseTopicGroupWithChat takes one when the caller has it.
     */
    @JvmStatic
    fun parseTopicGroup(pb: PbTopicGroup): TopicGroup = TopicGroup(pb.id, null)

    @JvmStatic
    fun parseTopicGroupWithChat(pb: PbTopicGroup, chat: Chat?): TopicGroup = TopicGroup(pb.id, chat)
}
