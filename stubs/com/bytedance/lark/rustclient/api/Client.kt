// Stand-in for the native SDK's command client: answers each command from the in-memory server
// (com.bytedance.lark.sdk.MessageServer) instead of the native SDK.
package com.bytedance.lark.rustclient.api

import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.im.v1.GetTopicGroupsRequest
import com.bytedance.lark.pb.im.v1.GetTopicGroupsResponse
import com.bytedance.lark.sdk.MessageServer

/** A command with its request (or the request's builder) and the type of its response. */
class CommandRequest<T>(val request: Any, val adapter: Class<T>, val command: Command)

/** A command's response: its entity, or the error code. */
class CommandResponse<T>(@JvmField val entity: T?, @JvmField val errorCode: Int)

object ResponseUtils {
    @JvmStatic
    fun <T> getOrNull(response: CommandResponse<T>): CommandResponse<T>? = if (response.errorCode == 0) response else null
}

/** The command client: a call runs its command against the server when executed. */
class BottomBarViewActions {
    fun interface Call<T> {
        fun execute(): CommandResponse<T>
    }

    fun <T> newCall(request: CommandRequest<T>): Call<T> = Call {
        when (request.command) {
            Command.GET_TOPIC_GROUPS -> {
                val req = (request.request as? GetTopicGroupsRequest.Builder)?.build() ?: request.request as GetTopicGroupsRequest
                CommandResponse(request.adapter.cast(topicGroups(req)), 0)
            }
            else -> throw IllegalArgumentException("no server answers ${request.command} here")
        }
    }

    private fun topicGroups(req: GetTopicGroupsRequest): GetTopicGroupsResponse {
        val groups = req.chat_ids.mapNotNull { id -> MessageServer.getTopicGroup(id)?.let { id to it } }.toMap()
        val chats = if (req.need_sync_group) req.chat_ids.mapNotNull { id -> MessageServer.getChat(id)?.let { id to it } }.toMap() else emptyMap()
        val options = req.chat_ids.mapNotNull { id ->
            MessageServer.getAnnounceUnread(id)?.let { id to GetTopicGroupsResponse.GroupOptionInfo(it, id) }
        }.toMap()
        return GetTopicGroupsResponse(groups, chats, options)
    }
}
