/*
 * Declares the data-side contract for a thread chat window. It covers paging thread messages as
 * LoadResult<ThreadInfo>, sending text, rich text and stickers, recalling, forwarding, translating
 * and marking messages read, and editing chat settings and topics. Every method that takes an
 * IGetDataCallback returns void, so its result can only arrive through that callback. The nested
 * Callback lists the events and lookups reported back to the caller.
 */
package com.ss.android.lark.threadwindow;

import android.app.Activity;
import android.content.Context;

import com.norriren.framework.callback.Entity.ErrorResult;
import com.norriren.framework.callback.IGetDataCallback;
import com.ss.android.lark.chat.base.view.vo.ThreadMessageVO;
import com.ss.android.lark.chat.chatwindow.chat.v2.component.message.IMessageListComponent;
import com.ss.android.lark.chat.core.model.LoadResult;
import com.ss.android.lark.chat.entity.chat.Chat;
import com.ss.android.lark.chat.entity.chat.PickChatEntity;
import com.ss.android.lark.chat.entity.message.MessageInfo;
import com.ss.android.lark.chat.entity.sticker.Sticker;
import com.ss.android.lark.chat.entity.thread.ThreadInfo;
import com.ss.android.lark.dto.group.GroupRecallEntity;
import com.ss.android.lark.dto.translate.TranslateState;
import com.ss.android.lark.keyboard.base.ReEditInfo;
import com.ss.android.lark.widget.richtext.RichText;

import java.util.List;

import holder.MessageHolder;
import translate.TranslationResult;

public interface ThreadChatPresenter extends base.BaseModel {

    /**
     * Mixes notifications with queries: showQuotaLimitDialog returns a boolean, and getItemActions
     * and getItemViewModel return per-position objects, so implementers must answer these calls
     * rather than only observe them.
     */
    interface Callback {
        void onLoadStart();

        void onLoadError(ErrorResult errorResult);

        void onLoadFinish();

        void onRefreshStart();

        void onSyncResult(LoadResult<ThreadInfo> res);

        void onDataLoaded(int type, LoadResult<ThreadInfo> res);

        void onAttached();

        void onDetached();

        void onEmpty();

        void onItemRemoved(int position);

        void onPositionChanged(int position);

        void onReplyAdded(ThreadInfo threadInfo, MessageInfo messageInfo);

        void onTimeFormatChanged(boolean use24Hour);

        void onThreadUpdated(ThreadInfo threadInfo);

        void onMessageSent(String messageId);

        void onTranslateStateChanged(TranslateState state);

        void onSendError(ErrorResult errorResult);

        void onCountChanged(int count);

        void onTopicChanged(String topic);

        void onChatLoaded();

        void onChatChanged(Chat chat);

        boolean showQuotaLimitDialog(Activity activity, int type);

        void showUnifiedStorageLimitCTADialog(Activity activity);

        void onRecallError(ErrorResult errorResult);

        action.ItemActions getItemActions(int position);

        viewmodel.ItemViewModel getItemViewModel(int position);
    }

    void bindMessageItem(MessageHolder holder, ThreadMessageVO<?> vo);

    RichText getDraftRichText();

    int getCurrentPage();

    void removeItem(int position);

    int getTotalCount();

    String getThreadId();

    /**
     * loadFirstPage, loadNextPage, loadLatestMessages, loadSpecificData, loadMessagesAround,
     * loadMessagesBefore and loadMessagesByPosition all deliver a LoadResult<ThreadInfo>, the same
     * type that Callback.onDataLoaded and onSyncResult receive.
     */
    void loadFirstPage(IGetDataCallback<LoadResult<ThreadInfo>> callback);

    void refillData();

    void refreshThread();

    void loadNextPage(int position, IGetDataCallback<LoadResult<ThreadInfo>> callback);

    void fetchChatInfo(IGetDataCallback<Boolean> callback);

    /**
     * There are two text send paths: sendMessage carries a burst flag, while sendRichTextMessage
     * carries ReEditInfo. Neither returns a result or takes a callback, unlike sendSticker.
     */
    void sendMessage(String content, RichText richText, boolean isBurst);

    boolean hasQuota();

    void sendRichTextMessage(String content, RichText richText, ReEditInfo reEditInfo);

    void loadSpecificData(int type, IGetDataCallback<LoadResult<ThreadInfo>> callback);

    void sendSticker(Sticker sticker, IGetDataCallback<Boolean> callback);

    Chat getChat();

    void updateTopic(String topic, IGetDataCallback<Boolean> callback);

    void updateChatSettings(Chat chat, IGetDataCallback<Boolean> callback);

    void openThreadPage(Context context, String chatId);

    void toggleAudioText(String messageId, boolean isShow);

    boolean isAudioTextVisible();

    void updateMessageId(int position, String messageId);

    /**
     * The callback receives a list of GroupRecallEntity rather than a success flag, matching the
     * signature of ThreadWindowView.ViewDelegate.onRecallRequest.
     */
    void recallMessages(String chatId, List<GroupRecallEntity> recalls, IGetDataCallback<List<GroupRecallEntity>> callback);

    com.ss.android.lark.auditsdk.v2.receivecheck.AuthorityChecker getAuthorityChecker();

    void updateFeedCardReadStatus(boolean isJump);

    void loadLatestMessages(IGetDataCallback<LoadResult<ThreadInfo>> callback);

    int getExpiredPeriodTime();

    void markRead(List<String> list, int type);

    void onMessageRemoved(int position);

    void fetchTranslation(String messageId, IGetDataCallback<TranslationResult> callback);

    void forwardMessages(String threadId, List<String> list, List<PickChatEntity> pickChatEntities, IGetDataCallback<Boolean> callback);

    /**
     * Parameter order is callback then position, the reverse of loadNextPage, loadMessagesAround
     * and loadMessagesBefore.
     */
    void loadMessagesByPosition(IGetDataCallback<LoadResult<ThreadInfo>> callback, int position);

    void loadMessagesAround(int position, IGetDataCallback<LoadResult<ThreadInfo>> callback);

    boolean containsPosition(int position);

    boolean isFirstPage();

    boolean isMessageLoaded(int position);

    void cancelRequests();

    /**
     * Takes the current position and reports through an IMessageListComponent.SimpleCallback
     * rather than an IGetDataCallback.
     */
    void checkToClearDataStore(int currPosition, IMessageListComponent.SimpleCallback simpleCallback);

    void clearCache();

    void deleteMessages(List<String> ids);

    void release();

    void loadMessagesBefore(int position, IGetDataCallback<LoadResult<ThreadInfo>> callback);

    boolean canLoadMore();

    boolean isEditing();

    void pauseSync();

    boolean isSubscribed();

    /**
     * Takes the chat id explicitly alongside the rich text, plus an isTrigger flag that also
     * appears in ThreadWindowView.showDraft.
     */
    void saveDraft(RichText richText, String chatId, boolean isTrigger);

    boolean isPositionVisible(int position);

    void fetchMessageList(IGetDataCallback<List<MessageInfo>> callback);

    boolean isTranslationEnabled();

    boolean isLoading();

    boolean isChatDeleted();

    boolean isNetworkAvailable();
}
