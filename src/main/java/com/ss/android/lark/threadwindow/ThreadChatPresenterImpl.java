/*
 * Keeps one thread's messages in memory, parsed from MessageServer, and serves them to the thread
 * window in one piece with no paging. Each load or send rebuilds the whole list through
 * refillData. result() then wraps the list as a LoadResult whose ThreadInfo takes the chat id and
 * sender from the first entry and counts the rest as replies. The first load answers through the
 * callback passed to it; refreshes and sends answer through the Callback given at construction.
 * result() needs a non-empty list, so both load paths check for emptiness first and report a 404
 * error instead.
 */
package com.ss.android.lark.threadwindow;

import android.app.Activity;
import android.content.Context;

import com.bytedance.lark.sdk.MessageServer;
import com.norriren.framework.callback.Entity.ErrorResult;
import com.norriren.framework.callback.IGetDataCallback;
import com.ss.android.lark.chat.api.service.IChatService;
import com.ss.android.lark.chat.base.view.vo.ThreadMessageVO;
import com.ss.android.lark.chat.chatwindow.chat.v2.component.message.IMessageListComponent;
import com.ss.android.lark.chat.core.model.LoadResult;
import com.ss.android.lark.chat.entity.chat.Chat;
import com.ss.android.lark.chat.entity.chat.PickChatEntity;
import com.ss.android.lark.chat.entity.message.MessageInfo;
import com.ss.android.lark.chat.entity.message.content.TextContent;
import com.ss.android.lark.chat.entity.sticker.Sticker;
import com.ss.android.lark.chat.entity.thread.ThreadInfo;
import com.ss.android.lark.dto.group.GroupRecallEntity;
import com.ss.android.lark.im.sdk.service.ChatterService;
import com.ss.android.lark.keyboard.base.ReEditInfo;
import com.ss.android.lark.parser.internal.MessageParser;
import com.ss.android.lark.passportc.api.SignInStandIn;
import com.ss.android.lark.widget.richtext.RichText;

import java.util.ArrayList;
import java.util.List;

import holder.MessageHolder;
import translate.TranslationResult;

/**
 * The thread window's data: the thread's messages as the server keeps them and replies sent into
 * it, as long as the chat has quota left. Tells its callback of each change.
 */
public class ThreadChatPresenterImpl implements ThreadChatPresenter {
    private final String threadId;
    private final IChatService chatService;
    private final ChatterService chatterService;
    /**
     * Receives refresh and send outcomes; in loadFirstPage a parameter of the same name shadows
     * it.
     */
    private final Callback callback;
    private final List<MessageInfo> messageInfos = new ArrayList<>();
    /**
     * The last saved draft, or null; it is cleared only after a send has posted and refilled.
     */
    private RichText draft;

    public ThreadChatPresenterImpl(String threadId, IChatService chatService, ChatterService chatterService, Callback callback) {
        this.threadId = threadId;
        this.chatService = chatService;
        this.chatterService = chatterService;
        this.callback = callback;
    }

    private LoadResult<ThreadInfo> result() {
        // Throws on an empty list, so callers must refill and check for emptiness first; the reply
        // count leaves out the root, so 5 messages give 4.
        MessageInfo root = messageInfos.get(0);
        ThreadInfo thread = new ThreadInfo(threadId, root.getMessage().getChatId(),
                chatterService.getChatter(root.getMessage().getFromId()), messageInfos.size() - 1);
        // Hands out a copy of the list, so the receiver cannot change the stored messages through
        // it.
        return new LoadResult<>(thread, new ArrayList<>(messageInfos), false);
    }

    /**
     * Linear search by id; null when no held message matches.
     */
    private MessageInfo findMessage(String messageId) {
        for (MessageInfo info : messageInfos) {
            if (info.getId().equals(messageId)) {
                return info;
            }
        }
        return null;
    }

    @Override
    public void bindMessageItem(MessageHolder holder, ThreadMessageVO<?> vo) {
        MessageInfo info = vo.getMessageInfo();
        // Only TextContent shows its text; any other content sets an empty text.
        holder.getTextView().setText(info.getContent() instanceof TextContent ? ((TextContent) info.getContent()).getText() : "");
    }

    @Override public RichText getDraftRichText() { return draft; }
    @Override public int getCurrentPage() { return 0; }
    @Override public void removeItem(int position) {  }
    @Override public int getTotalCount() { return messageInfos.size(); }
    @Override public String getThreadId() { return threadId; }
    @Override
    public void loadFirstPage(IGetDataCallback<LoadResult<ThreadInfo>> callback) {
        // Always reloads from the server, even when messages are already held.
        refillData();
        if (messageInfos.isEmpty()) {
            // An empty thread is reported as error code 404, with the thread id in the message,
            // instead of a result.
            callback.onError(new ErrorResult(404, "no thread " + threadId));
        } else {
            callback.onSuccess(result());
        }
    }

    @Override
    public void refillData() {
        messageInfos.clear();
        for (com.bytedance.lark.pb.basic.v1.Message message : MessageServer.getThread(threadId)) {
            messageInfos.add(MessageParser.parseMessage(message));
        }
    }

    @Override
    public void refreshThread() {
        refillData();
        if (messageInfos.isEmpty()) {
            callback.onLoadError(new ErrorResult(404, "no thread " + threadId));
            return;
        }
        // Reports through the constructor callback with 0 as the first argument, unlike
        // loadFirstPage, which answers the caller's callback.
        callback.onDataLoaded(0, result());
    }

    @Override public void loadNextPage(int position, IGetDataCallback<LoadResult<ThreadInfo>> callback) {  }
    /**
     * True only once messages are loaded and the root's chat can be found.
     */
    @Override public void fetchChatInfo(IGetDataCallback<Boolean> callback) { callback.onSuccess(getChat() != null); }
    @Override
    public void sendMessage(String content, RichText richText, boolean isBurst) {
        try {
            // Posts the rich text's plain text when one is given, else content, as the signed-in
            // user, and keeps the new message's id for lookup after the refill.
            String id = MessageServer.postReply(threadId, SignInStandIn.get().getSession().getUserId(), richText != null ? richText.getText().toString() : content).id;
            refillData();
            // Reached only after the post and the refill succeed, so a failure before this point
            // keeps the draft.
            draft = null;
            // Passes the refreshed ThreadInfo and the new message found by id, which is null if
            // the refilled list does not contain it; onMessageSent then follows with the same id.
            this.callback.onReplyAdded(result().getData(), findMessage(id));
            this.callback.onMessageSent(id);
        } catch (RuntimeException e) {
            this.callback.onSendError(new ErrorResult(403, e.getMessage()));
        }
    }

    @Override
    public boolean hasQuota() {
        Chat chat = getChat();
        // False when no chat is loaded, e.g. before the first load or after release; otherwise
        // MessageServer decides from the chat id.
        return chat != null && MessageServer.hasReplyQuota(chat.getId());
    }

    /**
     * Goes through sendMessage with isBurst set to false.
     */
    @Override public void sendRichTextMessage(String content, RichText richText, ReEditInfo reEditInfo) { sendMessage(content, richText, false); }
    @Override public void loadSpecificData(int type, IGetDataCallback<LoadResult<ThreadInfo>> callback) {  }
    @Override public void sendSticker(Sticker sticker, IGetDataCallback<Boolean> callback) {  }
    @Override
    public Chat getChat() {
        return messageInfos.isEmpty() ? null : chatService.getChatById(messageInfos.get(0).getMessage().getChatId());
    }

    @Override public void updateTopic(String topic, IGetDataCallback<Boolean> callback) {  }
    @Override public void updateChatSettings(Chat chat, IGetDataCallback<Boolean> callback) {  }
    @Override public void openThreadPage(Context context, String chatId) {  }
    @Override public void toggleAudioText(String messageId, boolean isShow) {  }
    @Override public boolean isAudioTextVisible() { return false; }
    @Override public void updateMessageId(int position, String messageId) {  }
    @Override public void recallMessages(String chatId, List<GroupRecallEntity> recalls, IGetDataCallback<List<GroupRecallEntity>> callback) {  }
    @Override
    public com.ss.android.lark.auditsdk.v2.receivecheck.AuthorityChecker getAuthorityChecker() {
        return new com.ss.android.lark.auditsdk.v2.receivecheck.AuthorityChecker();
    }

    @Override public void updateFeedCardReadStatus(boolean isJump) {  }
    @Override public void loadLatestMessages(IGetDataCallback<LoadResult<ThreadInfo>> callback) {  }
    @Override public int getExpiredPeriodTime() { return 0; }
    @Override public void markRead(List<String> list, int type) {  }
    @Override public void onMessageRemoved(int position) {  }
    @Override public void fetchTranslation(String messageId, IGetDataCallback<TranslationResult> callback) {  }
    @Override public void forwardMessages(String threadId, List<String> list, List<PickChatEntity> pickChatEntities, IGetDataCallback<Boolean> callback) {  }
    @Override public void loadMessagesByPosition(IGetDataCallback<LoadResult<ThreadInfo>> callback, int position) {  }
    @Override public void loadMessagesAround(int position, IGetDataCallback<LoadResult<ThreadInfo>> callback) {  }
    /**
     * Valid positions run from 0 to size minus 1; isMessageLoaded and isPositionVisible reuse this
     * check.
     */
    @Override public boolean containsPosition(int position) { return position >= 0 && position < messageInfos.size(); }
    @Override public boolean isFirstPage() { return true; }
    @Override public boolean isMessageLoaded(int position) { return containsPosition(position); }
    @Override public void cancelRequests() {  }
    @Override public void checkToClearDataStore(int currPosition, IMessageListComponent.SimpleCallback simpleCallback) {  }
    @Override public void clearCache() {  }
    @Override public void deleteMessages(List<String> ids) {  }
    /**
     * Empties the list, after which getChat returns null, hasQuota is false and getTotalCount is 0
     * until the next load.
     */
    @Override public void release() { messageInfos.clear(); }
    @Override public void loadMessagesBefore(int position, IGetDataCallback<LoadResult<ThreadInfo>> callback) {  }
    @Override public boolean canLoadMore() { return false; }
    @Override public boolean isEditing() { return false; }
    @Override public void pauseSync() {  }
    @Override public boolean isSubscribed() { return false; }
    @Override public void saveDraft(RichText richText, String chatId, boolean isTrigger) { draft = richText; }
    @Override public boolean isPositionVisible(int position) { return containsPosition(position); }
    /**
     * Answers at once with a copy of the held list.
     */
    @Override public void fetchMessageList(IGetDataCallback<List<MessageInfo>> callback) { callback.onSuccess(new ArrayList<>(messageInfos)); }
    @Override public boolean isTranslationEnabled() { return false; }
    @Override public boolean isLoading() { return false; }
    @Override public boolean isChatDeleted() { return false; }
    @Override public boolean isNetworkAvailable() { return false; }
}
