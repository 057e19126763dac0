/*
 * Fetches one chat's topic group by running a GET_TOPIC_GROUPS command on the injected client. The
 * request always sets fromLocal to false. When useSyncTopic is set and chats are returned, the
 * chat is parsed, its group option info is attached when present, and the topic group is parsed
 * together with that chat. Otherwise only the topic group is parsed. A missing or failed response
 * yields null.
 */
package com.ss.android.lark.im.sdk.service

import android.text.TextUtils

import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.im.v1.GetTopicGroupsRequest
import com.bytedance.lark.pb.im.v1.GetTopicGroupsResponse
import com.bytedance.lark.rustclient.api.BottomBarViewActions
import com.bytedance.lark.rustclient.api.CommandRequest
import com.bytedance.lark.rustclient.api.ResponseUtils
import com.norriren.framework.utils.CollectionUtils
import com.ss.android.lark.chat.entity.chat.ChatOptionInfo
import com.ss.android.lark.chat.entity.thread.TopicGroup
import com.ss.android.lark.parser.internal.ChatParser
import com.ss.android.lark.parser.internal.TopicGroupParser
import com.ss.android.lark.passportc.dwarf.UserScope

import javax.inject.Inject

@UserScope
class TopicGroupServiceImpl @Inject constructor(
    private val client: BottomBarViewActions
) : TopicGroupService {

    override fun getTopicGroup(chatId: String?, useSyncTopic: Boolean): TopicGroup? {
        if (TextUtils.isEmpty(chatId)) {
            return null
        }

        // TextUtils.isEmpty already rejects null, but this check smart-casts chatId to String for
        // listOf.
        chatId ?: return null

        val req = GetTopicGroupsRequest.Builder()
            .chatIds(listOf(chatId))
            .fromLocal(false)
            .needSyncGroup(useSyncTopic)
        val command = CommandRequest(req, GetTopicGroupsResponse.ADAPTER, Command.GET_TOPIC_GROUPS)
        val res = ResponseUtils.getOrNull(client.newCall(command).execute())
        // A non-empty map that holds only other chats still ends in null at the next lookup.
        if (res != null && res.entity != null && CollectionUtils.isNotEmpty(res.entity.topic_groups)) {
            val tgPB = res.entity.topic_groups[chatId]
            tgPB ?: return null
            // Even with useSyncTopic true, an empty chats map falls back to the plain parse.
            return if (useSyncTopic && CollectionUtils.isNotEmpty(res.entity.chats)) {
                val chat = ChatParser.parseChat(res.entity.chats[chatId])
                // If chat is null, no option info is attached and parseTopicGroupWithChat receives
                // null.
                if (chat != null && CollectionUtils.isNotEmpty(res.entity.group_option_info) && res.entity.group_option_info[chatId] != null) {
                    val optionInfo = res.entity.group_option_info[chatId]
                    // The lookup is repeated because a map get result is not smart-cast after the
                    // earlier null check.
                    if (optionInfo != null) {
                        val chatOptionInfo = ChatOptionInfo()
                        chatOptionInfo.setAnnounceIsUnread(optionInfo.announce)
                        chatOptionInfo.setId(optionInfo.id)
                        chat.setChatOptionInfo(chatOptionInfo)
                    }
                }
                TopicGroupParser.parseTopicGroupWithChat(tgPB, chat)
            } else {
                TopicGroupParser.parseTopicGroup(tgPB)
            }
        }
        return null
    }
}
