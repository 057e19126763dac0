/*
 * Declares the data side of a chat thread screen: a list model of MessageInfo items that also
 * loads the chat and its chatters, edits messages (pin, read, cancel, remove, ding status), saves
 * drafts, sends rich text and exposes a message event stream. Results come back two ways: queries
 * such as checkSendPermission and fetchTranslation answer through an IGetDataCallback, while
 * loading, refresh, unread count, translation and chat changes are pushed to the nested
 * ChatThreadModeListener tied in through ListModel. setListener takes a separate
 * ChatThreadDataListener type, so an implementation may hold two listeners at once.
 */
package com.ss.android.lark.chatthread;

import com.norriren.framework.callback.IGetDataCallback;
import com.ss.android.lark.biz.im.api.OpenApp;
import com.ss.android.lark.chat.entity.chat.Chat;
import com.ss.android.lark.chat.entity.chatter.Chatter;
import com.ss.android.lark.chat.entity.message.MessageInfo;
import com.ss.android.lark.chatbase.DataStream;
import com.ss.android.lark.contact.entity.UserRelationResponse;
import com.ss.android.lark.ding.entity.DingStatus;
import com.ss.android.lark.dto.translate.TranslateState;
import com.ss.android.lark.widget.photopicker.entity.PhotoItem;
import com.ss.android.lark.widget.richtext.RichText;

import java.util.List;

import q53.ChatMessage;
import listmodel.ListModel;
import sendcallback.SendCallback;

/**
 * ListModel is parameterised with MessageInfo items and the nested listener, yet the list mutators
 * setMessageItems and appendMessageItems take ChatMessage lists rather than MessageInfo, so
 * callers hand in one type and read back the other.
 */
public interface ChatThreadModel extends ListModel<MessageInfo, ChatThreadModel.ChatThreadModeListener> {
    void appendMessageItems(List<ChatMessage> chatMessages);
    void cancelMessage(String messageId);
    void checkSendPermission(String chatId, IGetDataCallback<Boolean> callback);
    void fetchTranslation(String chatId, IGetDataCallback<translation.TranslateInfo> callback);
    void handleCollapsingUrlPreview(String url, boolean collapse);
    void markMessageRead(String messageId);
    void pinMessage(String messageId);
    void readAudioMessage(String messageId);
    void refillData();
    void removeMessage(MessageInfo messageInfo);
    void saveDraft(String chatId, String draft);
    void sendRichTextMessage(String chatId, String text, RichText richText, SendCallback callback);
    void setMessageItems(List<ChatMessage> chatMessages);
    void setListener(ChatThreadDataListener listener);
    void updateDingStatus(String messageId, DingStatus status, boolean isDing);

    Chat getCurrentChat();
    chatoption.ChatOptions getChatOptions();
    Chatter getCurrentChatter();
    Chatter getP2pChatter();
    List<PhotoItem> getAllImageAndStickers(String messageId, boolean includeStickers);
    List<MessageInfo> getMessageInfos();
    MessageInfo findMessageInfo(String messageId);
    translation.TranslateInfo getTranslateInfo();
    OpenApp getOpenApp();
    DataStream<com.ss.android.lark.chat.entity.message.MessageEvent> stream();

    /**
     * Listener for model events; getMessageAdapter is its only member that returns a value, so a
     * listener has to provide a MessageListAdapter rather than just react to callbacks.
     */
    public interface ChatThreadModeListener extends ListModel.Listener {
        void onChatLoaded();

        void onMessagesLoaded(List<ChatMessage> chatMessages);

        void onMessageUpdated(MessageInfo messageInfo);

        void onUnreadCountChanged(int unreadCount);

        void onUserRelationChanged(String chatId, UserRelationResponse response);

        void onChatUpdated(Chat chat);

        void onRefreshFinished();

        void onDataRefreshed();

        void onTranslateStateChanged(TranslateState state);

        void onTimeFormatChanged(boolean force24H);

        void onMessageLoadFinished();

        messagelist.MessageListAdapter getMessageAdapter();
    }
}
