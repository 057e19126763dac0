/*
 * Drives the thread window, standing between its view and a ThreadChatPresenterImpl built for one
 * thread id. create() gives the view a Delegate, builds the view, and then loads the first page. A
 * loaded page becomes message rows, a header titled from the first message, and the owner's
 * avatar. The data layer reports back through the Callback methods; only load, empty, reply and
 * send outcomes reach the view. The view's actions come back through the Delegate, and most are
 * forwarded to the data. A reply is sent only while the data reports quota; otherwise a limit
 * dialog appears.
 */
package com.ss.android.lark.threadwindow;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import android.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.norriren.framework.callback.Entity.ErrorResult;
import com.norriren.framework.callback.IGetDataCallback;
import com.ss.android.lark.app.R;
import com.ss.android.lark.biz.im.api.ThreadTopic;
import com.ss.android.lark.chat.api.service.IChatService;
import com.ss.android.lark.chat.base.view.vo.ThreadMessageVO;
import com.ss.android.lark.chat.core.model.LoadResult;
import com.ss.android.lark.chat.entity.chat.Chat;
import com.ss.android.lark.chat.entity.message.MessageInfo;
import com.ss.android.lark.chat.entity.message.content.TextContent;
import com.ss.android.lark.chat.entity.sticker.Sticker;
import com.ss.android.lark.chat.entity.thread.ThreadInfo;
import com.ss.android.lark.dto.group.GroupRecallEntity;
import com.ss.android.lark.dto.translate.TranslateState;
import com.ss.android.lark.im.sdk.service.ChatterService;
import com.ss.android.lark.widget.richtext.RichText;

import java.util.ArrayList;
import java.util.List;

import holder.MessageHolder;
import translate.TranslationResult;

/**
 * Joins the thread window's data and view: shows the thread when it is loaded, sends replies while
 * the chat has quota and otherwise shows the quota or storage-limit prompt.
 */
public class ThreadWindowPresenter implements ThreadChatPresenter.Callback {
    /**
     * Type passed to showQuotaLimitDialog when sending a reply; it is the only type for which that
     * method shows its dialog and returns true.
     */
    static final int QUOTA_TYPE_REPLY = 1;

    private final FragmentActivity activity;
    private final ThreadWindowViewImpl view;
    /**
     * Holds the thread's loading, sending and state; it gets this presenter as its callback, and
     * destroy() releases it before the view is torn down.
     */
    private final ThreadChatPresenter data;

    public ThreadWindowPresenter(FragmentActivity activity, ThreadWindowViewImpl view, String threadId, IChatService chatService, ChatterService chatterService) {
        this.activity = activity;
        this.view = view;
        this.data = new ThreadChatPresenterImpl(threadId, chatService, chatterService, this);
    }

    /**
     * The delegate is set before view.create() because the send button and adapter built there
     * call back into it; start() comes last so the view exists when loading begins.
     */
    public void create() {
        view.setViewDelegate(new Delegate());
        view.create();
        start();
    }

    public void destroy() {
        data.release();
        view.destroy();
    }

    /**
     * Runs for the first load, for retry and for the view's onStart. Each call reloads the first
     * page, and its result replaces every shown row through showLoaded. An error goes to the view,
     * which shows it as a toast.
     */
    private void start() {
        view.showLoading();
        data.loadFirstPage(new IGetDataCallback<LoadResult<ThreadInfo>>() {
            @Override public void onSuccess(LoadResult<ThreadInfo> result) { showLoaded(result); }
            @Override public void onError(ErrorResult errorResult) { view.showLoadError(errorResult); }
        });
    }

    /**
     * Turns a loaded page into one ThreadMessageVO per MessageInfo, in the page's order, and hands
     * the whole list to the view, which replaces its rows with it.
     */
    private void showLoaded(LoadResult<ThreadInfo> result) {
        view.hideLoading();
        List<ThreadMessageVO> rows = new ArrayList<>();
        for (MessageInfo info : result.getMessages()) {
            rows.add(new ThreadMessageVO<>(info, info.getContent()));
        }
        // The first message is taken as the thread's root, so the page must hold at least one
        // message; with none, get(0) throws.
        MessageInfo root = result.getMessages().get(0);
        // Only text content yields a title: a root whose TextContent reads "Hello" gives the title
        // "Hello", while any other kind of content gives an empty title.
        String title = root.getContent() instanceof TextContent ? ((TextContent) root.getContent()).getText() : "";
        // The topic joins the thread id, that title and the loaded thread's reply count;
        // isFollowed, isMuted and isClosed are passed as false and type as 0.
        view.showThreadHeader(data.getThreadId(), new ThreadTopic(data.getThreadId(), title, result.getData().getReplyCount()),
                data.getChat(), false, false, false, 0);
        view.showOwner(result.getData().getOwner());
        view.showMessages(result.getHasMore(), rows);
    }

    @Override public void onLoadStart() {  }
    @Override public void onLoadError(ErrorResult errorResult) { view.showLoadError(errorResult); }
    @Override public void onLoadFinish() {  }
    @Override public void onRefreshStart() {  }
    @Override public void onSyncResult(LoadResult<ThreadInfo> res) {  }
    /**
     * A later load from the data layer takes the same path as the first page, so it also replaces
     * every shown row; its type argument is not looked at.
     */
    @Override public void onDataLoaded(int type, LoadResult<ThreadInfo> res) { showLoaded(res); }
    @Override public void onAttached() {  }
    @Override public void onDetached() {  }
    @Override public void onEmpty() { view.showEmptyView(); }
    @Override public void onItemRemoved(int position) {  }
    @Override public void onPositionChanged(int position) {  }
    /**
     * A reply added by the data layer is appended to the view's rows, and the view then clears the
     * input box and scrolls to the end.
     */
    @Override public void onReplyAdded(ThreadInfo threadInfo, MessageInfo messageInfo) { view.showReply(threadInfo, messageInfo); }
    @Override public void onTimeFormatChanged(boolean use24Hour) {  }
    @Override public void onThreadUpdated(ThreadInfo threadInfo) {  }
    @Override public void onMessageSent(String messageId) {  }
    @Override public void onTranslateStateChanged(TranslateState state) {  }
    @Override public void onSendError(ErrorResult errorResult) { view.showSendError(errorResult); }
    @Override public void onCountChanged(int count) {  }
    @Override public void onTopicChanged(String topic) {  }
    @Override public void onChatLoaded() {  }
    @Override public void onChatChanged(Chat chat) {  }
    /**
     * Shows the quota dialog with one OK button and returns true only for QUOTA_TYPE_REPLY. Any
     * other type shows nothing and returns false, so the caller can fall back to the storage-limit
     * dialog.
     */
    @Override
    public boolean showQuotaLimitDialog(Activity activity, int type) {
        if (type != QUOTA_TYPE_REPLY) {
            return false;
        }
        new AlertDialog.Builder(activity).setMessage(R.string.threads_quota_limit).setPositiveButton(android.R.string.ok, null).show();
        return true;
    }

    /**
     * Shows the storage-limit message in a dialog whose single OK button only dismisses it.
     */
    @Override
    public void showUnifiedStorageLimitCTADialog(Activity activity) {
        new AlertDialog.Builder(activity).setMessage(R.string.threads_storage_limit).setPositiveButton(android.R.string.ok, null).show();
    }

    @Override public void onRecallError(ErrorResult errorResult) {  }
    @Override public action.ItemActions getItemActions(int position) { return view.getItemActions(position); }
    @Override public viewmodel.ItemViewModel getItemViewModel(int position) { return view.getItemViewModel(position); }
    /** The view's calls, handed on to the thread's data. */
    private class Delegate implements ThreadWindowView.ViewDelegate {
        @Override public void onMessageEvent(String id, String key, int position, String value, int type) {  }
        @Override public void onItemClick(Context context, View view, String messageId) {  }
        @Override public void onUrlClick(String url) {  }
        @Override public void onMessageTap(String messageId) {  }
        @Override public void onItemLongPress(int position) {  }
        @Override public void onLoadMore() {  }
        /**
         * Retry and onStart both rerun start(), so each one reloads the first page from scratch.
         */
        @Override public void onRetryLoad() { start(); }
        @Override public void onPageChanged(int page) {  }
        @Override public void onVisibilityChanged(int position, String messageId, boolean isVisible) {  }
        @Override public void onReactionAdd(String messageId, String reactionKey, int position) {  }
        @Override public void onItemRetry(int position) {  }
        @Override public void onDeleteMessage(String messageId) {  }
        @Override public boolean isEditing() { return data.isEditing(); }
        @Override public void onPopupShow(View view, String messageId, boolean isShow, int position) {  }
        @Override public void onSelectToggle(int position, boolean isSelected) {  }
        @Override public void onMessageHighlight(String messageId, int position) {  }
        @Override public void onSelectionChanged(List<String> list, int position) {  }
        @Override public void onRefresh() { data.refreshThread(); }
        @Override public void onBatchAction(List<String> list) {  }
        @Override public void onTopicEdit(String threadId, String topic, boolean isEdit) {  }
        @Override public void onMentionSelect(String chatId, List<GroupRecallEntity> list) {  }
        @Override public void onMenuAction(menu.MessageMenuItem menuItem, int position) {  }
        @Override public void onEditSubmit(String threadId, String messageId, RichText richText, int position) {  }
        /**
         * Checks quota before sending. With no quota, showQuotaLimitDialog is called with
         * QUOTA_TYPE_REPLY, which shows the quota dialog and returns true. The storage-limit
         * dialog therefore opens only if that call returns false, and in either case nothing is
         * sent.
         */
        @Override
        public void onReplySend(String threadId, String messageId, String content) {
            if (!data.hasQuota()) {
                if (!showQuotaLimitDialog(activity, QUOTA_TYPE_REPLY)) {
                    showUnifiedStorageLimitCTADialog(activity);
                }
                return;
            }
            // The text from the view goes to the data's own thread both as plain content and
            // wrapped in a RichText; the threadId and messageId arguments take no part.
            data.sendMessage(content, new RichText(content), false);
        }
    
        @Override public void onFavoriteToggle(String messageId, boolean isFavorite) {  }
        /**
         * Answers false on every call, so the view is told that no further page can be loaded.
         */
        @Override public boolean checkCanDoLoadMore() { return false; }
        @Override public void onTitleClick(String title) {  }
        @Override public void onDraftChanged(String draft, int position) {  }
        @Override public void onThreadOpen(String threadId, int position, Chat chat, int type) {  }
        @Override public void onRecallRequest(String chatId, List<GroupRecallEntity> list, IGetDataCallback<List<GroupRecallEntity>> iGetDataCallback) { data.recallMessages(chatId, list, iGetDataCallback); }
        @Override public void onScrollPosition(int position) {  }
        @Override public void fetchTranslation(String messageId, IGetDataCallback<TranslationResult> iGetDataCallback) { data.fetchTranslation(messageId, iGetDataCallback); }
        @Override public MessageInfo getMessageInfo(String messageId, int position) { return null; }
        @Override public int getExpiredPeriodTime() { return data.getExpiredPeriodTime(); }
        @Override public boolean isPositionVisible(int position) { return data.isPositionVisible(position); }
        @Override public boolean isMessageLoaded(int position) { return data.isMessageLoaded(position); }
        @Override public int getCurrentPage() { return data.getCurrentPage(); }
        @Override public boolean isTranslationEnabled() { return data.isTranslationEnabled(); }
        @Override public boolean isLoading() { return data.isLoading(); }
        @Override public boolean isChatDeleted() { return data.isChatDeleted(); }
        @Override
        public String getChatId() {
            Chat chat = data.getChat();
            // Null while the data layer has no chat, otherwise that chat's id.
            return chat == null ? null : chat.getId();
        }
    
        @Override public void onChatAction(String chatId, Chat chat, int type) {  }
        @Override public void onSettingChanged(String chatId, Chat chat, boolean isEnabled, boolean isChecked, int type) {  }
        @Override public void updateChatSettings(Chat chat, IGetDataCallback<Boolean> iGetDataCallback) { data.updateChatSettings(chat, iGetDataCallback); }
        @Override public void updateMessageId(int position, String messageId) { data.updateMessageId(position, messageId); }
        @Override public void onEnterBackground() {  }
        @Override public void onStart() { start(); }
        @Override public void refillData() { data.refillData(); }
        @Override public void sendSticker(Sticker sticker, IGetDataCallback<Boolean> iGetDataCallback) { data.sendSticker(sticker, iGetDataCallback); }
        @Override public boolean isInForeground() { return false; }
        @Override public void onAttachContext(Context context) {  }
        @Override public void onHostAttach(FragmentActivity fragmentActivity) {  }
        @Override public void onRefreshAction(int action) {  }
        /**
         * Closing finishes the hosting activity, whose onDestroy then releases this presenter.
         */
        @Override public void onClose() { activity.finish(); }
        @Override public void onChatOpen() {  }
        /**
         * Each row the adapter binds is filled by the data layer, which gets the holder together
         * with that row's view object.
         */
        @Override public void onBindItem(MessageHolder holder, ThreadMessageVO<?> vo) { data.bindMessageItem(holder, vo); }
        @Override public void onPullRefresh() { data.refreshThread(); }
    }
}
