/*
 * Declares the chat operations that other modules call: adding, applying for and removing members,
 * reading chats locally or by id, editing chat settings and permissions, and fetching share links,
 * QR codes and announcements. Most methods report their result through an IGetDataCallback typed
 * to that result, while others return the value directly. Three source-only annotation types sit
 * alongside the methods and mark some parameters.
 */
package com.ss.android.lark.chat.api.service;

import android.content.Context;

import com.bytedance.lark.pb.im.v1.GetChatChattersRequest;
import com.bytedance.lark.pb.im.v1.GetChatLimitInfoResponse;
import com.norriren.framework.callback.IGetDataCallback;
import com.ss.android.lark.biz.im.api.ChatQRCodeInfoResponse;
import com.ss.android.lark.biz.im.api.ImageHistoryResponse;
import com.ss.android.lark.biz.im.api.ProfileSource;
import com.ss.android.lark.chat.entity.chat.AddChatChatterApply;
import com.ss.android.lark.chat.entity.chat.AvatarMeta;
import com.ss.android.lark.chat.entity.chat.Chat;
import com.ss.android.lark.chat.entity.chat.ChatAnnouncement;
import com.ss.android.lark.chat.entity.chat.ChatBasicInfo;
import com.ss.android.lark.chat.entity.chat.ChatDetail;
import com.ss.android.lark.chat.entity.chat.ChatSetting;
import com.ss.android.lark.chat.entity.chat.ChatShareInfo;
import com.ss.android.lark.chat.entity.chat.PickChatEntity;
import com.ss.android.lark.chat.entity.chatter.ChatChatter;
import com.ss.android.lark.chat.entity.chatter.Chatter;
import com.ss.android.lark.chat.entity.message.Message;
import com.ss.android.lark.chat.export.entity.chat.OpenChat;
import com.ss.android.lark.dto.chat.ChatLinkInfoResponse;
import com.ss.android.lark.dto.chat.ChatLinkTokenResponse;
import com.ss.android.lark.dto.chat.ChatQRCodeTokenResponse;
import com.ss.android.lark.dto.group.GroupRecallEntity;
import com.ss.android.lark.widget.richtext.RichText;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;
import java.util.Map;

import chatdata.BottomBarControl;
import chatdata.ChatChatterPage;
import chatdata.ChatExtension;
import chatdata.MvpPresenterBase;

public interface IChatService {
    /**
     * Submits an application to add chatterIds to chatId by the given way, with a reason, inviter
     * and source. teamId is a Long and so may be null, unlike the primitive departmentId taken by
     * the department-based add methods.
     */
    void addChatChatterApply(String chatId, AddChatChatterApply.Ways ways, List<String> chatterIds, String reason, String inviterId, String sourceId, String sourceName, Long teamId, IGetDataCallback<Boolean> callback);

    /**
     * Takes the same inputs as addChatChatterApply minus sourceName and teamId, and also answers
     * with a Boolean.
     */
    void addChatChatterByApply(String chatId, AddChatChatterApply.Ways ways, List<String> chatterIds, String reason, String inviterId, String sourceId, IGetDataCallback<Boolean> callback);

    void addChatChatters(String chatId, String inviterId, List<String> chatterIds, IGetDataCallback<Chat> callback);

    /**
     * Answers with the updated Chat, while addChatChattersToGroup also takes a reason and answers
     * only with a Boolean.
     */
    void addChatChattersByDepartment(long departmentId, String chatId, List<String> chatterIds, IGetDataCallback<Chat> callback);

    void addChatChattersToGroup(long departmentId, String chatId, List<String> chatterIds, String reason, IGetDataCallback<Boolean> callback);

    /**
     * Takes an Iterable rather than a List, so any collection of chatter ids can be passed.
     */
    void addChatMembers(String chatId, Iterable<String> chatterIds, IGetDataCallback<Chat> callback);

    void addChatsToGroup(String chatId, List<PickChatEntity> chats, IGetDataCallback<Chat> callback);

    void applyChatChatters(String chatId, AddChatChatterApply.Ways ways, List<String> chatterIds, String reason, String inviterId, IGetDataCallback<Boolean> callback);

    void checkChatStatus(String chatId, final IGetDataCallback<Boolean> callback);

    boolean checkLoginUserExistedInLocalChat(Chat chat);

    void checkSelfInChat(List<String> chatIds, final IGetDataCallback<Boolean> callback);

    /**
     * Returns a BottomBarControl directly; getChatLinkPreview takes the same four values and
     * delivers the result through a callback instead.
     */
    BottomBarControl getChatStatus(String chatId, String messageId, String taskId, boolean shouldOpenFullComment);

    ChatBasicInfo getChatBasicInfo(String id);

    void getChatById(String id, final IGetDataCallback<Chat> callback);

    Chat getChatByIdFromNet(String id);

    void getChatChatters(String chatId, IGetDataCallback<List<ChatChatter>> callback);

    /**
     * Pages through matching members: offset is where the page starts, count is how many to
     * return, and asc sets the sort direction.
     */
    ChatChatterPage getChatChatterList(String chatId, String keyword, int offset, boolean asc, int count);

    ChatDetail getChatDetail(String id);

    ImageHistoryResponse getChatImageHistory(String chatId, String messageId, ImageHistoryResponse.Direction direction, List<ImageHistoryResponse.ResourceType> resourceTypes, int count);

    int getChatLastPosition(String chatId);

    GetChatLimitInfoResponse getChatLimitInfo(final String chatId);

    Message getLastMessage(String id);

    Chat getLocalChat(String id);

    ChatSetting getLocalChatSetting(String id);

    /**
     * Returns several chats in one map for a list of ids; syncGetChatsByIds has the same
     * signature.
     */
    Map<String, Chat> getLocalChats(List<String> ids);

    String getOtherP2PChatterId(Chat chat);

    Chat getP2pChatByChatterId(String chatterId);

    void getP2pChatCreatedByChatterId(String chatterId, IGetDataCallback<Chat> callback);

    void joinGroupViaLink(String token, IGetDataCallback<Chat> callback);

    void joinGroupViaQRCode(String token, String inviterId, String sourceId, IGetDataCallback<Chat> callback);

    void loadChatAvatar(Context context, String avatarKey, IGetDataCallback<AvatarMeta> callback);

    /**
     * The callback's map values may be any OpenChat subtype, so a reader can get entries but
     * cannot put new ones in.
     */
    void putP2PChats(List<String> chatterIds, IGetDataCallback<Map<String, ? extends OpenChat>> callback);

    /**
     * source carries RecallChatterSource, which the compiler drops, so the marker has no runtime
     * effect; the callback receives a list of GroupRecallEntity.
     */
    void recallGroupMessages(List<GroupRecallEntity> entities, @RecallChatterSource String source, IGetDataCallback<List<GroupRecallEntity>> callback);

    Map<String, Chat> syncGetChatsByIds(List<String> ids);

    /**
     * Like getP2pChatCreatedByChatterId but with an extra source string, and it returns the Chat
     * directly instead of through a callback.
     */
    Chat syncGetP2pChatCreatedByChatterId(String chatterId, String source);

    void getChatAnnouncement(String downToken, String chatId, IGetDataCallback<ChatAnnouncement> cb);

    void updateChatAnnouncement(String newAnnouncement, String chatId, IGetDataCallback<Chat> cb);

    void updateChatChatterStatus(String chatId, String chatterId, AddChatChatterApply.Status status, IGetDataCallback<Boolean> cb);

    void updateChatChatters(String opChatterId, String chatId, Iterable<String> addChatterIds, IGetDataCallback<Chat> cb);

    void updateChatIcon(String chatId, String iconKey, IGetDataCallback<Chat> callback);

    void updateChatInfo(String chatId, String info, IGetDataCallback<Chat> callback);

    /**
     * Sets the add-member and share-card permissions in one call, together with an allowed flag.
     */
    void updateChatPermissions(String chatId, boolean allowed, Chat.AddMemberPermission addMemberPermission, Chat.ShareCardPermission shareCardPermission, IGetDataCallback<Chat> callback);

    void updateChatProfile(String name, String description, AvatarMeta avatarMeta, RichText richText, IGetDataCallback<Chat> cb);

    void updateChatSetting(String chatId, boolean enabled, IGetDataCallback<Chat> callback);

    void getChatSetting(String chatId, boolean refresh, IGetDataCallback<ChatSetting> callback);

    void updateShareStatus(List<String> ids, ChatShareInfo.ShareStatus shareStatus, IGetDataCallback<Boolean> callback);

    void updateTopNoticePermission(String chatId, Chat.TopNoticePermissionSetting topNoticePermissionSetting, IGetDataCallback<Chat> callback);

    /**
     * chatMode is a plain int, and members arrive both as open ids and as picked chat entities.
     */
    void createChatWithMembers(String name, Iterable<String> openIds, Iterable<PickChatEntity> pickChatEntities, int chatMode, IGetDataCallback<Chat> cb);

    void getChatFileList(String key, String chatId, int size, final IGetDataCallback<MvpPresenterBase> cb);

    void getChatExtension(String key, String chatId, int size, IGetDataCallback<ChatExtension> cb);

    /**
     * Overload of the callback-based getChatById that returns the Chat directly.
     */
    Chat getChatById(String id);

    /**
     * In each callback-based paged member query, sliceSize is the last parameter and comes after
     * the callback.
     */
    void getChatChattersList(String chatId, String keyword, boolean asc, int count, IGetDataCallback<ChatChatterPage> callback, int sliceSize);

    /**
     * A paged search that returns its page directly; fromScene carries the ChatChatterScene marker
     * and offset sets where the page begins.
     */
    ChatChatterPage searchChatChatters(String chatId, @ChatChatterScene GetChatChattersRequest.FromScene fromScene, String keyword, int offset, int count, boolean asc, int sliceSize);

    /**
     * Like getChatChattersList, with the request scene added before count.
     */
    void getChatChattersPage(String chatId, String keyword, boolean asc, @ChatChatterScene GetChatChattersRequest.FromScene fromScene, int count, IGetDataCallback<ChatChatterPage> callback, int sliceSize);

    /**
     * Takes no count or offset, so only keyword, order and sliceSize shape the query.
     */
    void getChatMembers(String chatId, String keyword, boolean asc, IGetDataCallback<ChatChatterPage> callback, int sliceSize);

    void getChatQRCode(String chatId, IGetDataCallback<ChatQRCodeInfoResponse> callback);

    void getChatLinkInfo(String shareToken, IGetDataCallback<ChatLinkInfoResponse> callback);

    /**
     * Takes how many chatters to preview and whether names are translated, keyed by chat id;
     * getChatLinkToken takes the same flags but is keyed by a token.
     */
    void getChatQRCodeToken(String chatId, int needPreviewChatterCount, boolean needTranslateName, IGetDataCallback<ChatQRCodeTokenResponse> callback);

    void getChatLinkToken(String downToken, int needPreviewChatterCount, boolean needTranslateName, IGetDataCallback<ChatLinkTokenResponse> callback);

    void getChatters(String chatId, IGetDataCallback<List<Chatter>> callback);

    void putDepartmentGroupChat(String token, List<String> excludedChatterIds, String name, String avatarKey, IGetDataCallback<Chat> cb);

    void removeChatters(String opChatterId, List<String> chatterIds, List<String> memberIds, IGetDataCallback<Boolean> callback);

    /**
     * Unlike removeChatters, this takes a single chat id and an int timeout.
     */
    void removeChatMembers(String chatId, Iterable<String> removedChatters, int timeout, IGetDataCallback<Chat> cb);

    void renameChat(String chatId, String chatName, IGetDataCallback<Chat> callback);

    void updateAvatar(String chatId, String avatarKey, IGetDataCallback<Chat> callback);

    /**
     * limit and limitType are plain ints; the callback carries Void, so success delivers no value.
     */
    void updateChatLimit(String chatId, int limit, int limitType, IGetDataCallback<Void> callback);

    void updateChatNickname(String chatId, String nickname, IGetDataCallback<Chat> callback);

    void updateChatPinPermission(String chatId, Chat.ChatPinPermissionSetting pinPermission, IGetDataCallback<Chat> callback);

    /**
     * allowUserIds and allowDepartmentIds are two separate lists passed together with the post
     * setting.
     */
    void updateChatPostPermission(String chatId, Chat.PostType setting, List<String> allowUserIds, List<String> allowDepartmentIds, IGetDataCallback<Boolean> callback);

    void updateChatProfileSource(boolean isPublicToCrossTenant, boolean isPublicToWorkplace, String chatId, ProfileSource source, IGetDataCallback<Chat> cb);

    void updateChatTitle(String chatId, String chatName, IGetDataCallback<Chat> callback);

    void updateTabPermission(String chatId, Chat.ChatTabPermissionSetting tabPermission, IGetDataCallback<Chat> callback);

    /**
     * Takes the same values as searchChatChatters plus a callback, but asc comes before count
     * here, so positional arguments cannot be copied across unchanged.
     */
    void searchChatChattersByScene(final String chatId, final GetChatChattersRequest.FromScene scene, final String keyword, final int offset, final boolean asc, final int count, final IGetDataCallback<ChatChatterPage> callback, final int sliceSize);

    void queryOfficialOncallFlag(String chatId, IGetDataCallback<Boolean> callback);

    void getChatLinkPreview(String chatId, String messageId, String taskId, boolean shouldOpenFullComment, IGetDataCallback<BottomBarControl> callback);

    /**
     * The callback receives a map from String to Boolean built for the given chatterIds.
     */
    void filterGroupChatter(String chatId, List<String> chatterIds, IGetDataCallback<Map<String, Boolean>> callback);

    /**
     * Source-retention marker with no elements; the compiler discards it, so it has no runtime
     * effect.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface Condition {
    }

    /**
     * Marks the fromScene parameters of searchChatChatters and getChatChattersPage; like the other
     * markers here it exists only in source.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface ChatChatterScene {
    }

    /**
     * Marks the source string passed to recallGroupMessages.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface RecallChatterSource {
    }

    /**
     * Takes two id lists and has neither a return value nor a callback, so callers get no result
     * back.
     */
    void syncChatChatters(List<String> addSuccessIds, List<String> addApplyIds);
}
