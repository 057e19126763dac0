/*
 * Declares the data side of the thread detail screen: what the presenter may load, read, send and
 * change for one thread in one chat. Loads answer asynchronously through IGetDataCallback, and
 * paging results are wrapped in BottomBarRouter<MessageInfo>, while plain getters return their
 * values directly. The nested listener lists the events an implementation pushes back, such as
 * pages loaded, messages appended, updated or deleted, and chat or topic changes. bindDelegate
 * connects the presenter, and attachListener takes the view delegate's ChatLoadListener, so this
 * contract touches both sides of the screen.
 */
package com.ss.android.lark.threaddetail;

import com.norriren.framework.callback.IGetDataCallback;
import com.norriren.framework.callback.UIGetDataCallback;
import com.norriren.framework.mvp.IModel;
import com.ss.android.lark.biz.im.api.ThreadTopic;
import com.ss.android.lark.chat.core.model.BottomBarRouter;
import com.ss.android.lark.chat.entity.chat.Chat;
import com.ss.android.lark.chat.entity.chatter.ChatChatter;
import com.ss.android.lark.chat.entity.chatter.Chatter;
import com.ss.android.lark.chat.entity.favorite.FavoriteMessageInfo;
import com.ss.android.lark.chat.entity.message.Message;
import com.ss.android.lark.chat.entity.message.MessageContent;
import com.ss.android.lark.chat.entity.message.MessageInfo;
import com.ss.android.lark.chat.entity.reaction.ReactionInfo;
import com.ss.android.lark.chat.entity.sticker.Sticker;
import com.ss.android.lark.chat.entity.sticker.StickerFileInfo;
import com.ss.android.lark.dto.draft.Draft;
import com.ss.android.lark.dto.translate.TranslateState;
import com.ss.android.lark.widget.photopicker.entity.Photo;
import com.ss.android.lark.widget.photopicker.entity.PhotoItem;
import com.ss.android.lark.widget.richtext.RichText;

import java.io.File;
import java.util.List;

import bottombar.BottomBarViewControl;
import chatmenu.ChatMessage;
import send.SendOption;
import threadsummary.ThreadSummary;
import translate.TranslateConfig;
import tuple.Pair;

public interface ThreadDetailModel extends IModel {

    interface ThreadDetailModelListener {
        /**
         * Message events carry both the message id and its list position, so a listener can
         * address the row by either. onMessageUpdated and onMessageDeleted use the same pair.
         */
        void onReactionChanged(String messageId, int position);

        /**
         * One callback covers both paging directions: isAppend tells appended content from
         * replaced content, and hasMore tells whether more pages exist. scrollMessageId names the
         * row to bring into view, and tag is an extra int value.
         */
        void onPageLoaded(boolean isAppend, boolean hasMore, String scrollMessageId, int tag);

        void onLoadingChanged(boolean isLoadingTop);

        void onTitleChanged(String title);

        void onMessagesAppended(List<MessageInfo> appendMessageInfoList);

        void onScrollToBottom();

        void onMessageUpdated(String messageId, int position);

        void onMessageDeleted(String messageId, int position);

        void onTimeFormatChanged(boolean is24Hour);

        void onDataLoaded();

        void onTranslateStateChanged(TranslateState translateState);

        void onChatUpdated(Chat chat);

        void onRetry();

        void onListRefreshed();

        void onNetworkError();

        void onThreadTopicChanged();

        void onThreadTopicReplyCountChanged();
    }

    /**
     * Takes the concrete ThreadDetailPresenter rather than an interface, so any implementation
     * depends on that class.
     */
    void bindDelegate(ThreadDetailPresenter presenter);

    void loadChat(IGetDataCallback<Chat> callback);

    /**
     * Unlike loadChat, this method takes the raw UIGetDataCallback type, so the result type is not
     * checked at compile time.
     */
    void loadChatDetail(UIGetDataCallback callback);

    void refillData();

    void loadThreadSummary(String threadId, IGetDataCallback<ThreadSummary> callback);

    void loadPrePage(IGetDataCallback<BottomBarRouter<MessageInfo>> callback);

    void loadNextPage(IGetDataCallback<BottomBarRouter<MessageInfo>> callback);

    /**
     * The callback comes first and the int second here, the reverse of the order in
     * loadSpecificData below.
     */
    void loadMessageInfoByPosition(IGetDataCallback<BottomBarRouter<MessageInfo>> callback, int defaultCount);

    void loadSpecificData(int position, IGetDataCallback<BottomBarRouter<MessageInfo>> callback);

    Chatter getCurrentChatter();

    MessageInfo getCurrentMessageInfo();

    /**
     * The view delegate's getPhotoItems has the identical signature, so a presenter can forward
     * the call unchanged.
     */
    List<PhotoItem> getPhotoItems(String messageId, boolean isOriginal);

    List<MessageInfo> getAllMessageInfoList();

    List<MessageInfo> getVisibleMessageInfos();

    void appendMessages(List<MessageInfo> messageInfos);

    void updateMessageInfo(MessageInfo messageInfo);

    int getJumpPosition();

    void refreshDataSilently();

    void toggleAudioText(String messageId, boolean isShow);

    void preLoadMessage(int position);

    void prepareAudioData(String messageId, String fileToken);

    boolean isMessageEditable();

    boolean isReplyEnabled();

    void getMessageSnippet(MessageInfo messageInfo, IGetDataCallback<String> callback);

    Chat getChat();

    Chatter getSelfChatter();

    ChatChatter getOwnerChatter();

    void removeLocalMessage(String messageId);

    boolean isTranslateEnabled();

    void addReaction(String messageId, String reactionKey);

    void deleteReaction(String messageId, String reactionKey);

    void getTranslatedText(String originMessageId, boolean openThreadFirst, IGetDataCallback<String> callback);

    void setRefreshing(boolean isRefreshing);

    /**
     * sendImageOptionType is a plain int option code, and the view delegate's sendImages declares
     * exactly the same parameter list.
     */
    void sendImageMessages(List<Photo> photos, String chatId, String threadId, int sendImageOptionType);

    void sendFileMessages(List<File> files);

    void resetState();

    /**
     * Takes the listener type nested in ThreadDetailView's delegate, so this model interface
     * depends on the view interface.
     */
    void attachListener(ThreadDetailView.ThreadDetailDelegate.ChatLoadListener listener);

    boolean isSelfChatter();

    void updateReactions(String messageId, List<ReactionInfo> reactionInfos, String name);

    String getThreadId();

    String getChatId();

    void sendRichTextMessage(String chatId, String threadId, RichText richText);

    /**
     * Completion is reported through IGetDataCallback<Void>, so a success carries no value.
     */
    void syncThreadSubscription(boolean userFollow, IGetDataCallback<Void> callback);

    ThreadTopic getThreadTopic();

    void refreshThreadTopic();

    boolean isThreadFollowed();

    boolean threadIsClosed();

    boolean hasDraft();

    void saveAllDraft(Draft draft);

    void deleteDraft(String draftId);

    String getDraftContent();

    void sendRichTextReply(String messageId, String chatId, RichText richText, SendOption sendOption);

    Message startRecord(String chatId, String threadId, String chatName, String fileName);

    ChatChatter getChatChatterById(String chatId);

    String getSubTitle();

    void getThreadTitle(IGetDataCallback<String> callback);

    String getReplyDraft();

    String getChatName();

    int getReplyCount();

    void editReplyMessage(Message message, String chatId, String threadId, int sendType);

    void sendRichTextReplyToThread(String chatId, String threadId, RichText richText);

    void updateFeedCardReadStatus(boolean isRead);

    TranslateConfig getTranslateConfig();

    void loadFavoriteMessages(List<String> idList, IGetDataCallback<List<FavoriteMessageInfo>> callback);

    com.ss.android.lark.auditsdk.v2.receivecheck.AuditCheckResult getAuditCheckResult();

    void forwardReplyMessage(Message message, String chatId, RichText richText, String threadId, String parentId, int sendType);

    boolean isFirstPageLoaded();

    void checkMessagePermission(String chatId, String sendMessageId, IGetDataCallback<Boolean> callback);

    void sendSticker(StickerFileInfo stickerFileInfo);

    boolean isLoadFirstMessage();

    boolean isThreadLoaded();

    void collectSticker(Sticker sticker, IGetDataCallback<Boolean> callback);

    MessageInfo getMessageInfoById(String messageId);

    /**
     * Takes a batch of String and MessageContent pairs in a single call, and the view delegate
     * declares the same method.
     */
    void updateMessageMentions(List<Pair<String, MessageContent>> list);

    boolean containsPosition(int position);

    void getLatestThreadFromServer();

    /**
     * The view delegate's sendForwardMessages has the same parameter types in the same order, but
     * the names of the last four differ. Callers bridging the two should match arguments by
     * position.
     */
    void sendForwardMessages(List<String> idList, boolean sendToChat, String chatId, String threadId, int sendType, String sourceInfo);

    void readAudioMessage(String messageId);

    /**
     * Takes a BottomBarViewControl plus a wildcard ChatMessage, so a message with any payload type
     * is accepted. The view delegate declares the identical method.
     */
    void handleMenuAction(BottomBarViewControl viewControl, ChatMessage<?> chatMessage);
}
