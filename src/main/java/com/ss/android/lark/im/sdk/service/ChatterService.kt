/*
 * Declares the lookup and update contract for chat users: the login user, individual users,
 * per-chat member records, display names, bots, contacts and a few account settings. Most lookups
 * come in two forms, a synchronous one that returns a map and a callback one. The default methods
 * build on the abstract ones: getChatter goes through fetchChatters, getLocalChatChatter through
 * getChatChattersMap, and fetchBots through loadBotsFrom into loadBots. Each default method reads
 * its result back under the ID it requested.
 */
package com.ss.android.lark.im.sdk.service

import com.bytedance.lark.pb.contact.v1.GetContactsCombineChatResponse
import com.bytedance.lark.pb.contact.v1.GetUserUpdateNamePermissionResponse
import com.bytedance.lark.pb.im.v1.GetChatApplicationBadgeResponse
import com.norriren.framework.callback.IGetDataCallback
import com.ss.android.lark.biz.im.api.BotsResponse
import com.ss.android.lark.biz.im.api.ChatterNameDisplayRule
import com.ss.android.lark.biz.im.api.OpenApp
import com.ss.android.lark.chat.entity.Channel
import com.ss.android.lark.chat.entity.chatter.ChatChatter
import com.ss.android.lark.chat.entity.chatter.Chatter
import com.ss.android.lark.chat.export.entity.chatter.OpenChatter

interface ChatterService {
    
    fun resetState()

    fun getLoginChatter(): Chatter

    fun getLoginChatter(callback: IGetDataCallback<Chatter>)

    fun fetchLoginChatter(callback: IGetDataCallback<Chatter>)

    /**
     * An empty ID returns null without any fetch. Otherwise a one-element list is fetched and the
     * entry under the same ID is read, so the result is also null when the returned map lacks that
     * key.
     */
    fun getChatter(chatterId: String): Chatter? {
        return if (chatterId.isEmpty()) null else fetchChatters(listOf(chatterId)).get(chatterId)
    }

    fun getChatterMap(chatterIds: List<String>): Map<String, Chatter?>

    fun getChatters(chatterIds: List<String>): Map<String, Chatter?>

    fun getChatSelfChatter(chatId: String): ChatChatter?

    fun getChatChatter(chatId: String, chatterId: String): ChatChatter?

    fun getChatChatterMap(chatId: String, chatterIds: List<String>): Map<String, ChatChatter?>

    fun getChatChattersMap(chatId: String?, chatterIds: List<String>): Map<String, ChatChatter?>

    fun loadChatChatterMap(chatId: String, chatterIds: List<String>): Map<String, ChatChatter?>

    /**
     * Uses the same empty-ID short-circuit as getChatter, but reads through getChatChattersMap,
     * which passes the nullable chat ID on unchanged.
     */
    fun getLocalChatChatter(chatId: String?, chatterId: String): ChatChatter? {
        return if (chatterId.isEmpty()) null else getChatChattersMap(chatId, listOf(chatterId)).get(chatterId)
    }

    fun getChatChattersLocal(chatId: String?, chatterIds: List<String>, isFullLocal: Boolean): Map<String, ChatChatter?>

    fun updateChatter(chatter: Chatter): Unit

    fun getOpenChatterDisplayName(chatter: OpenChatter, displayRule: ChatterNameDisplayRule): String?

    fun getDisplayName(chatter: Chatter, displayRule: ChatterNameDisplayRule): String?

    fun fetchChatter(chatterId: String, callback: IGetDataCallback<Chatter>)
    /**
     * The map values are non-null Chatter, unlike getChatters, so an ID with no result can only
     * show up as a missing key.
     */
    fun fetchChatters(chatterIds: List<String>): Map<String, Chatter>
    fun fetchChatterMap(chatterIds: List<String>, callback: IGetDataCallback<Map<String, Chatter>>)
    fun fetchChattersAsync(chatterIds: List<String>, callback: IGetDataCallback<Map<String, Chatter>>)
    fun fetchChatterByAvatar(avatarKey: String, callback: IGetDataCallback<Chatter>)
    fun fetchChatChatter(chatId: String, chatterId: String, callback: IGetDataCallback<ChatChatter?>)
    fun fetchChatChatters(chatId: String, chatterIds: List<String>, callback: IGetDataCallback<Map<String, ChatChatter?>?>)
    fun fetchChatChatterMap(chatId: String, chatterIds: List<String>, callback: IGetDataCallback<Map<String, ChatChatter?>?>)
    fun getLocalizedName(i18nName: String, defaultName: String): String

    /**
     * Always starts at offset 0, so through loadBotsFrom this requests the first page of 20 bots.
     */
    fun fetchBots(callback: IGetDataCallback<BotsResponse>) {
        loadBotsFrom(callback, 0)
    }

    fun loadBots(callback: IGetDataCallback<BotsResponse>, offset: Int, count: Int)

    /**
     * The page size is fixed at 20, so loadBotsFrom(cb, 40) calls loadBots(cb, 40, 20).
     */
    fun loadBotsFrom(callback: IGetDataCallback<BotsResponse>, offset: Int) {
        loadBots(callback, offset, 20)
    }

    /**
     * Returns the member record and the app as one pair, or null instead of a partial result.
     */
    fun getChatAndBot(chatId: String, botId: String): Pair<ChatChatter, OpenApp>?

    fun getCachedLoginChatter(): Chatter?

    fun getCachedChatter(id: String): Chatter?
    fun getCombinedChatContacts(cursor: String, chatId: String, count: Int): GetContactsCombineChatResponse

    fun queryUserContact(contactUserId: String, callback: IGetDataCallback<Boolean?>)

    // 更新频道下面的昵称
    fun updateChannelNickname(channel: Channel, nickName: String, callback: IGetDataCallback<Boolean>)

    fun updateLoginChatterName(name: String, callback: IGetDataCallback<String>)

    fun fetchUserNamePermission(callback: IGetDataCallback<GetUserUpdateNamePermissionResponse>)

    fun fetchChatApplicationBadge(callback: IGetDataCallback<GetChatApplicationBadgeResponse>)

    fun setTimeZone(timezone: String)

}
