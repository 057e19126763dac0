/*
 * Joins the thread page's model and view. The constructor builds a MessagePushAdapter whose
 * callback reloads the model when a pushed message belongs to this thread. create registers a
 * listener that turns model callbacks into view calls and then loads. The push adapter is attached
 * to the chat only once the model reports the chat loaded, and destroy detaches it. Most other
 * methods forward to the model.
 */
package com.ss.android.lark.chatthread;

import android.view.View;

import com.norriren.framework.callback.Entity.ErrorResult;
import com.norriren.framework.callback.IGetDataCallback;
import com.ss.android.lark.biz.im.api.OpenApp;
import com.ss.android.lark.chat.chatwindow.chat.v2.push.MessagePushAdapter;
import com.ss.android.lark.chat.entity.chat.Chat;
import com.ss.android.lark.chat.entity.chatter.ChatChatter;
import com.ss.android.lark.chat.entity.chatter.Chatter;
import com.ss.android.lark.chat.entity.message.Message;
import com.ss.android.lark.chat.entity.message.MessageInfo;
import com.ss.android.lark.chat.service.impl.MonitorMessageSendCallback;
import com.ss.android.lark.contact.entity.UserRelationResponse;
import com.ss.android.lark.dto.translate.TranslateState;
import com.ss.android.lark.im.sdk.service.MessageService;
import com.ss.android.lark.widget.photopicker.animation.activitytransition.ActivityTransitionLauncher;
import com.ss.android.lark.widget.photopicker.entity.PhotoItem;
import com.ss.android.lark.widget.richtext.RichText;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import q53.ChatMessage;
import sendcallback.SendCallback;

/**
 * Joins the chat thread page's model and view: loads the thread into the view, sends replies, and
 * reloads the thread when the server pushes a change of its root message.
 */
public class ChatThreadPresenterImpl implements ChatThreadView.ChatThreadPresenter {
    private final ChatThreadModel model;
    private final ChatThreadView view;
    private final MessagePushAdapter pushAdapter;

    public ChatThreadPresenterImpl(ChatThreadModel model, ChatThreadView view, MessageService messageService, String threadId) {
        this.model = model;
        this.view = view;
        this.pushAdapter = new MessagePushAdapter(messageService, info -> {
            // Comparing from threadId tolerates messages with no thread id. A push for another
            // thread of the same chat, say "t2" while the page shows "t1", causes no reload.
            if (threadId.equals(info.getMessage().getThreadId())) {
                model.refillData();
            }
            // The push callback is a Kotlin function returning Unit, so Java must return
            // Unit.INSTANCE.
            return Unit.INSTANCE;
        });
    }

    @Override
    public void create() {
        model.registerListener(new ChatThreadModel.ChatThreadModeListener() {
            // getCurrentChat() is non-null here, because the model fires onChatLoaded only after
            // setting its chat.
            @Override public void onChatLoaded() { pushAdapter.attach(model.getCurrentChat().getId()); }
            @Override public void onMessagesLoaded(List<ChatMessage> chatMessages) { view.hideLoading(); }
            @Override public void onMessageUpdated(MessageInfo messageInfo) { view.showNewMessage(messageInfo); }
            @Override public void onUnreadCountChanged(int unreadCount) { }
            @Override public void onUserRelationChanged(String chatId, UserRelationResponse response) { view.showUserRelation(chatId, response); }
            @Override public void onChatUpdated(Chat chat) { view.updateChat(chat); }
            @Override public void onRefreshFinished() { view.hideLoading(); }
            @Override public void onDataRefreshed() { }
            @Override public void onTranslateStateChanged(TranslateState state) { view.showTranslateState(state); }
            @Override public void onTimeFormatChanged(boolean force24H) { }
            @Override public void onMessageLoadFinished() { view.scrollToBottom(); }
            // The model writes its message list into this adapter, the fragment's
            // ThreadMessageAdapter.
            @Override public messagelist.MessageListAdapter getMessageAdapter() { return view.getContentAdapter(); }
        });
        // The listener is registered before the first load, so that load's callbacks reach the
        // view.
        model.refillData();
    }

    @Override
    public void destroy() {
        // After this, pushes no longer reload the model once the view is gone.
        pushAdapter.detach();
    }

    @Override public void setMessageItems(List<ChatMessage> messageList) { model.setMessageItems(messageList); }
    @Override public void appendMessageItems(List<ChatMessage> messageList) { model.appendMessageItems(messageList); }

    @Override
    public void deleteMessage(String messageId) {
        // Removes the message locally: the model drops it from its list and emits REMOVED.
        model.cancelMessage(messageId);
    }

    /**
     * Clearing stores an empty draft rather than removing the entry.
     */
    @Override public void clearDraft(String chatId) { model.saveDraft(chatId, ""); }
    @Override public void fetchTranslation(String chatId, IGetDataCallback<translation.TranslateInfo> callback) { model.fetchTranslation(chatId, callback); }
    @Override public Chatter getCurrentChatter() { return model.getCurrentChatter(); }
    @Override public List<PhotoItem> getAllImageAndStickers(String messageId, boolean includeStickers) { return model.getAllImageAndStickers(messageId, includeStickers); }
    @Override public MessageInfo getMessageInfoById(String messageId) { return model.findMessageInfo(messageId); }
    @Override public List<MessageInfo> getMessageInfos() { return model.getMessageInfos(); }

    @Override
    public void fetchChatMembers(IGetDataCallback<chatmember.ChatMemberList> callback) {
        // Members are built from ids alone, with the id as name and no nickname; the list is empty
        // before a chat is known.
        Chat chat = model.getCurrentChat();
        List<ChatChatter> members = new ArrayList<>();
        if (chat != null) {
            for (String id : chat.getMemberIds()) {
                members.add(new ChatChatter(id, id, chat.getId(), null));
            }
        }
        callback.onSuccess(new chatmember.ChatMemberList(members));
    }

    @Override
    public void openImagePreview(View clickView, PhotoItem photoItem, List<PhotoItem> photoItems, boolean canExpose, ActivityTransitionLauncher.LocationInfo locationInfo, Message.SourceType sourceType) {
        // indexOf gives -1 when photoItem is not in photoItems, and that value is passed on as is.
        view.showImagePreview(photoItems.indexOf(photoItem), photoItems, clickView, canExpose, locationInfo, sourceType);
    }

    @Override
    public void retryMessage(String messageId) {
        // A retry only reloads the thread from the server; nothing is resent.
        model.refillData();
    }

    @Override
    public void sendRichTextMessage(String chatId, String text, RichText richText, SendCallback callback) {
        model.sendRichTextMessage(chatId, text, richText, callback);
    }

    @Override
    public MonitorMessageSendCallback getMonitorCallback() {
        // A new callback on each call: success scrolls to the bottom, and an error shows the
        // send-failed toast.
        return new MonitorMessageSendCallback() {
            @Override public void onSuccess(String data) { view.scrollToBottom(); }
            @Override public void onError(ErrorResult errorResult) { view.showError(); }
        };
    }

    @Override public void handleCollapsingUrlPreview(String url, boolean collapse) { model.handleCollapsingUrlPreview(url, collapse); }
    @Override public void loadUrlPreview(String url) { }
    /**
     * A draft typed before the chat is known is not saved.
     */
    @Override public void onDraftChanged(String draft) { Chat chat = model.getCurrentChat(); if (chat != null) model.saveDraft(chat.getId(), draft); }
    @Override public void updateDraft(String chatId, String draft) { model.saveDraft(chatId, draft); }
    @Override public MessagePushAdapter getMessageAdapter() { return pushAdapter; }

    @Override
    public void updateMessageStatus(ChatMessage<?> message, boolean isSending, String messageId, String text) {
        // The thread reloads only once sending has finished; updates made while sending do
        // nothing.
        if (!isSending) {
            model.refillData();
        }
    }

    @Override public OpenApp getOpenApp() { return model.getOpenApp(); }
    @Override public void refillData() { model.refillData(); }
}
