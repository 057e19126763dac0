/*
 * Defines the view and presenter contracts of a chat thread screen, plus the host that embeds the
 * view. The view is typed on its presenter through ChatThreadBaseView; the presenter takes user
 * actions such as sending rich text, retrying or deleting messages, editing drafts and opening
 * image previews, and answers with message data, while the view renders lists, new messages,
 * menus, drafts, translation state and errors and controls scrolling and the keyboard. The host
 * receives chat updates and page close and finish calls, and supplies the Activity and
 * FragmentManager. Several presenter methods share their signatures with ChatThreadModel, such as
 * sendRichTextMessage, fetchTranslation and refillData.
 */
package com.ss.android.lark.chatthread;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.norriren.framework.callback.IGetDataCallback;
import com.ss.android.lark.biz.im.api.OpenApp;
import com.ss.android.lark.chat.chatwindow.chat.v2.push.MessagePushAdapter;
import com.ss.android.lark.chat.entity.chat.Chat;
import com.ss.android.lark.chat.entity.chatter.Chatter;
import com.ss.android.lark.chat.entity.message.Message;
import com.ss.android.lark.chat.entity.message.MessageInfo;
import com.ss.android.lark.chat.service.impl.MonitorMessageSendCallback;
import com.ss.android.lark.chatthread.view.ChatThreadBaseView;
import com.ss.android.lark.contact.entity.UserRelationResponse;
import com.ss.android.lark.dto.translate.TranslateState;
import com.ss.android.lark.widget.photopicker.animation.activitytransition.ActivityTransitionLauncher;
import com.ss.android.lark.widget.photopicker.entity.PhotoItem;
import com.ss.android.lark.widget.richtext.RichText;

import java.util.List;

import q53.ChatMessage;
import messagemenu.MessageMenu;
import sendcallback.SendCallback;

public interface ChatThreadView extends ChatThreadBaseView<ChatThreadView.ChatThreadPresenter>  {
    void hideLoading();
    void scrollToBottom();
    void scrollToPosition(int position);
    void onChatChanged(Chat chat);
    void showFirstScreen();
    void showMessages(List<ChatMessage> messageList);
    void showNewMessage(MessageInfo messageInfo);
    void showMessageMenu(MessageMenu menu, chatoption.ChatOptions options);
    void showRichTextDraft(RichText draft, String moduleName, RichText quoteText);
    /**
     * Takes an index into photoItems, whereas the presenter's openImagePreview receives the
     * clicked PhotoItem itself along with the whole list; both carry the clicked View, the
     * canExpose flag, the transition LocationInfo and the message SourceType.
     */
    void showImagePreview(int position, List<PhotoItem> photoItems, View clickView, boolean canExpose, ActivityTransitionLauncher.LocationInfo locationInfo, Message.SourceType sourceType);
    void updateChat(Chat chat);
    void showUserRelation(String chatId, UserRelationResponse response);
    void showTranslateState(TranslateState state);
    void hideKeyboard();
    void onStop();
    void showError();
    Activity getActivity();
    messagelist.MessageListAdapter getContentAdapter();

    /**
     * The host is typed on this view through BaseHost and declares getActivity just as the view
     * does, so either side can supply the Activity.
     */
    public interface ChatThreadHost extends ChatThreadBaseView.BaseHost<ChatThreadView> {
        void onChatUpdated(Chat chat);
        void onPageClosed();
        FragmentManager getHostFragmentManager();
        Activity getActivity();
        void finish();
    }

    public interface ChatThreadPresenter extends ChatThreadBaseView.BasePresenter {
        void setMessageItems(List<ChatMessage> messageList);
        void appendMessageItems(List<ChatMessage> messageList);
        void deleteMessage(String messageId);
        void clearDraft(String chatId);
        void fetchTranslation(String chatId, IGetDataCallback<translation.TranslateInfo> callback);
        Chatter getCurrentChatter();
        List<PhotoItem> getAllImageAndStickers(String messageId, boolean includeStickers);
        MessageInfo getMessageInfoById(String messageId);
        List<MessageInfo> getMessageInfos();
        void fetchChatMembers(IGetDataCallback<chatmember.ChatMemberList> callback);
        void openImagePreview(View clickView, PhotoItem photoItem, List<PhotoItem> photoItems, boolean canExpose, ActivityTransitionLauncher.LocationInfo locationInfo, Message.SourceType sourceType);
        void retryMessage(String messageId);
        void sendRichTextMessage(String chatId, String text, RichText richText, SendCallback callback);
        MonitorMessageSendCallback getMonitorCallback();
        void handleCollapsingUrlPreview(String url, boolean collapse);
        void loadUrlPreview(String url);
        void onDraftChanged(String draft);
        void updateDraft(String chatId, String draft);
        /**
         * Returns a MessagePushAdapter, while the view's getContentAdapter and the model
         * listener's getMessageAdapter both return a MessageListAdapter.
         */
        MessagePushAdapter getMessageAdapter();
        /**
         * ChatMessage is used raw in the list methods but wildcard-typed here; the sending flag,
         * message id and text are passed beside the message rather than read from it.
         */
        void updateMessageStatus(ChatMessage<?> message, boolean isSending, String messageId, String text);
        OpenApp getOpenApp();
        void refillData();
    }
}
