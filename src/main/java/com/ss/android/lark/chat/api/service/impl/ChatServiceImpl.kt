/*
 * Implements IChatService for one user directly on MessageServer and ChatterServer data. Reads go
 * through chat(), which parses the server's chat and marks whether this user is a member.
 * Membership changes edit the server chat's member_ids in place through changeMembers and then
 * read the chat again. Callback methods report through answer, so a missing chat becomes a 404
 * error, and operations with no server data fail with 501 through unsupported. Member lists are
 * paged in memory from the full list.
 */
package com.ss.android.lark.chat.api.service.impl

import android.content.Context
import com.bytedance.lark.pb.im.v1.GetChatChattersRequest
import com.bytedance.lark.pb.im.v1.GetChatLimitInfoResponse
import com.bytedance.lark.sdk.ChatterServer
import com.bytedance.lark.sdk.MessageServer
import com.norriren.framework.callback.Entity.ErrorResult
import com.norriren.framework.callback.IGetDataCallback
import com.ss.android.lark.biz.im.api.ChatQRCodeInfoResponse
import com.ss.android.lark.biz.im.api.ImageHistoryResponse
import com.ss.android.lark.biz.im.api.ProfileSource
import com.ss.android.lark.chat.api.service.IChatService
import com.ss.android.lark.chat.entity.chat.AddChatChatterApply
import com.ss.android.lark.chat.entity.chat.AvatarMeta
import com.ss.android.lark.chat.entity.chat.Chat
import com.ss.android.lark.chat.entity.chat.ChatAnnouncement
import com.ss.android.lark.chat.entity.chat.ChatBasicInfo
import com.ss.android.lark.chat.entity.chat.ChatDetail
import com.ss.android.lark.chat.entity.chat.ChatSetting
import com.ss.android.lark.chat.entity.chat.ChatShareInfo
import com.ss.android.lark.chat.entity.chat.PickChatEntity
import com.ss.android.lark.chat.entity.chatter.ChatChatter
import com.ss.android.lark.chat.entity.chatter.Chatter
import com.ss.android.lark.chat.entity.message.Message
import com.ss.android.lark.chat.export.entity.chat.OpenChat
import com.ss.android.lark.dto.chat.ChatLinkInfoResponse
import com.ss.android.lark.dto.chat.ChatLinkTokenResponse
import com.ss.android.lark.dto.chat.ChatQRCodeTokenResponse
import com.ss.android.lark.dto.group.GroupRecallEntity
import com.ss.android.lark.parser.internal.ChatParser
import com.ss.android.lark.parser.internal.MessageParser
import com.ss.android.lark.widget.richtext.RichText
import chatdata.BottomBarControl
import chatdata.ChatChatterPage
import chatdata.ChatExtension
import chatdata.MvpPresenterBase

/**
 * The chat service of one signed-in user, over the messaging server: chats are seen from this
 * user (isMember), members are read and changed on the server. What the server does not keep
 * (announcements, links, QR codes, permissions, settings) is reported to the callback as an error.
 */
class ChatServiceImpl(private val userId: String) : IChatService {

    /**
     * Parses the server chat and recomputes isMember on every call from whether this service's
     * user id is among memberIds; null when no chat comes back for the id.
     */
    private fun chat(id: String?): Chat? = ChatParser.parseChat(MessageServer.getChat(id))?.apply { isMember = userId in memberIds }

    /**
     * A non-null value goes to onSuccess, a null one to onError with code 404; with no callback
     * nothing happens.
     */
    private fun <T> answer(callback: IGetDataCallback<T>?, value: T?) {
        if (value != null) callback?.onSuccess(value) else callback?.onError(ErrorResult(404, "not found"))
    }

    /**
     * Reports code 501. The expression is null when the callback is null, which is why callers end
     * with ?: Unit to return Unit.
     */
    private fun unsupported(callback: IGetDataCallback<*>?) = callback?.onError(ErrorResult(501, "not kept by the server"))

    /**
     * Edits the server chat in place and returns it read again, or null when the chat is unknown.
     * Adds run before removes, so an id in both lists ends up removed: members [a, b] with add [c,
     * a] and remove [b] become [a, c].
     */
    private fun changeMembers(chatId: String?, add: Iterable<String>?, remove: Iterable<String>?): Chat? {
        val pb = MessageServer.getChat(chatId) ?: return null
        // Locks on the chat object so concurrent edits of one chat's member list do not
        // interleave.
        synchronized(pb) {
            // Ids already present are skipped, so repeats in the input are added once.
            add?.forEach { if (it !in pb.member_ids) pb.member_ids.add(it) }
            remove?.forEach { pb.member_ids.remove(it) }
        }
        return chat(chatId)
    }

    /**
     * Uses the id as the name when ChatterServer does not know the chatter.
     */
    private fun chatter(chatId: String, id: String) = ChatChatter(id, ChatterServer.getChatter(id)?.name ?: id, chatId)

    /**
     * Empty for an unknown chat; chatId must be non-null whenever the chat has members, or the !!
     * throws.
     */
    private fun members(chatId: String?): List<ChatChatter> = chat(chatId)?.memberIds.orEmpty().map { chatter(chatId!!, it) }

    /**
     * With 5 members, offset 2 and count 2 give the third and fourth with hasMore true (4 < 5);
     * offset 3 gives the last two with hasMore false. A negative offset or count makes drop or
     * take throw.
     */
    private fun page(chatId: String?, offset: Int, count: Int): ChatChatterPage {
        val all = members(chatId)
        return ChatChatterPage(all.drop(offset).take(count), offset + count < all.size)
    }

    override fun getChatById(chatId: String?): Chat? = chat(chatId)
    override fun getChatById(chatId: String?, callback: IGetDataCallback<Chat>?) = answer(callback, chat(chatId))
    override fun getChatByIdFromNet(chatId: String?): Chat? = chat(chatId)
    override fun getLocalChat(chatId: String?): Chat? = chat(chatId)
    /**
     * Same lookup as syncGetChatsByIds.
     */
    override fun getLocalChats(chatIds: MutableList<String>?): MutableMap<String, Chat> = syncGetChatsByIds(chatIds)
    /**
     * Unknown ids are dropped and repeated ids collapse to one entry keyed by chat id.
     */
    override fun syncGetChatsByIds(chatIds: MutableList<String>?): MutableMap<String, Chat> =
        chatIds.orEmpty().mapNotNull { chat(it) }.associateBy { it.id }.toMutableMap()
    /**
     * Member count is the size of memberIds.
     */
    override fun getChatBasicInfo(chatId: String?): ChatBasicInfo? = chat(chatId)?.let { ChatBasicInfo(it.id, it.name, it.memberIds.size) }
    override fun getChatDetail(chatId: String): ChatDetail? = chat(chatId)?.let { ChatDetail(it, "") }
    /**
     * The message count serves as the last position.
     */
    override fun getChatLastPosition(chatid: String?): Int = MessageServer.getMessageCount(chatid)
    /**
     * Asks for one message starting at the position equal to the count, the same start-and-count
     * form used below to read a whole chat from position 1; an empty result gives null.
     */
    override fun getLastMessage(chatId: String?): Message? =
        MessageServer.getMessages(chatId, MessageServer.getMessageCount(chatId), 1).firstOrNull()?.let { MessageParser.parseMessage(it).message }
    /**
     * Checks the given Chat's own memberIds, not the server's current list.
     */
    override fun checkLoginUserExistedInLocalChat(chat: Chat?): Boolean = chat?.memberIds?.contains(userId) == true
    override fun checkSelfInChat(chatIdList: MutableList<String>?, callback: IGetDataCallback<Boolean>?) {
        // Unknown chats count as not joined; an empty or null list yields true, since all holds
        // trivially.
        callback?.onSuccess(chatIdList.orEmpty().all { chat(it)?.isMember == true })
    }
    /**
     * True when the chat exists on the server.
     */
    override fun checkChatStatus(chatId: String?, callback: IGetDataCallback<Boolean>?) = callback?.onSuccess(chat(chatId) != null) ?: Unit
    /**
     * Throws on every call; there is no callback to report through.
     */
    override fun getChatLimitInfo(chatId: String): GetChatLimitInfoResponse = throw UnsupportedOperationException("not kept by the server")

    /**
     * This user comes first, then the given ids, then the members of each picked chat; the
     * LinkedHashSet drops repeats and keeps that order. The created chat is read back through
     * chat(), so the callback gets 404 if it cannot be parsed.
     */
    override fun createChatWithMembers(groupId: String?, chaterIds: MutableIterable<String>?, entities: Iterable<PickChatEntity>?, fromSource: Int, callback: IGetDataCallback<Chat>?) {
        val ids = LinkedHashSet<String>().apply {
            add(userId)
            chaterIds?.let { addAll(it) }
            entities?.forEach { e -> addAll(MessageServer.getChat(e.chatId)?.member_ids.orEmpty()) }
        }
        answer(callback, chat(MessageServer.createChat(groupId.orEmpty(), ids.toList()).id))
    }
    /**
     * The add methods from here to addChatChattersByDepartment go through changeMembers with
     * nothing to remove and answer with the updated chat, or 404 when it is unknown.
     */
    override fun addChatMembers(groupId: String?, chaterIds: Iterable<String>?, callback: IGetDataCallback<Chat>?) = answer(callback, changeMembers(groupId, chaterIds, null))
    override fun addChatChatters(chatId: String, linkedUrl: String, chatterIds: MutableList<String>, callback: IGetDataCallback<Chat>?) = answer(callback, changeMembers(chatId, chatterIds, null))
    override fun updateChatChatters(groupId: String?, newOwnerId: String?, chaterIds: MutableIterable<String>?, callback: IGetDataCallback<Chat>?) = answer(callback, changeMembers(groupId, chaterIds, null))
    override fun addChatChattersByDepartment(teamId: Long, groupId: String?, ids: MutableList<String>?, callback: IGetDataCallback<Chat>?) = answer(callback, changeMembers(groupId, ids, null))
    /**
     * Members of every picked chat are merged; ids already in the chat are skipped by
     * changeMembers.
     */
    override fun addChatsToGroup(groupId: String?, entities: MutableList<PickChatEntity>?, callback: IGetDataCallback<Chat>?) =
        answer(callback, changeMembers(groupId, entities.orEmpty().flatMap { MessageServer.getChat(it.chatId)?.member_ids.orEmpty() }, null))
    override fun removeChatMembers(groupId: String?, chaterIds: MutableIterable<String>?, fromSource: Int, callback: IGetDataCallback<Chat>?) = answer(callback, changeMembers(groupId, null, chaterIds))
    /**
     * Applies both lists in one edit and answers true, or 404 when the chat is unknown.
     */
    override fun removeChatters(chatId: String?, toAddUserIds: MutableList<String>?, toDelUserIds: MutableList<String>?, callback: IGetDataCallback<Boolean>?) =
        answer(callback, changeMembers(chatId, toAddUserIds, toDelUserIds)?.let { true })
    override fun addChatChattersToGroup(teamId: Long, chatId: String?, chatterIds: MutableList<String>?, reason: String?, callback: IGetDataCallback<Boolean>?) =
        answer(callback, changeMembers(chatId, chatterIds, null)?.let { true })
    /**
     * Joining by link or QR code reports 501 through unsupported.
     */
    override fun joinGroupViaLink(token: String?, callback: IGetDataCallback<Chat>?) = unsupported(callback) ?: Unit
    override fun joinGroupViaQRCode(chatId: String?, inviterId: String?, token: String?, callback: IGetDataCallback<Chat>?) = unsupported(callback) ?: Unit
    /**
     * Renames the server chat object directly; for an unknown chat nothing changes and the
     * callback gets 404.
     */
    override fun renameChat(chatId: String?, chatName: String?, callback: IGetDataCallback<Chat>?) {
        MessageServer.getChat(chatId)?.name = chatName
        answer(callback, chat(chatId))
    }
    override fun updateChatTitle(chatId: String?, chatName: String?, callback: IGetDataCallback<Chat?>) {
        MessageServer.getChat(chatId)?.name = chatName
        answer(callback, chat(chatId))
    }
    /**
     * The whole member list, unpaged.
     */
    override fun getChatChatters(chatId: String, callback: IGetDataCallback<MutableList<ChatChatter>>?) = callback?.onSuccess(members(chatId).toMutableList()) ?: Unit
    /**
     * The same members, widened to the Chatter type.
     */
    override fun getChatters(chatId: String?, callback: IGetDataCallback<MutableList<Chatter>>?) = callback?.onSuccess(members(chatId).toMutableList<Chatter>()) ?: Unit
    /**
     * The page is cut from the full member list by offset and count alone.
     */
    override fun getChatChatterList(chatId: String, keyword: String?, offset: Int, asc: Boolean, count: Int): ChatChatterPage = page(chatId, offset, count)
    override fun searchChatChatters(chatId: String, scene: GetChatChattersRequest.FromScene, keyword: String?, offset: Int, count: Int, asc: Boolean, sliceSize: Int): ChatChatterPage = page(chatId, offset, count)
    /**
     * Always the first page, of count members.
     */
    override fun getChatChattersPage(chatId: String, keyword: String?, asc: Boolean, fromScene: GetChatChattersRequest.FromScene?, count: Int, callback: IGetDataCallback<ChatChatterPage>?, sliceSize: Int) =
        callback?.onSuccess(page(chatId, 0, count)) ?: Unit
    /**
     * sliceSize serves as the page size here.
     */
    override fun getChatMembers(chatId: String, keyword: String?, asc: Boolean, callback: IGetDataCallback<ChatChatterPage>?, sliceSize: Int) = callback?.onSuccess(page(chatId, 0, sliceSize)) ?: Unit
    override fun getChatChattersList(chatId: String, keyword: String?, asc: Boolean, count: Int, callback: IGetDataCallback<ChatChatterPage>?, sliceSize: Int) = callback?.onSuccess(page(chatId, 0, count)) ?: Unit
    override fun searchChatChattersByScene(chatId: String, scene: GetChatChattersRequest.FromScene, keyword: String?, offset: Int, asc: Boolean, count: Int, callback: IGetDataCallback<ChatChatterPage>?, sliceSize: Int) =
        callback?.onSuccess(page(chatId, offset, count)) ?: Unit
    /**
     * Maps each asked id to whether it is a member; for an unknown chat every id maps to false.
     */
    override fun filterGroupChatter(chatId: String?, chatterIds: MutableList<String>?, callBack: IGetDataCallback<MutableMap<String, Boolean>>?) {
        val memberIds = chat(chatId)?.memberIds.orEmpty()
        callBack?.onSuccess(chatterIds.orEmpty().associateWith { it in memberIds }.toMutableMap())
    }
    /**
     * The first member other than this user, or null if there is none.
     */
    override fun getOtherP2PChatterId(thisChat: Chat?): String? = thisChat?.memberIds?.firstOrNull { it != userId }
    /**
     * A p2p chat here is one with exactly two members that include both this user and chatterId.
     */
    override fun getP2pChatByChatterId(chatterId: String?): Chat? = MessageServer.getChats()
        .firstOrNull { it.member_ids.size == 2 && userId in it.member_ids && chatterId in it.member_ids }?.let { chat(it.id) }
    /**
     * Creates the two-member chat when none exists; the !! throws if the new chat cannot be read
     * back.
     */
    override fun syncGetP2pChatCreatedByChatterId(chatterId: String, loginUserId: String?): Chat =
        getP2pChatByChatterId(chatterId) ?: chat(MessageServer.createChat("", listOf(userId, chatterId)).id)!!
    /**
     * A null chatterId is answered with 404.
     */
    override fun getP2pChatCreatedByChatterId(chatterId: String?, callback: IGetDataCallback<Chat?>) =
        answer(callback, chatterId?.let { syncGetP2pChatCreatedByChatterId(it, userId) })
    /**
     * Each chatter id maps to its p2p chat's id and name, creating chats as needed.
     */
    override fun putP2PChats(chatterIds: MutableList<String>?, uiCallBack: IGetDataCallback<Map<String, OpenChat>>?) = uiCallBack?.onSuccess(
        chatterIds.orEmpty().associateWith { id -> syncGetP2pChatCreatedByChatterId(id, userId).let { OpenChat(it.id, it.name) } }) ?: Unit
    /**
     * For each entity, reads every message of its chat from position 1 and deletes those sent by
     * its chatter.
     */
    override fun recallGroupMessages(entities: MutableList<GroupRecallEntity>?, chatId: String?, callback: IGetDataCallback<MutableList<GroupRecallEntity>>?) {
        entities.orEmpty().forEach { e ->
            MessageServer.getMessages(e.chatId, 1, MessageServer.getMessageCount(e.chatId)).filter { it.from_id == e.chatterId }.forEach { MessageServer.deleteMessage(it.id) }
        }
        // Answers with the entities as given, or an empty list for null.
        callback?.onSuccess(entities ?: mutableListOf())
    }
    override fun syncChatChatters(subscribeChatIds: MutableList<String>?, unSubscribeChatIds: MutableList<String>?) {}
    /**
     * Reports the id, empty for null, and whether the chat exists.
     */
    override fun getChatStatus(chatId: String?, key: String?, requestID: String?, isFromServer: Boolean): BottomBarControl = BottomBarControl(chatId.orEmpty(), chat(chatId) != null)
    override fun getChatLinkPreview(chatId: String?, key: String?, requestID: String?, isFromServer: Boolean, callback: IGetDataCallback<BottomBarControl>?) =
        callback?.onSuccess(getChatStatus(chatId, key, requestID, isFromServer)) ?: Unit
    /**
     * Collects the ids of the chat's IMAGE messages in order and keeps the last count of them:
     * five images with count 2 give the last two. A negative count makes takeLast throw.
     */
    override fun getChatImageHistory(chatId: String?, messageId: String?, direction: ImageHistoryResponse.Direction?, resourceTypeList: MutableList<ImageHistoryResponse.ResourceType>?, count: Int): ImageHistoryResponse =
        ImageHistoryResponse(MessageServer.getMessages(chatId, 1, MessageServer.getMessageCount(chatId)).filter { it.type == Message.Type.IMAGE.name }.map { it.id }.takeLast(count))

    /**
     * Each method from here to the end reports 501 through unsupported, except
     * getLocalChatSetting.
     */
    override fun queryOfficialOncallFlag(messageId: String?, callback: IGetDataCallback<Boolean>?) = unsupported(callback) ?: Unit
    override fun updateChatInfo(messageId: String?, joinToken: String?, callback: IGetDataCallback<Chat>?) = unsupported(callback) ?: Unit
    override fun updateTabPermission(chatId: String?, chatTabPermissionSetting: Chat.ChatTabPermissionSetting?, callback: IGetDataCallback<Chat>?) = unsupported(callback) ?: Unit
    override fun addChatChatterApply(chatId: String?, ways: AddChatChatterApply.Ways?, chatterIds: MutableList<String>?, reason: String?, inviterId: String?, joinToken: String?, eventId: String?, teamId: Long?, callback: IGetDataCallback<Boolean>?) = unsupported(callback) ?: Unit
    override fun addChatChatterByApply(chatId: String?, ways: AddChatChatterApply.Ways?, chatterIds: MutableList<String>?, reason: String?, inviterId: String?, joinToken: String?, callback: IGetDataCallback<Boolean>?) = unsupported(callback) ?: Unit
    override fun applyChatChatters(chatId: String, ways: AddChatChatterApply.Ways, chatterIds: MutableList<String>, reason: String?, linkedPage: String?, callback: IGetDataCallback<Boolean>?) = unsupported(callback) ?: Unit
    override fun updateChatChatterStatus(chatId: String?, inviteeId: String?, status: AddChatChatterApply.Status?, callback: IGetDataCallback<Boolean>?) = unsupported(callback) ?: Unit
    override fun updateChatSetting(chatId: String?, needApply: Boolean, callback: IGetDataCallback<Chat>?) = unsupported(callback) ?: Unit
    override fun updateChatPermissions(chatId: String?, enable: Boolean, addMemberPermission: Chat.AddMemberPermission?, shareCardPermission: Chat.ShareCardPermission?, callback: IGetDataCallback<Chat>?) = unsupported(callback) ?: Unit
    override fun getChatQRCode(token: String?, callback: IGetDataCallback<ChatQRCodeInfoResponse>?) = unsupported(callback) ?: Unit
    override fun updateShareStatus(token: MutableList<String>?, status: ChatShareInfo.ShareStatus?, callback: IGetDataCallback<Boolean>?) = unsupported(callback) ?: Unit
    override fun getChatSetting(chatId: String?, isRemind: Boolean, callback: IGetDataCallback<ChatSetting>?) = unsupported(callback) ?: Unit
    /**
     * No local settings are kept, so the result is always null.
     */
    override fun getLocalChatSetting(chatId: String?): ChatSetting? = null
    override fun updateTopNoticePermission(chatId: String?, topNoticePermissionSetting: Chat.TopNoticePermissionSetting?, callback: IGetDataCallback<Chat>?) = unsupported(callback) ?: Unit
    override fun getChatLinkInfo(token: String?, callback: IGetDataCallback<ChatLinkInfoResponse>) = unsupported(callback) ?: Unit
    override fun getChatQRCodeToken(chatId: String?, expireDay: Int, isUnLimited: Boolean, callback: IGetDataCallback<ChatQRCodeTokenResponse>?) = unsupported(callback) ?: Unit
    override fun getChatLinkToken(chatId: String?, expireDays: Int, isUnLimited: Boolean, callback: IGetDataCallback<ChatLinkTokenResponse>?) = unsupported(callback) ?: Unit
    override fun updateChatLimit(chatId: String, messagePosition: Int, offset: Int, callback: IGetDataCallback<Void>?) = unsupported(callback) ?: Unit
    override fun updateChatProfile(chatId: String?, avatarKey: String?, avatarMeta: AvatarMeta?, richText: RichText?, callback: IGetDataCallback<Chat>?) = unsupported(callback) ?: Unit
    override fun updateChatNickname(chatId: String?, ownerId: String?, cancelableGetDataCallback: IGetDataCallback<Chat>?) = unsupported(cancelableGetDataCallback) ?: Unit
    override fun updateChatAnnouncement(chatId: String?, strDesc: String?, cancelableGetDataCallback: IGetDataCallback<Chat>?) = unsupported(cancelableGetDataCallback) ?: Unit
    override fun getChatAnnouncement(chatId: String?, cursor: String?, callback: IGetDataCallback<ChatAnnouncement>?) = unsupported(callback) ?: Unit
    override fun updateChatPostPermission(chatId: String, postType: Chat.PostType, addChatters: MutableList<String>?, deleteChatters: MutableList<String>?, callback: IGetDataCallback<Boolean>?) = unsupported(callback) ?: Unit
    override fun getChatFileList(chatId: String?, cursor: String?, count: Int, callback: IGetDataCallback<MvpPresenterBase>?) = unsupported(callback) ?: Unit
    override fun getChatExtension(chatId: String?, cursor: String?, count: Int, callback: IGetDataCallback<ChatExtension>?) = unsupported(callback) ?: Unit
    override fun updateChatIcon(chatId: String?, strChatName: String?, callback: IGetDataCallback<Chat>?) = unsupported(callback) ?: Unit
    override fun updateChatProfileSource(isSecret: Boolean, isPrivateMode: Boolean, chatterId: String?, profileSource: ProfileSource?, callback: IGetDataCallback<Chat>?) = unsupported(callback) ?: Unit
    override fun loadChatAvatar(context: Context?, chatId: String?, callback: IGetDataCallback<AvatarMeta>?) = unsupported(callback) ?: Unit
    override fun updateChatPinPermission(chatId: String?, chatPinPermissionSetting: Chat.ChatPinPermissionSetting?, callback: IGetDataCallback<Chat?>?) = unsupported(callback) ?: Unit
    override fun putDepartmentGroupChat(departmentId: String?, chatterIds: MutableList<String>?, groupDes: String?, iconKey: String?, callback: IGetDataCallback<Chat>?) = unsupported(callback) ?: Unit
    override fun updateAvatar(chatId: String?, avatarKey: String?, callback: IGetDataCallback<Chat?>?) = unsupported(callback) ?: Unit
}
