/*
 * Answers chatter queries for one user from ChatterServer and MessageServer records, building a
 * fresh Chatter on every call; only per-chat nicknames are held here. A chat chatter exists only
 * when the id is among the chat's member ids. Callbacks are invoked directly on the caller's
 * thread, and the fetch methods that go through answer report a missing record as error 404. Bots
 * are chatters flagged as bots, paged in sorted id order.
 */
package com.ss.android.lark.im.sdk.service

import com.bytedance.lark.pb.contact.v1.GetContactsCombineChatResponse
import com.bytedance.lark.pb.contact.v1.GetUserUpdateNamePermissionResponse
import com.bytedance.lark.pb.im.v1.GetChatApplicationBadgeResponse
import com.bytedance.lark.sdk.ChatterServer
import com.bytedance.lark.sdk.MessageServer
import com.norriren.framework.callback.Entity.ErrorResult
import com.norriren.framework.callback.IGetDataCallback
import com.ss.android.lark.biz.im.api.BotsResponse
import com.ss.android.lark.biz.im.api.ChatterNameDisplayRule
import com.ss.android.lark.biz.im.api.OpenApp
import com.ss.android.lark.chat.entity.Channel
import com.ss.android.lark.chat.entity.chatter.ChatChatter
import com.ss.android.lark.chat.entity.chatter.Chatter
import com.ss.android.lark.chat.export.entity.chatter.OpenChatter
import java.util.TimeZone

/**
 * The IM SDK's chatter service for the signed-in user, over the server's user records. Chat
 * chatters are the chat's members; bots are the chatters marked as bots, in id order.
 */
class ChatterServiceImpl(private val userId: String) : ChatterService {
    /**
     * Keyed as chat id and user id joined by a slash. Only updateChannelNickname writes entries
     * and only resetState clears them.
     */
    private val nicknames = HashMap<String, String>()
    private var timeZone: String = TimeZone.getDefault().id

    /**
     * A server record without a name uses its id as the name, so an unnamed "u1" shows as "u1".
     */
    private fun chatter(id: String): Chatter? = ChatterServer.getChatter(id)?.let { Chatter(it.id, it.name ?: it.id, it.is_bot, it.avatar_key) }

    private fun chatChatter(chatId: String?, id: String): ChatChatter? {
        // When MessageServer has no chat for the id, there is no chat chatter, whatever the
        // chatter id.
        val chat = MessageServer.getChat(chatId) ?: return null
        // A non-member gets null even when a user record exists for that id.
        if (id !in chat.member_ids) return null
        return ChatChatter(id, chatter(id)?.name ?: id, chat.id, nicknames["${chat.id}/$id"])
    }

    /**
     * Turns a null result into onError 404 instead of onSuccess, so callers see a missing chatter
     * as a failure.
     */
    private fun <T> answer(callback: IGetDataCallback<T>, value: T?) =
        if (value != null) callback.onSuccess(value) else callback.onError(ErrorResult(404, "not found"))

    override fun resetState() = nicknames.clear()
    /**
     * Never null: without a server record, it returns a chatter built from the id alone.
     */
    override fun getLoginChatter(): Chatter = chatter(userId) ?: Chatter(userId, userId)
    override fun getLoginChatter(callback: IGetDataCallback<Chatter>) = callback.onSuccess(getLoginChatter())
    override fun fetchLoginChatter(callback: IGetDataCallback<Chatter>) = callback.onSuccess(getLoginChatter())
    /**
     * Unlike getLoginChatter, this gives null when the server has no record.
     */
    override fun getCachedLoginChatter(): Chatter? = chatter(userId)
    override fun getCachedChatter(id: String): Chatter? = chatter(id)
    /**
     * Keeps every requested id as a key and maps unknown ids to null; fetchChatters drops them
     * instead.
     */
    override fun getChatterMap(chatterIds: List<String>): Map<String, Chatter?> = chatterIds.associateWith { chatter(it) }
    override fun getChatters(chatterIds: List<String>): Map<String, Chatter?> = getChatterMap(chatterIds)
    /**
     * Unknown ids are left out, and a repeated id ends up as one entry.
     */
    override fun fetchChatters(chatterIds: List<String>): Map<String, Chatter> = chatterIds.mapNotNull { chatter(it) }.associateBy { it.id }
    override fun fetchChatter(chatterId: String, callback: IGetDataCallback<Chatter>) = answer(callback, chatter(chatterId))
    override fun fetchChatterMap(chatterIds: List<String>, callback: IGetDataCallback<Map<String, Chatter>>) = callback.onSuccess(fetchChatters(chatterIds))
    override fun fetchChattersAsync(chatterIds: List<String>, callback: IGetDataCallback<Map<String, Chatter>>) = callback.onSuccess(fetchChatters(chatterIds))
    /**
     * Takes the first server chatter with that avatar key, then reads it again by id. No match
     * gives error 404.
     */
    override fun fetchChatterByAvatar(avatarKey: String, callback: IGetDataCallback<Chatter>) =
        answer(callback, ChatterServer.getChatters().firstOrNull { it.avatar_key == avatarKey }?.let { chatter(it.id) })
    override fun getChatSelfChatter(chatId: String): ChatChatter? = chatChatter(chatId, userId)
    override fun getChatChatter(chatId: String, chatterId: String): ChatChatter? = chatChatter(chatId, chatterId)
    override fun getChatChatterMap(chatId: String, chatterIds: List<String>) = chatterIds.associateWith { chatChatter(chatId, it) }
    override fun getChatChattersMap(chatId: String?, chatterIds: List<String>) = chatterIds.associateWith { chatChatter(chatId, it) }
    override fun loadChatChatterMap(chatId: String, chatterIds: List<String>) = getChatChatterMap(chatId, chatterIds)
    override fun getChatChattersLocal(chatId: String?, chatterIds: List<String>, isFullLocal: Boolean) = getChatChattersMap(chatId, chatterIds)
    /**
     * A non-member reaches onSuccess as null rather than onError.
     */
    override fun fetchChatChatter(chatId: String, chatterId: String, callback: IGetDataCallback<ChatChatter?>) = callback.onSuccess(chatChatter(chatId, chatterId))
    override fun fetchChatChatters(chatId: String, chatterIds: List<String>, callback: IGetDataCallback<Map<String, ChatChatter?>?>) = callback.onSuccess(getChatChatterMap(chatId, chatterIds))
    override fun fetchChatChatterMap(chatId: String, chatterIds: List<String>, callback: IGetDataCallback<Map<String, ChatChatter?>?>) = callback.onSuccess(getChatChatterMap(chatId, chatterIds))
    override fun updateChatter(chatter: Chatter) {
        // Only the name is copied onto the stored record. An id the server does not know changes
        // nothing.
        ChatterServer.getChatter(chatter.id)?.let { it.name = chatter.name; ChatterServer.putChatter(it) }
    }
    /**
     * The alias wins only under ALIAS_FIRST and only when it is non-empty; otherwise the plain
     * name is used.
     */
    override fun getOpenChatterDisplayName(chatter: OpenChatter, displayRule: ChatterNameDisplayRule): String? =
        if (displayRule == ChatterNameDisplayRule.ALIAS_FIRST && !chatter.alias.isNullOrEmpty()) chatter.alias else chatter.name
    /**
     * Only a ChatChatter carries a nickname, so a plain Chatter always shows its name.
     */
    override fun getDisplayName(chatter: Chatter, displayRule: ChatterNameDisplayRule): String? =
        if (displayRule == ChatterNameDisplayRule.ALIAS_FIRST && chatter is ChatChatter && !chatter.nickname.isNullOrEmpty()) chatter.nickname else chatter.name
    /**
     * An empty localized name falls back to the default, so ("", "Bob") gives "Bob".
     */
    override fun getLocalizedName(i18nName: String, defaultName: String): String = i18nName.ifEmpty { defaultName }
    override fun loadBots(callback: IGetDataCallback<BotsResponse>, offset: Int, count: Int) {
        val bots = ChatterServer.getChatters().filter { it.is_bot }.map { it.id }.sorted()
        // The flag is true while bots remain after this page: with 5 bots, offset 2 and count 2
        // returns the third and fourth ids and true, since 4 < 5.
        callback.onSuccess(BotsResponse(bots.drop(offset).take(count), offset + count < bots.size))
    }
    override fun getChatAndBot(chatId: String, botId: String): Pair<ChatChatter, OpenApp>? =
        chatChatter(chatId, botId)?.takeIf { chatter(botId)?.isBot == true }?.let { it to OpenApp(botId) }
    override fun getCombinedChatContacts(cursor: String, chatId: String, count: Int): GetContactsCombineChatResponse {
        val ids = MessageServer.getChat(chatId)?.member_ids.orEmpty()
        // The cursor is a start index written as text, and a non-numeric cursor starts at 0. The
        // next cursor is start plus count even past the end: cursor "10", count 20 and 15 members
        // give 5 ids and cursor "30".
        val start = cursor.toIntOrNull() ?: 0
        return GetContactsCombineChatResponse(ids.drop(start).take(count), (start + count).toString())
    }
    /**
     * True whenever the server has a user record for the id.
     */
    override fun queryUserContact(contactUserId: String, callback: IGetDataCallback<Boolean?>) = callback.onSuccess(chatter(contactUserId) != null)
    override fun updateChannelNickname(channel: Channel, nickName: String, callback: IGetDataCallback<Boolean>) {
        // Sets the signed-in user's nickname for this channel, which chatChatter reads back when
        // the channel id matches the chat's id.
        nicknames["${channel.id}/$userId"] = nickName
        callback.onSuccess(true)
    }
    override fun updateLoginChatterName(name: String, callback: IGetDataCallback<String>) {
        // Goes through updateChatter, so if the signed-in user has no server record nothing is
        // stored, yet the callback still receives the name.
        updateChatter(Chatter(userId, name))
        callback.onSuccess(name)
    }
    override fun fetchUserNamePermission(callback: IGetDataCallback<GetUserUpdateNamePermissionResponse>) =
        callback.onSuccess(GetUserUpdateNamePermissionResponse(chatter(userId) != null))
    override fun fetchChatApplicationBadge(callback: IGetDataCallback<GetChatApplicationBadgeResponse>) =
        callback.onError(ErrorResult(501, "applications are not kept by the server"))
    override fun setTimeZone(timezone: String) { timeZone = timezone }
}
