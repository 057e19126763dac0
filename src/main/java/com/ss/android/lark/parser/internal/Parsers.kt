package com.ss.android.lark.parser.internal

import com.ss.android.lark.chat.entity.chat.Chat
import com.ss.android.lark.chat.entity.message.Message
import com.ss.android.lark.chat.entity.message.MessageInfo
import com.ss.android.lark.chat.entity.message.content.ImageContent
import com.ss.android.lark.chat.entity.message.content.TextContent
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
            lastVisibleMessagePosition = it.last_message_position
        }
    }
}

/** Messages from the server's messages. */
object MessageParser {
    @JvmStatic
    fun parseMessage(pb: PbMessage): MessageInfo {
        val type = Message.Type.valueOf(pb.type)
        val content = if (type == Message.Type.IMAGE) {
            ImageContent(pb.image_key?.let { listOf(Image(it)) })
        } else {
            TextContent(pb.text.orEmpty())
        }
        val message = Message(pb.id, pb.chat_id, pb.position, pb.from_id, type, content)
        message.messageStatus = if (pb.deleted) Message.Status.DELETED else Message.Status.NORMAL
        message.replyCount = pb.reply_count
        message.threadId = pb.thread_id
        return MessageInfo(message)
    }
}

/** Topic groups from the server's messages, with their chat when it was synced. */
object TopicGroupParser {
    @JvmStatic
    fun parseTopicGroup(pb: PbTopicGroup): TopicGroup = TopicGroup(pb.id, null)

    @JvmStatic
    fun parseTopicGroupWithChat(pb: PbTopicGroup, chat: Chat?): TopicGroup = TopicGroup(pb.id, chat)
}
