/*
 * Holds one thread's messages, parsed from the message server, plus a single reply draft, and
 * reports changes to a bound ThreadDetailPresenter. refillData replaces the whole list from
 * MessageServer.getThread and then calls onDataLoaded. The first entry is treated as the thread's
 * root, and the chat, chat id, title and sender check are all derived from it. Sending a reply
 * posts it, clears the draft and refills, then reports the entries past the old length as
 * appended. bindDelegate must come before refillData for the presenter to hear of the load; after
 * destroy, loads and sends still update the list but notify no one.
 */
package com.ss.android.lark.threaddetail;

import com.bytedance.lark.sdk.MessageServer;
import com.norriren.framework.callback.IGetDataCallback;
import com.norriren.framework.callback.UIGetDataCallback;
import com.ss.android.lark.biz.im.api.ThreadTopic;
import com.ss.android.lark.chat.api.service.IChatService;
import com.ss.android.lark.chat.core.model.BottomBarRouter;
import com.ss.android.lark.chat.entity.chat.Chat;
import com.ss.android.lark.chat.entity.chatter.ChatChatter;
import com.ss.android.lark.chat.entity.chatter.Chatter;
import com.ss.android.lark.chat.entity.favorite.FavoriteMessageInfo;
import com.ss.android.lark.chat.entity.message.Message;
import com.ss.android.lark.chat.entity.message.MessageContent;
import com.ss.android.lark.chat.entity.message.MessageInfo;
import com.ss.android.lark.chat.entity.message.content.TextContent;
import com.ss.android.lark.chat.entity.reaction.ReactionInfo;
import com.ss.android.lark.chat.entity.sticker.Sticker;
import com.ss.android.lark.chat.entity.sticker.StickerFileInfo;
import com.ss.android.lark.dto.draft.Draft;
import com.ss.android.lark.parser.internal.MessageParser;
import com.ss.android.lark.passportc.api.SignInStandIn;
import com.ss.android.lark.widget.photopicker.entity.Photo;
import com.ss.android.lark.widget.photopicker.entity.PhotoItem;
import com.ss.android.lark.widget.richtext.RichText;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import bottombar.BottomBarViewControl;
import chatmenu.ChatMessage;
import send.SendOption;
import threadsummary.ThreadSummary;
import translate.TranslateConfig;
import tuple.Pair;

/**
 * The thread detail screen's data: the thread's root message and its replies as the server keeps
 * them, the reply draft, and replies sent into the thread. Tells its presenter of each change.
 */
public class ThreadDetailModelImpl implements ThreadDetailModel {
    /**
     * Id of the thread whose messages are loaded, also used as the thread topic's id;
     * sendRichTextReplyToThread posts to its own threadId parameter, which shadows this field
     * there.
     */
    private final String threadId;
    private final IChatService chatService;
    /**
     * Parsed messages in server order, with entry 0 treated as the root, rebuilt in full by each
     * refillData; getters hand out copies, so callers cannot change it through them.
     */
    private final List<MessageInfo> messageInfos = new ArrayList<>();
    /**
     * Set by bindDelegate and cleared by destroy; every notification checks it for null first.
     */
    private ThreadDetailPresenter presenter;
    /**
     * The only draft kept: the saved text, or null when there is none; sending a reply and
     * deleteDraft both reset it to null.
     */
    private String replyDraft;
    /**
     * Becomes true after the first refillData and is never reset, so the three load-state queries
     * report true from then on, even when the thread came back empty.
     */
    private boolean loaded;

    public ThreadDetailModelImpl(String threadId, IChatService chatService) {
        this.threadId = threadId;
        this.chatService = chatService;
    }

    /**
     * Reads the signed-in user's id from the current session on each call instead of caching it.
     */
    private static String userId() {
        return SignInStandIn.get().getSession().getUserId();
    }

    @Override public void create() { }
    @Override public void destroy() { presenter = null; }
    @Override public void bindDelegate(ThreadDetailPresenter presenter) { this.presenter = presenter; }
    /**
     * Answers at once on the calling thread with getChat(), which is null until a load has found a
     * root message.
     */
    @Override public void loadChat(IGetDataCallback<Chat> callback) { callback.onSuccess(getChat()); }
    @Override public void loadChatDetail(UIGetDataCallback callback) {  }
    @Override
    public void refillData() {
        // Clearing first keeps the list a copy of the latest server result with no leftovers from
        // earlier loads; if the server call throws, the list stays empty and loaded keeps its old
        // value.
        messageInfos.clear();
        for (com.bytedance.lark.pb.basic.v1.Message message : MessageServer.getThread(threadId)) {
            messageInfos.add(MessageParser.parseMessage(message));
        }
        // Set before notifying, so a presenter that reads isFirstPageLoaded during onDataLoaded
        // already sees the thread as loaded.
        loaded = true;
        if (presenter != null) {
            presenter.onDataLoaded();
        }
    }

    @Override public void loadThreadSummary(String threadId, IGetDataCallback<ThreadSummary> callback) {  }
    @Override
    public void loadPrePage(IGetDataCallback<BottomBarRouter<MessageInfo>> callback) {
        callback.onSuccess(new BottomBarRouter<>(new ArrayList<>(), false));
    }

    @Override
    public void loadNextPage(IGetDataCallback<BottomBarRouter<MessageInfo>> callback) {
        callback.onSuccess(new BottomBarRouter<>(new ArrayList<>(), false));
    }

    @Override
    public void loadMessageInfoByPosition(IGetDataCallback<BottomBarRouter<MessageInfo>> callback, int defaultCount) {
        // Ignores defaultCount and hands over a copy of every loaded message in one go.
        callback.onSuccess(new BottomBarRouter<>(getAllMessageInfoList(), false));
    }

    @Override public void loadSpecificData(int position, IGetDataCallback<BottomBarRouter<MessageInfo>> callback) {  }
    @Override public Chatter getCurrentChatter() { return getSelfChatter(); }
    /**
     * Null before the first load or when the thread came back empty; the methods below that derive
     * chat, chat id, title or sender all handle that null.
     */
    @Override public MessageInfo getCurrentMessageInfo() { return messageInfos.isEmpty() ? null : messageInfos.get(0); }
    @Override public List<PhotoItem> getPhotoItems(String messageId, boolean isOriginal) { return null; }
    @Override public List<MessageInfo> getAllMessageInfoList() { return new ArrayList<>(messageInfos); }
    @Override public List<MessageInfo> getVisibleMessageInfos() { return getAllMessageInfoList(); }
    @Override public void appendMessages(List<MessageInfo> messageInfos) {  }
    @Override public void updateMessageInfo(MessageInfo messageInfo) {  }
    @Override public int getJumpPosition() { return 0; }
    @Override public void refreshDataSilently() {  }
    @Override public void toggleAudioText(String messageId, boolean isShow) {  }
    @Override public void preLoadMessage(int position) {  }
    @Override public void prepareAudioData(String messageId, String fileToken) {  }
    @Override public boolean isMessageEditable() { return false; }
    @Override
    public boolean isReplyEnabled() {
        Chat chat = getChat();
        // Replies are allowed only when the root's chat is found and its isMember is true, so
        // before any load this is false.
        return chat != null && chat.isMember();
    }

    @Override public void getMessageSnippet(MessageInfo messageInfo, IGetDataCallback<String> callback) {  }
    @Override
    public Chat getChat() {
        MessageInfo root = getCurrentMessageInfo();
        // Looks the chat up by the root message's chat id on every call; nothing is cached, so a
        // changed chat shows on the next call.
        return root == null ? null : chatService.getChatById(root.getMessage().getChatId());
    }

    /**
     * A new Chatter on each call, built with the session user id as both of its first two
     * arguments.
     */
    @Override public Chatter getSelfChatter() { return new Chatter(userId(), userId(), false); }
    @Override public ChatChatter getOwnerChatter() { return null; }
    @Override public void removeLocalMessage(String messageId) {  }
    @Override public boolean isTranslateEnabled() { return false; }
    @Override public void addReaction(String messageId, String reactionKey) {  }
    @Override public void deleteReaction(String messageId, String reactionKey) {  }
    @Override public void getTranslatedText(String originMessageId, boolean openThreadFirst, IGetDataCallback<String> callback) {  }
    @Override public void setRefreshing(boolean isRefreshing) {  }
    @Override public void sendImageMessages(List<Photo> photos, String chatId, String threadId, int sendImageOptionType) {  }
    @Override public void sendFileMessages(List<File> files) {  }
    @Override public void resetState() {  }
    @Override public void attachListener(ThreadDetailView.ThreadDetailDelegate.ChatLoadListener listener) {  }
    @Override
    public boolean isSelfChatter() {
        MessageInfo root = getCurrentMessageInfo();
        // True only when a root exists and its sender id equals the signed-in user's id; false
        // before a load.
        return root != null && userId().equals(root.getMessage().getFromId());
    }

    @Override public void updateReactions(String messageId, List<ReactionInfo> reactionInfos, String name) {  }
    @Override public String getThreadId() { return threadId; }
    @Override
    public String getChatId() {
        MessageInfo root = getCurrentMessageInfo();
        return root == null ? null : root.getMessage().getChatId();
    }

    @Override public void sendRichTextMessage(String chatId, String threadId, RichText richText) { sendRichTextReplyToThread(chatId, threadId, richText); }
    @Override public void syncThreadSubscription(boolean userFollow, IGetDataCallback<Void> callback) {  }
    @Override
    public ThreadTopic getThreadTopic() {
        MessageInfo root = getCurrentMessageInfo();
        // The title is the root's text only for TextContent; any other content type, or no root at
        // all, gives an empty title.
        String title = root != null && root.getContent() instanceof TextContent ? ((TextContent) root.getContent()).getText() : "";
        // The count comes from getReplyCount, so a root plus two replies gives a topic with count
        // 2.
        return new ThreadTopic(threadId, title, getReplyCount());
    }

    @Override public void refreshThreadTopic() {  }
    @Override public boolean isThreadFollowed() { return false; }
    @Override public boolean threadIsClosed() { return false; }
    /**
     * Null and empty text both count as no draft, matching getDraftContent, which turns null into
     * an empty string.
     */
    @Override public boolean hasDraft() { return replyDraft != null && !replyDraft.isEmpty(); }
    @Override public void saveAllDraft(Draft draft) { replyDraft = draft.getContent(); }
    /**
     * The id is ignored, as there is only one draft to drop.
     */
    @Override public void deleteDraft(String draftId) { replyDraft = null; }
    @Override public String getDraftContent() { return replyDraft == null ? "" : replyDraft; }
    @Override public void sendRichTextReply(String messageId, String chatId, RichText richText, SendOption sendOption) {  }
    @Override public Message startRecord(String chatId, String threadId, String chatName, String fileName) { return null; }
    @Override public ChatChatter getChatChatterById(String chatId) { return null; }
    @Override public String getSubTitle() { return null; }
    /**
     * Answers synchronously with the same title getThreadTopic derives.
     */
    @Override public void getThreadTitle(IGetDataCallback<String> callback) { callback.onSuccess(getThreadTopic().getTitle()); }
    @Override public String getReplyDraft() { return getDraftContent(); }
    @Override
    public String getChatName() {
        Chat chat = getChat();
        // An empty string rather than null when the chat is unknown, so the result can be shown as
        // a title directly.
        return chat == null ? "" : chat.getName();
    }

    /**
     * The root is not a reply, so the count is size minus one, floored at zero: 0 or 1 entries
     * give 0, and 4 entries give 3.
     */
    @Override public int getReplyCount() { return Math.max(0, messageInfos.size() - 1); }
    @Override public void editReplyMessage(Message message, String chatId, String threadId, int sendType) {  }
    @Override
    public void sendRichTextReplyToThread(String chatId, String threadId, RichText richText) {
        // Posts to the threadId argument as the signed-in user, sending only the rich text's plain
        // text.
        MessageServer.postReply(threadId, userId(), richText.getText().toString());
        // The draft is cleared as soon as the post returns, before the refill.
        replyDraft = null;
        // The size before the refill marks where new entries start: with 3 entries before and 4
        // after, subList(3, 4) holds just the new reply.
        int before = messageInfos.size();
        // refillData already calls onDataLoaded, so the presenter redraws the full list before it
        // hears of the appended entries.
        refillData();
        if (presenter != null) {
            presenter.onMessagesAppended(new ArrayList<>(messageInfos.subList(before, messageInfos.size())));
            // Lets the presenter refresh the title bar, since getReplyCount has changed.
            presenter.onThreadTopicReplyCountChanged();
        }
    }

    @Override public void updateFeedCardReadStatus(boolean isRead) {  }
    @Override public TranslateConfig getTranslateConfig() { return null; }
    @Override public void loadFavoriteMessages(List<String> idList, IGetDataCallback<List<FavoriteMessageInfo>> callback) {  }
    @Override public com.ss.android.lark.auditsdk.v2.receivecheck.AuditCheckResult getAuditCheckResult() { return null; }
    @Override public void forwardReplyMessage(Message message, String chatId, RichText richText, String threadId, String parentId, int sendType) {  }
    @Override public boolean isFirstPageLoaded() { return loaded; }
    @Override public void checkMessagePermission(String chatId, String sendMessageId, IGetDataCallback<Boolean> callback) {  }
    @Override public void sendSticker(StickerFileInfo stickerFileInfo) {  }
    @Override public boolean isLoadFirstMessage() { return loaded; }
    @Override public boolean isThreadLoaded() { return loaded; }
    @Override public void collectSticker(Sticker sticker, IGetDataCallback<Boolean> callback) {  }
    @Override
    public MessageInfo getMessageInfoById(String messageId) {
        // Linear search by id over the loaded list; the first match wins, and null comes back when
        // nothing matches, including before a load.
        for (MessageInfo info : messageInfos) {
            if (info.getId().equals(messageId)) {
                return info;
            }
        }
        return null;
    }

    @Override public void updateMessageMentions(List<Pair<String, MessageContent>> list) {  }
    /**
     * Valid positions run from 0 to size minus 1: with 4 messages, 3 is contained and 4 is not.
     */
    @Override public boolean containsPosition(int position) { return position >= 0 && position < messageInfos.size(); }
    @Override public void getLatestThreadFromServer() {  }
    @Override public void sendForwardMessages(List<String> idList, boolean sendToChat, String chatId, String threadId, int sendType, String sourceInfo) {  }
    @Override public void readAudioMessage(String messageId) {  }
    @Override public void handleMenuAction(BottomBarViewControl viewControl, ChatMessage<?> chatMessage) {  }
}
