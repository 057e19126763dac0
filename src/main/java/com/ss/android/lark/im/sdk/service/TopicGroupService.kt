/*
 * Declares a single lookup of a chat's topic group that may yield null.
 */
package com.ss.android.lark.im.sdk.service

import com.ss.android.lark.chat.entity.thread.TopicGroup

interface TopicGroupService {
    fun getTopicGroup(chatId: String?, useSyncTopic: Boolean): TopicGroup?
}
