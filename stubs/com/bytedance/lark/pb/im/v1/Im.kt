// Stand-in for the server's protobuf IM requests and responses (com.bytedance.lark.pb): plain
// fields, builders where the code builds them.
package com.bytedance.lark.pb.im.v1

import com.bytedance.lark.pb.basic.v1.Chat
import com.bytedance.lark.pb.basic.v1.TopicGroup

class GetChatApplicationBadgeResponse(val count: Int)

class GetChatChattersRequest {
    enum class FromScene { DEFAULT, MENTION }
}

class GetChatLimitInfoResponse(val max_count: Int, val count: Int)

class PullMessageLinkMessagesResponse(val messages: List<com.bytedance.lark.pb.basic.v1.Message>)

class GetTopicGroupsRequest(val chat_ids: List<String>, val from_local: Boolean, val need_sync_group: Boolean) {
    class Builder {
        private var chatIds: List<String> = emptyList()
        private var fromLocal = false
        private var needSyncGroup = false
        fun chatIds(ids: List<String>) = apply { chatIds = ids }
        fun fromLocal(local: Boolean) = apply { fromLocal = local }
        fun needSyncGroup(sync: Boolean) = apply { needSyncGroup = sync }
        fun build() = GetTopicGroupsRequest(chatIds, fromLocal, needSyncGroup)
    }
}

class GetTopicGroupsResponse(
    @JvmField val topic_groups: Map<String, TopicGroup>,
    @JvmField val chats: Map<String, Chat>,
    @JvmField val group_option_info: Map<String, GroupOptionInfo>
) {
    class GroupOptionInfo(@JvmField val announce: Boolean, @JvmField val id: String)

    companion object {
        /**
         * ADAPTER here is only the response's Class, used to cast the response; a generated
         * protobuf message's ADAPTER is an object that encodes and decodes it.
         */
        @JvmField
        val ADAPTER = GetTopicGroupsResponse::class.java
    }
}
