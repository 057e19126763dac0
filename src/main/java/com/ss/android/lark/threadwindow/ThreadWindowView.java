/*
 * Declares the display side of a thread chat window as an MVP view. Its methods render lists of
 * ThreadMessageVO, headers, drafts, and loading, empty and error states. The nested ViewDelegate
 * carries user actions and data queries from the view outward. Several ViewDelegate methods have
 * exactly the same signatures as ThreadChatPresenter methods, including fetchTranslation,
 * sendSticker, updateChatSettings, refillData and isMessageLoaded. getItemViewModel and
 * getItemActions here match ThreadChatPresenter.Callback.
 */
package com.ss.android.lark.threadwindow;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.norriren.framework.callback.Entity.ErrorResult;
import com.norriren.framework.callback.IGetDataCallback;
import com.norriren.framework.mvp.IView;
import com.ss.android.lark.biz.im.api.ThreadTopic;
import com.ss.android.lark.chat.base.view.vo.ThreadMessageVO;
import com.ss.android.lark.chat.entity.chat.Chat;
import com.ss.android.lark.chat.entity.message.Message;
import com.ss.android.lark.chat.entity.message.MessageInfo;
import com.ss.android.lark.chat.entity.sticker.Sticker;
import com.ss.android.lark.chat.entity.thread.ThreadInfo;
import com.ss.android.lark.dto.group.GroupRecallEntity;
import com.ss.android.lark.dto.translate.TranslateState;
import com.ss.android.lark.widget.richtext.RichText;

import java.util.List;

import holder.MessageHolder;
import translate.TranslationResult;

/**
 * Parameterized by its own nested ViewDelegate, so that is IView's delegate type.
 */
public interface ThreadWindowView extends IView<ThreadWindowView.ViewDelegate> {
    /**
     * Besides event hooks such as clicks, long presses, paging and refresh, it answers synchronous
     * queries such as isEditing, checkCanDoLoadMore, getMessageInfo, getChatId and isInForeground.
     */
    interface ViewDelegate extends IView.IViewDelegate {
        /**
         * Arguments come in the order id, key, position, value, type; position and type are both
         * int, so swapping them still compiles.
         */
        void onMessageEvent(String id, String key, int position, String value, int type);

        void onItemClick(Context context, View view, String messageId);

        void onUrlClick(String url);

        void onMessageTap(String messageId);

        void onItemLongPress(int position);

        void onLoadMore();

        void onRetryLoad();

        void onPageChanged(int page);

        void onVisibilityChanged(int position, String messageId, boolean isVisible);

        void onReactionAdd(String messageId, String reactionKey, int position);

        void onItemRetry(int position);

        void onDeleteMessage(String messageId);

        boolean isEditing();

        void onPopupShow(View view, String messageId, boolean isShow, int position);

        void onSelectToggle(int position, boolean isSelected);

        void onMessageHighlight(String messageId, int position);

        void onSelectionChanged(List<String> list, int position);

        void onRefresh();

        void onBatchAction(List<String> list);

        void onTopicEdit(String threadId, String topic, boolean isEdit);

        void onMentionSelect(String chatId, List<GroupRecallEntity> list);

        void onMenuAction(menu.MessageMenuItem menuItem, int position);

        void onEditSubmit(String threadId, String messageId, RichText richText, int position);

        void onReplySend(String threadId, String messageId, String content);

        void onFavoriteToggle(String messageId, boolean isFavorite);

        boolean checkCanDoLoadMore();

        void onTitleClick(String title);

        void onDraftChanged(String draft, int position);

        void onThreadOpen(String threadId, int position, Chat chat, int type);

        /**
         * Same parameter shape as ThreadChatPresenter.recallMessages: a chat id, the recall
         * entries, and a callback receiving the resulting GroupRecallEntity list.
         */
        void onRecallRequest(String chatId, List<GroupRecallEntity> list, IGetDataCallback<List<GroupRecallEntity>> iGetDataCallback);

        void onScrollPosition(int position);

        void fetchTranslation(String messageId, IGetDataCallback<TranslationResult> iGetDataCallback);

        MessageInfo getMessageInfo(String messageId, int position);

        int getExpiredPeriodTime();

        boolean isPositionVisible(int position);

        boolean isMessageLoaded(int position);

        int getCurrentPage();

        boolean isTranslationEnabled();

        boolean isLoading();

        boolean isChatDeleted();

        String getChatId();

        void onChatAction(String chatId, Chat chat, int type);

        void onSettingChanged(String chatId, Chat chat, boolean isEnabled, boolean isChecked, int type);

        void updateChatSettings(Chat chat, IGetDataCallback<Boolean> iGetDataCallback);

        void updateMessageId(int position, String messageId);

        void onEnterBackground();

        void onStart();

        void refillData();

        void sendSticker(Sticker sticker, IGetDataCallback<Boolean> iGetDataCallback);

        boolean isInForeground();

        void onAttachContext(Context context);

        void onHostAttach(FragmentActivity fragmentActivity);

        void onRefreshAction(int action);

        void onClose();

        void onChatOpen();

        /**
         * Same arguments as ThreadChatPresenter.bindMessageItem: a MessageHolder and a
         * wildcard-typed ThreadMessageVO.
         */
        void onBindItem(MessageHolder holder, ThreadMessageVO<?> vo);

        void onPullRefresh();
    }

    void addMessage(Message message);

    /**
     * Unlike showMessages, takes a position first; both accept a raw List<ThreadMessageVO>, so
     * element type arguments go unchecked.
     */
    void appendMessages(int position, boolean hasMoreHistory, List<ThreadMessageVO> list);

    void dismissDialogs();

    itemview.ItemView getItemView(int position);

    void hideEmptyView();

    void hideKeyboard();

    void hideLoading();

    void highlightItem(int position);

    /**
     * This is the view's own loading-more flag, separate from ViewDelegate.isLoading and
     * ThreadChatPresenter.isLoading.
     */
    boolean isLoadingMore();

    void onResume();

    void refreshList();

    void removeItemAt(int position);

    void removeMessage(Message message);

    void resetView();

    void scrollToBottom();

    void setInputEnabled(boolean isEnabled);

    void setItemSelected(int position, boolean isSelected);

    /**
     * Takes a boxed Boolean, unlike the primitive flags elsewhere in this interface, so null can
     * be passed.
     */
    void setRefreshing(Boolean isRefreshing);

    void showChatHeader(Chat chat);

    void showDraft(Chat chat, String threadId, RichText richText, boolean isTrigger);

    void showEmptyView();

    void showError(String error);

    void showItemAt(int position);

    void showSubtitle(String title);

    void showLoadError(ErrorResult errorResult);

    void showLoading();

    void showMembers(boolean isGroup, Chat chat, List<String> list);

    void showMessage(Message message);

    void showMessages(boolean hasMoreHistory, List<ThreadMessageVO> list);

    void showMoreMenu();

    void showNoMore();

    void showPendingMessages(List<MessageInfo> list);

    /**
     * Takes two Message arguments in a fixed order between the thread id and an extra string;
     * swapping them still compiles.
     */
    void showQuote(String threadId, Message message, Message message2, String extra);

    void showReply(ThreadInfo threadInfo, MessageInfo messageInfo);

    void showRetry();

    void showSendError(ErrorResult errorResult);

    void showSendFailed();

    /**
     * Three adjacent booleans, isFollowed, isMuted and isClosed, share one type, so a misordered
     * call compiles silently.
     */
    void showThreadHeader(String threadId, ThreadTopic threadTopic, Chat chat, boolean isFollowed, boolean isMuted, boolean isClosed, int type);

    void showToast(String text);

    void showTranslateState(TranslateState translateState);

    void showTitle(String title);

    void updateChat(Chat chat);

    void updateItemRange(int positionStart, int itemCount);

    void updateScrollState(int position, int offset, boolean isVisible);

    viewmodel.ItemViewModel getItemViewModel(int position);

    action.ItemActions getItemActions(int position);

    /**
     * getPageSize and getVisiblePosition are the only int-returning queries on the view itself.
     */
    int getPageSize();

    int getVisiblePosition();
}
