/*
 * Forwards every IChatService call to a per-session chat service kept in an InstanceHolder, so
 * callers keep one stable object while the backing implementation follows the logged-in user. At
 * construction the holder is filled from ServiceFactory using the session component of the current
 * passport session, or of the default session when there is none. onUserSwitched repeats that
 * lookup for the incoming user's session and swaps the held instance. Every other override reads
 * the holder once through the service property and passes its arguments on in the same order,
 * returning whatever the delegate returns, with no checks, caching or conversion added here.
 */
package com.ss.android.lark.chat.api.service.impl

import android.content.Context
import com.bytedance.lark.pb.im.v1.GetChatChattersRequest
import com.norriren.framework.callback.IGetDataCallback
import com.ss.android.lark.biz.im.api.ChatQRCodeInfoResponse
import com.ss.android.lark.biz.im.api.ImageHistoryResponse
import com.ss.android.lark.biz.im.api.ProfileSource
import com.ss.android.lark.chat.api.service.IChatService
import com.ss.android.lark.chat.entity.chat.AddChatChatterApply
import com.ss.android.lark.chat.entity.chat.AvatarMeta
import com.ss.android.lark.chat.entity.chat.Chat
import com.ss.android.lark.chat.entity.chat.ChatAnnouncement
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
import com.ss.android.lark.log.Log
import com.ss.android.lark.passportc.api.PassportApi
import com.ss.android.lark.passportc.api.PassportDefaults
import com.ss.android.lark.passportc.convention.InstanceHolder
import com.ss.android.lark.passportc.internal.PassportSessionAccessor
import com.ss.android.lark.widget.richtext.RichText
import chatdata.BottomBarControl
import chatdata.ChatChatterList
import chatdata.ChatExtensionResult
import chatdata.MvpPresenterBase
import passportservice.PassportServiceBase
import tracing.ChatLogger
import servicelocator.ServiceFactory
import passportuser.PassportUser

/**
 * passport is a plain constructor parameter rather than a property: it is read only by the default
 * instanceHolder expression and passed to PassportServiceBase. The default for instanceHolder can
 * refer to passport and accessor because Kotlin evaluates default arguments in order, so those two
 * must stay declared before it. The default lookup runs once per construction, and when
 * getCurrentSession() returns null it is seeded from PassportDefaults.getDefaultSession(). A
 * caller that passes its own instanceHolder skips that lookup, and ServiceFactory is then
 * consulted only in onUserSwitched.
 */
class ChatServiceProxy(
    passport: PassportApi,
    private val accessor: PassportSessionAccessor,
    private val instanceHolder: InstanceHolder<IChatService> = InstanceHolder(
        ServiceFactory.getService(
            accessor.getSessionComponent(
                (passport.getCurrentSession()
                    ?: PassportDefaults.getDefaultSession())
            ),
            IChatService::class.java
        ), IChatService::class.java
    )
) :
    PassportServiceBase(passport), IChatService {

    // Read from the holder on each call, so a user switch takes effect at once.
    private val service: IChatService get() = instanceHolder.get()


    /**
     * Expression-bodied overrides such as this take their return type from inference on the
     * delegate call, so the proxy hands back exactly what the current instance returns and never
     * narrows or converts it.
     */
    override fun queryOfficialOncallFlag(
        messageId: String?,
        callback: IGetDataCallback<Boolean>?
    ) = service.queryOfficialOncallFlag(messageId, callback)

    /**
     * messageId and joinToken may both be null and are passed on unchanged, so any null handling
     * lives in the delegate.
     */
    override fun updateChatInfo(
        messageId: String?,
        joinToken: String?,
        callback: IGetDataCallback<Chat>?
    ) = service.updateChatInfo(messageId, joinToken, callback)

    override fun checkChatStatus(
        chatId: String?,
        callback: IGetDataCallback<Boolean>?
    ) = service.checkChatStatus(chatId, callback)

    override fun getChatLimitInfo(chatId: String) = service.getChatLimitInfo(chatId)

    override fun addChatChatters(
        chatId: String,
        linkedUrl: String,
        chatterIds: MutableList<String>,
        callback: IGetDataCallback<Chat>?
    ) = service.addChatChatters(chatId, linkedUrl, chatterIds, callback)

    override fun updateTabPermission(
        chatId: String?,
        chatTabPermissionSetting: Chat.ChatTabPermissionSetting?,
        callback: IGetDataCallback<Chat>?
    ) = service.updateTabPermission(chatId, chatTabPermissionSetting, callback)

    /**
     * Arguments are forwarded by position. If IChatService changes the order or number of
     * parameters, the call here must be changed to match, or same-typed values such as groupId and
     * a String id could be swapped silently. fromSource reaches the delegate without any range
     * check.
     */
    override fun createChatWithMembers(
        groupId: String?,
        chaterIds: MutableIterable<String>?,
        entities: Iterable<PickChatEntity>?,
        fromSource: Int,
        callback: IGetDataCallback<Chat>?
    ) = service.createChatWithMembers(groupId, chaterIds, entities, fromSource, callback)

    override fun removeChatters(
        chatId: String?,
        toAddUserIds: MutableList<String>?,
        toDelUserIds: MutableList<String>?,
        callback: IGetDataCallback<Boolean>?
    ) = service.removeChatters(chatId, toAddUserIds, toDelUserIds, callback)

    /**
     * teamId is a nullable Long here and is forwarded as is, so null reaches the delegate.
     * addChatChattersByDepartment and addChatChattersToGroup below take a non-null Long instead.
     */
    override fun addChatChatterApply(
        chatId: String?,
        ways: AddChatChatterApply.Ways?,
        chatterIds: MutableList<String>?,
        reason: String?,
        inviterId: String?,
        joinToken: String?,
        eventId: String?,
        teamId: Long?,
        callback: IGetDataCallback<Boolean>?
    ) = service.addChatChatterApply(chatId, ways, chatterIds, reason, inviterId, joinToken, eventId, teamId, callback)

    /**
     * Has no callback, so the result is whatever the delegate returns from this call on the
     * caller's thread, as far as this proxy is concerned.
     */
    override fun getChatBasicInfo(chatId: String?) = service.getChatBasicInfo(chatId)

    override fun updateChatChatters(
        groupId: String?,
        newOwnerId: String?,
        chaterIds: MutableIterable<String>?,
        callback: IGetDataCallback<Chat>?
    ) = service.updateChatChatters(groupId, newOwnerId, chaterIds, callback)

    /**
     * chatId is non-null in this signature, so Kotlin rejects a null id before the call ever
     * reaches the held instance.
     */
    override fun getChatChatters(
        chatId: String,
        callback: IGetDataCallback<MutableList<ChatChatter>>?
    ) = service.getChatChatters(chatId, callback)

    override fun updateChatSetting(
        chatId: String?,
        needApply: Boolean,
        callback: IGetDataCallback<Chat>?
    ) = service.updateChatSetting(chatId, needApply, callback)

    override fun updateChatPermissions(
        chatId: String?,
        enable: Boolean,
        addMemberPermission: Chat.AddMemberPermission?,
        shareCardPermission: Chat.ShareCardPermission?,
        callback: IGetDataCallback<Chat>?
    ) = service.updateChatPermissions(chatId, enable, addMemberPermission, shareCardPermission, callback)

    override fun getChatQRCode(
        token: String?,
        callback: IGetDataCallback<ChatQRCodeInfoResponse>?
    ) = service.getChatQRCode(token, callback)

    /**
     * callback comes before offset in both the signature and the delegate call. Their types
     * differ, so swapping them would fail to compile, but key and fromScene, both nullable, are
     * passed through unchecked.
     */
    override fun getChatChattersPage(
        chatId: String,
        key: String?,
        fromServer: Boolean,
        fromScene: GetChatChattersRequest.FromScene?,
        condition: Int,
        callback: IGetDataCallback<ChatChatterList>?,
        offset: Int
    ) = service.getChatChattersPage(chatId, key, fromServer, fromScene, condition, callback, offset)

    override fun updateShareStatus(
        token: MutableList<String>?,
        status: ChatShareInfo.ShareStatus?,
        callback: IGetDataCallback<Boolean>?
    ) = service.updateShareStatus(token, status, callback)

    override fun getChatSetting(
        chatId: String?,
        isRemind: Boolean,
        callback: IGetDataCallback<ChatSetting>?
    ) = service.getChatSetting(chatId, isRemind, callback)

    override fun updateTopNoticePermission(
        chatId: String?,
        topNoticePermissionSetting: Chat.TopNoticePermissionSetting?,
        callback: IGetDataCallback<Chat>?
    ) = service.updateTopNoticePermission(chatId, topNoticePermissionSetting, callback)

    /**
     * Same trailing callback-then-offset order as getChatChattersPage, with no fromScene or
     * condition argument.
     */
    override fun getChatMembers(
        chatId: String,
        key: String?,
        fromServer: Boolean,
        callback: IGetDataCallback<ChatChatterList>?,
        offset: Int
    ) = service.getChatMembers(chatId, key, fromServer, callback, offset)

    override fun getChatters(
        chatId: String?,
        callback: IGetDataCallback<MutableList<Chatter>>?
    ) = service.getChatters(chatId, callback)

    override fun addChatMembers(
        groupId: String?,
        chaterIds: Iterable<String>?,
        callback: IGetDataCallback<Chat>?
    ) = service.addChatMembers(groupId, chaterIds, callback)

    override fun renameChat(
        chatId: String?,
        strAnnouncement: String?,
        cancelableGetDataCallback: IGetDataCallback<Chat>?
    ) = service.renameChat(chatId, strAnnouncement, cancelableGetDataCallback)

    override fun getChatLinkInfo(
        token: String?,
        callback: IGetDataCallback<ChatLinkInfoResponse>
    ) = service.getChatLinkInfo(token, callback)

    override fun getChatQRCodeToken(
        chatId: String?,
        expireDay: Int,
        isUnLimited: Boolean,
        callback: IGetDataCallback<ChatQRCodeTokenResponse>?
    ) = service.getChatQRCodeToken(chatId, expireDay, isUnLimited, callback)

    /**
     * The callback is typed with Void, so success carries no usable data and only completion or
     * failure is reported.
     */
    override fun updateChatLimit(
        chatId: String,
        messagePosition: Int,
        offset: Int,
        callback: IGetDataCallback<Void>?
    ) = service.updateChatLimit(chatId, messagePosition, offset, callback)

    override fun updateChatProfile(
        chatId: String?,
        avatarKey: String?,
        avatarMeta: AvatarMeta?,
        richText: RichText?,
        callback: IGetDataCallback<Chat>?
    ) = service.updateChatProfile(chatId, avatarKey, avatarMeta, richText, callback)

    override fun updateChatNickname(
        chatId: String?,
        ownerId: String?,
        cancelableGetDataCallback: IGetDataCallback<Chat>?
    ) = service.updateChatNickname(chatId, ownerId, cancelableGetDataCallback)

    override fun getChatLinkToken(
        chatId: String?,
        expireDays: Int,
        isUnLimited: Boolean,
        callback: IGetDataCallback<ChatLinkTokenResponse>?
    ) = service.getChatLinkToken(chatId, expireDays, isUnLimited, callback)

    override fun updateChatAnnouncement(
        chatId: String?,
        strDesc: String?,
        cancelableGetDataCallback: IGetDataCallback<Chat>?
    ) = service.updateChatAnnouncement(chatId, strDesc, cancelableGetDataCallback)

    override fun updateChatPostPermission(
        chatId: String,
        postType: Chat.PostType,
        addChatters: MutableList<String>?,
        deleteChatters: MutableList<String>?,
        callback: IGetDataCallback<Boolean>?
    ) = service.updateChatPostPermission(chatId, postType, addChatters, deleteChatters, callback)

    /**
     * The callback data type is MvpPresenterBase as declared by IChatService, and the proxy passes
     * it through without wrapping.
     */
    override fun getChatFileList(
        chatId: String?,
        cursor: String?,
        count: Int,
        callback: IGetDataCallback<MvpPresenterBase>?
    ) = service.getChatFileList(chatId, cursor, count, callback)

    override fun addChatChattersByDepartment(
        teamId: Long,
        groupId: String?,
        ids: MutableList<String>?,
        callback: IGetDataCallback<Chat>?
    ) = service.addChatChattersByDepartment(teamId, groupId, ids, callback)

    override fun getChatExtension(
        chatId: String?,
        cursor: String?,
        count: Int,
        callback: IGetDataCallback<ChatExtensionResult>?
    ) = service.getChatExtension(chatId, cursor, count, callback)

    /**
     * Returns whatever getChatDetail produces on the held instance. Nothing is cached here, so
     * repeated calls reach the delegate each time.
     */
    override fun getChatDetail(chatId: String) = service.getChatDetail(chatId)

    /**
     * This variant takes no callback and returns the delegate's result directly. Compare
     * getChatChattersList, which delivers through a callback.
     */
    override fun getChatChatterList(
        chatId: String,
        cursor: String?,
        limit: Int,
        fromServer: Boolean,
        offset: Int
    ) = service.getChatChatterList(chatId, cursor, limit, fromServer, offset)

    override fun searchChatChatters(
        chatId: String,
        scene: GetChatChattersRequest.FromScene,
        cursor: String?,
        limit: Int,
        condition: Int,
        fromServer: Boolean,
        offset: Int
    ) = service.searchChatChatters(chatId, scene, cursor, limit, condition, fromServer, offset)

    override fun updateChatIcon(
        chatId: String?,
        strChatName: String?,
        callback: IGetDataCallback<Chat>?
    ) = service.updateChatIcon(chatId, strChatName, callback)

    override fun updateChatProfileSource(
        isSecret: Boolean,
        isPrivateMode: Boolean,
        chatterId: String?,
        profileSource: ProfileSource?,
        callback: IGetDataCallback<Chat>?
    ) = service.updateChatProfileSource(isSecret, isPrivateMode, chatterId, profileSource, callback)

    override fun updateChatChatterStatus(
        chatId: String?,
        inviteeId: String?,
        status: AddChatChatterApply.Status?,
        callback: IGetDataCallback<Boolean>?
    ) = service.updateChatChatterStatus(chatId, inviteeId, status, callback)

    override fun addChatChattersToGroup(
        teamId: Long,
        chatId: String?,
        chatterIds: MutableList<String>?,
        reason: String?,
        callback: IGetDataCallback<Boolean>?
    ) = service.addChatChattersToGroup(teamId, chatId, chatterIds, reason, callback)

    override fun getChatLinkPreview(
        chatId: String?,
        key: String?,
        requestID: String?,
        isFromServer: Boolean,
        callback: IGetDataCallback<BottomBarControl>?
    ) = service.getChatLinkPreview(chatId, key, requestID, isFromServer, callback)

    /**
     * Checks against the held instance, so after a user switch the answer comes from the new
     * user's service.
     */
    override fun checkLoginUserExistedInLocalChat(chat: Chat?) =
        service.checkLoginUserExistedInLocalChat(chat)

    override fun checkSelfInChat(
        chatIdList: MutableList<String>?,
        callback: IGetDataCallback<Boolean>?
    ) = service.checkSelfInChat(chatIdList, callback)

    /**
     * Forwards the same chatId, key, requestID and isFromServer arguments as getChatLinkPreview
     * but with no callback, returning the delegate's result instead.
     */
    override fun getChatStatus(
        chatId: String?,
        key: String?,
        requestID: String?,
        isFromServer: Boolean
    ) = service.getChatStatus(chatId, key, requestID, isFromServer)

    /**
     * Both lists are forwarded as given. No deduplication is done here, even for ids that appear
     * in both subscribeChatIds and unSubscribeChatIds.
     */
    override fun syncChatChatters(
        subscribeChatIds: MutableList<String>?,
        unSubscribeChatIds: MutableList<String>?
    ) = service.syncChatChatters(subscribeChatIds, unSubscribeChatIds)

    override fun addChatChatterByApply(
        chatId: String?,
        ways: AddChatChatterApply.Ways?,
        chatterIds: MutableList<String>?,
        reason: String?,
        inviterId: String?,
        joinToken: String?,
        callback: IGetDataCallback<Boolean>?
    ) = service.addChatChatterByApply(chatId, ways, chatterIds, reason, inviterId, joinToken, callback)

    override fun filterGroupChatter(
        chatId: String?,
        chatterIds: MutableList<String>?,
        callBack: IGetDataCallback<MutableMap<String, Boolean>>?
    ) = service.filterGroupChatter(chatId, chatterIds, callBack)

    /**
     * fromUser is not read. The new delegate is resolved from toUser's session, falling back to
     * PassportDefaults.getDefaultSession() when toUser is null or getSession() returns null, the
     * same fallback the constructor default uses. For example, a switch to a null user leaves the
     * holder on the default session's IChatService, not the previous user's.
     */
    override fun onUserSwitched(fromUser: PassportUser?, toUser: PassportUser?) {
        ChatLogger.d("modules/biz/im/open-im/im-sdk-service/", "ChatServiceProxy", "20");
        Log.i("ChatServiceProxy", "preparing IChatService")
        // set replaces the held instance. A call already running inside a delegate method keeps
        // using the old instance because service was read before the swap, while later calls see
        // the new one. Callbacks already handed to the old instance are not moved.
        instanceHolder.set(
            ServiceFactory.getService(
                accessor.getSessionComponent((toUser?.getSession()
                    ?: PassportDefaults.getDefaultSession())),
                IChatService::class.java
            )
        )
    }

    /**
     * The two getChatById overloads differ by arity. This one returns the Chat or null directly,
     * and the next one hands the result to a callback.
     */
    override fun getChatById(chatId: String?): Chat? = service.getChatById(chatId)

    override fun getChatById(chatId: String?, callback: IGetDataCallback<Chat>?) =
        service.getChatById(chatId, callback)

    /**
     * Returns the delegate's Chat or null as is. The proxy does not retry or fall back to
     * getLocalChat.
     */
    override fun getChatByIdFromNet(chatId: String?): Chat? = service.getChatByIdFromNet(chatId)

    override fun getChatImageHistory(
        chatId: String?,
        messageId: String?,
        direction: ImageHistoryResponse.Direction?,
        resourceTypeList: MutableList<ImageHistoryResponse.ResourceType>?,
        count: Int
    ) = service.getChatImageHistory(chatId, messageId, direction, resourceTypeList, count)

    /**
     * The Int comes straight from the delegate, and this proxy supplies no default of its own for
     * an unknown chat.
     */
    override fun getChatLastPosition(chatid: String?): Int = service.getChatLastPosition(chatid)
    override fun getLastMessage(chatId: String?): Message? = service.getLastMessage(chatId)
    override fun getLocalChat(chatId: String?): Chat? = service.getLocalChat(chatId)
    override fun getLocalChatSetting(chatId: String?): ChatSetting? =
        service.getLocalChatSetting(chatId)

    /**
     * A null list and a null map both pass through. The returned map is the delegate's own object,
     * and no copy is made here.
     */
    override fun getLocalChats(chatIds: MutableList<String>?): MutableMap<String, Chat>? =
        service.getLocalChats(chatIds)

    override fun getOtherP2PChatterId(thisChat: Chat?): String? =
        service.getOtherP2PChatterId(thisChat)

    override fun getP2pChatByChatterId(chatterId: String?): Chat? =
        service.getP2pChatByChatterId(chatterId)

    /**
     * The callback is typed IGetDataCallback<Chat?>, so a null Chat can be delivered to it without
     * a type mismatch. The block body makes the override return Unit.
     */
    override fun getP2pChatCreatedByChatterId(
        chatterId: String?,
        callback: IGetDataCallback<Chat?>
    ) {
        service.getP2pChatCreatedByChatterId(chatterId, callback)
    }

    override fun getChatAnnouncement(
        chatId: String?,
        cursor: String?,
        callback: IGetDataCallback<ChatAnnouncement>?
    ) {
        service.getChatAnnouncement(chatId, cursor, callback)
    }

    /**
     * chatId, ways and chatterIds are non-null in this signature, so null arguments are rejected
     * by Kotlin before the delegate is reached, while reason and linkedPage may be null.
     */
    override fun applyChatChatters(
        chatId: String,
        ways: AddChatChatterApply.Ways,
        chatterIds: MutableList<String>,
        reason: String?,
        linkedPage: String?,
        callback: IGetDataCallback<Boolean>?
    ) = service.applyChatChatters(chatId, ways, chatterIds, reason, linkedPage, callback)

    /**
     * Eight parameters are forwarded in declaration order, with userFullData and condition between
     * limit and callback and offset last. Keep this order when the interface changes.
     */
    override fun searchChatChattersByScene(
        chatId: String,
        scene: GetChatChattersRequest.FromScene,
        cursor: String?,
        limit: Int,
        userFullData: Boolean,
        condition: Int,
        callback: IGetDataCallback<ChatChatterList>?,
        offset: Int
    ) = service.searchChatChattersByScene(chatId, scene, cursor, limit, userFullData, condition, callback, offset)

    /**
     * The block body returns Unit, so the outcome reaches the caller only through callback.
     */
    override fun joinGroupViaLink(token: String?, callback: IGetDataCallback<Chat>?) {
        service.joinGroupViaLink(token, callback)
    }

    override fun joinGroupViaQRCode(
        chatId: String?,
        inviterId: String?,
        token: String?,
        callback: IGetDataCallback<Chat>?
    ) {
        service.joinGroupViaQRCode(chatId, inviterId, token, callback)
    }

    override fun addChatsToGroup(
        groupId: String?,
        entities: MutableList<PickChatEntity>?,
        callback: IGetDataCallback<Chat>?
    ) {
        service.addChatsToGroup(groupId, entities, callback)
    }

    override fun loadChatAvatar(
        context: Context?,
        chatId: String?,
        callback: IGetDataCallback<AvatarMeta>?
    ) {
        service.loadChatAvatar(context, chatId, callback)
    }

    override fun recallGroupMessages(
        entities: MutableList<GroupRecallEntity>?,
        chatId: String?,
        callback: IGetDataCallback<MutableList<GroupRecallEntity>>?
    ) {
        service.recallGroupMessages(entities, chatId, callback)
    }

    override fun updateChatPinPermission(
        chatId: String?,
        chatPinPermissionSetting: Chat.ChatPinPermissionSetting?,
        callback: IGetDataCallback<Chat?>?
    ) {
        service.updateChatPinPermission(chatId, chatPinPermissionSetting, callback)
    }

    /**
     * Expression body on a continuation line, so the delegate's return value is passed back
     * unchanged.
     */
    override fun putDepartmentGroupChat(
        departmentId: String?,
        chatterIds: MutableList<String>?,
        groupDes: String?,
        iconKey: String?,
        callback: IGetDataCallback<Chat>?
    ) =
        service.putDepartmentGroupChat(departmentId, chatterIds, groupDes, iconKey, callback)

    override fun putP2PChats(
        chatterIds: MutableList<String>?,
        uiCallBack: IGetDataCallback<Map<String, OpenChat>>?
    ) {
        service.putP2PChats(chatterIds, uiCallBack)
    }

    /**
     * Same shape as getLocalChats: the delegate's map or null is returned as is, and no copy is
     * made here.
     */
    override fun syncGetChatsByIds(chatIds: MutableList<String>?): MutableMap<String, Chat>? =
        service.syncGetChatsByIds(chatIds)

    /**
     * chatterId is non-null while loginUserId may be null. Both reach the delegate unchanged, and
     * the Chat it returns may be null.
     */
    override fun syncGetP2pChatCreatedByChatterId(chatterId: String, loginUserId: String?): Chat? =
        service.syncGetP2pChatCreatedByChatterId(chatterId, loginUserId)

    override fun updateChatTitle(
        chatterId: String?,
        currentLoginUserId: String?,
        callback: IGetDataCallback<Chat?>
    ) {
        service.updateChatTitle(chatterId, currentLoginUserId, callback)
    }

    /**
     * A null avatarKey or callback is passed on as is, and any check on them is left to the held
     * instance.
     */
    override fun updateAvatar(chatId: String?, avatarKey: String?, callback: IGetDataCallback<Chat?>?) {
        service.updateAvatar(chatId, avatarKey, callback)
    }

    override fun getChatChattersList(
        chatId: String,
        key: String?,
        fromServer: Boolean,
        condition: Int,
        callback: IGetDataCallback<ChatChatterList>?,
        offset: Int
    ) {
        service.getChatChattersList(chatId, key, fromServer, condition, callback, offset)
    }

    /**
     * fromSource is forwarded unchecked, as in createChatWithMembers, and the callback receives
     * whatever Chat the current delegate reports.
     */
    override fun removeChatMembers(
        groupId: String?,
        chaterIds: MutableIterable<String>?,
        fromSource: Int,
        callback: IGetDataCallback<Chat>?
    ) {
        service.removeChatMembers(groupId, chaterIds, fromSource, callback)
    }

    companion object

}
