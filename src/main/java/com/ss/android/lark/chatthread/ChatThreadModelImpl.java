/*
 * Keeps one thread's messages, loaded from MessageServer and parsed into MessageInfo objects.
 * refillData replaces the list, finds the chat from the first message once, and tells the
 * listener. Each list change is pushed to the listener's adapter as a copy and to the data
 * listener. The stream emits ADDED after a send and REMOVED after a removal. Replies are posted by
 * thread id; drafts live in an in-memory map keyed by chat id.
 */
package com.ss.android.lark.chatthread;

import com.bytedance.lark.sdk.MessageServer;
import com.norriren.framework.callback.Entity.ErrorResult;
import com.norriren.framework.callback.IGetDataCallback;
import com.ss.android.lark.biz.im.api.OpenApp;
import com.ss.android.lark.chat.api.service.IChatService;
import com.ss.android.lark.chat.entity.chat.Chat;
import com.ss.android.lark.chat.entity.chatter.Chatter;
import com.ss.android.lark.chat.entity.message.MessageEvent;
import com.ss.android.lark.chat.entity.message.MessageInfo;
import com.ss.android.lark.chatbase.DataStream;
import com.ss.android.lark.ding.entity.DingStatus;
import com.ss.android.lark.parser.internal.MessageParser;
import com.ss.android.lark.passportc.api.SignInStandIn;
import com.ss.android.lark.widget.photopicker.entity.PhotoItem;
import com.ss.android.lark.widget.richtext.RichText;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import q53.ChatMessage;
import sendcallback.SendCallback;

/**
 * The messages of one thread (its root message, then the replies) as the server keeps them; sends
 * replies into the thread and tells the page's listener of each change.
 */
public class ChatThreadModelImpl implements ChatThreadModel {
    private final String threadId;
    private final IChatService chatService;
    /**
     * The model's own list. The adapter and getMessageInfos receive copies, so outside edits never
     * reach it.
     */
    private final List<MessageInfo> messageInfos = new ArrayList<>();
    private final Map<String, String> drafts = new HashMap<>();
    /**
     * Gets ADDED after a successful send and REMOVED after a removal; this class emits no UPDATED
     * events.
     */
    private final DataStream<MessageEvent> stream = new DataStream<>();
    private ChatThreadModeListener listener;
    private ChatThreadDataListener dataListener;
    /**
     * Null until a load returns at least one message and chatService finds that message's chat.
     */
    private Chat chat;

    public ChatThreadModelImpl(String threadId, IChatService chatService) {
        this.threadId = threadId;
        this.chatService = chatService;
    }

    /**
     * The signed-in user's id, used as the reply author and as the current chatter.
     */
    private static String userId() {
        return SignInStandIn.get().getSession().getUserId();
    }

    @Override
    public void registerListener(ChatThreadModeListener listener) {
        this.listener = listener;
    }

    @Override
    public void setListener(ChatThreadDataListener listener) {
        this.dataListener = listener;
    }

    /** Loads the thread again from the server and shows it. */
    @Override
    public void refillData() {
        List<MessageInfo> loaded = new ArrayList<>();
        // getThread returns the messages directly, so the load runs on whichever thread calls
        // refillData.
        for (com.bytedance.lark.pb.basic.v1.Message message : MessageServer.getThread(threadId)) {
            loaded.add(MessageParser.parseMessage(message));
        }
        // The chat is looked up once, from the first message's chat id; later reloads keep it. An
        // empty thread leaves it null, so onChatLoaded never fires.
        if (!loaded.isEmpty() && chat == null) {
            chat = chatService.getChatById(loaded.get(0).getMessage().getChatId());
            // onChatLoaded comes first and after chat is set, because the presenter reads
            // getCurrentChat() there to attach its push adapter.
            if (listener != null && chat != null) {
                listener.onChatLoaded();
                listener.onChatUpdated(chat);
            }
        }
        List<ChatMessage> items = new ArrayList<>();
        for (MessageInfo info : loaded) {
            // Each message is wrapped with a null extra.
            items.add(new ChatMessage<Object>(info, null));
        }
        // Replacing the list also pushes it to the adapter; onMessagesLoaded and
        // onMessageLoadFinished follow, and the latter scrolls the view to the bottom.
        setMessageItems(items);
        if (listener != null) {
            listener.onMessagesLoaded(items);
            listener.onMessageLoadFinished();
        }
    }

    @Override
    public void setMessageItems(List<ChatMessage> chatMessages) {
        // Clearing before appending is what makes this a replace.
        messageInfos.clear();
        appendMessageItems(chatMessages);
    }

    @Override
    public void appendMessageItems(List<ChatMessage> chatMessages) {
        for (ChatMessage chatMessage : chatMessages) {
            messageInfos.add(chatMessage.getMessageInfo());
        }
        if (listener != null) {
            // A copy is handed over so the adapter's items do not change when messageInfos is
            // later edited.
            listener.getMessageAdapter().setItems(new ArrayList<>(messageInfos));
        }
        if (dataListener != null) {
            dataListener.onDataChanged();
        }
    }

    @Override
    public void sendRichTextMessage(String chatId, String text, RichText richText, SendCallback callback) {
        try {
            // The rich text's text wins; the plain text is used only when richText is null.
            String content = richText != null ? richText.getText().toString() : text;
            String id = MessageServer.postReply(threadId, userId(), content).id;
            drafts.remove(chatId);
            // The reload brings the new reply into messageInfos so it can be found by the returned
            // id. If it is not found, no ADDED event is emitted, but onSuccess is still called.
            refillData();
            MessageInfo sent = findMessageInfo(id);
            if (sent != null) {
                stream.emit(new MessageEvent(MessageEvent.Type.ADDED, sent));
            }
            callback.onSuccess(id);
        } catch (IllegalArgumentException e) {
            callback.onError(new ErrorResult(404, e.getMessage()));
        }
    }

    @Override
    public void removeMessage(MessageInfo messageInfo) {
        // MessageInfo does not override equals, so only the same instance held in the list is
        // removed. cancelMessage passes the instance it found by id.
        if (messageInfos.remove(messageInfo)) {
            stream.emit(new MessageEvent(MessageEvent.Type.REMOVED, messageInfo));
            if (listener != null) {
                listener.getMessageAdapter().setItems(new ArrayList<>(messageInfos));
            }
        }
    }

    @Override
    public void cancelMessage(String messageId) {
        MessageInfo info = findMessageInfo(messageId);
        if (info != null) {
            removeMessage(info);
        }
    }

    @Override
    public void checkSendPermission(String chatId, IGetDataCallback<Boolean> callback) {
        Chat target = chatService.getChatById(chatId);
        // Allowed only when the chat is found and the user is a member. An unknown chat id gives
        // false, not an error.
        callback.onSuccess(target != null && target.isMember());
    }

    @Override
    public void fetchTranslation(String chatId, IGetDataCallback<translation.TranslateInfo> callback) {
        callback.onSuccess(getTranslateInfo());
    }

    @Override
    public void handleCollapsingUrlPreview(String url, boolean collapse) {
    }

    @Override
    public void markMessageRead(String messageId) {
    }

    @Override
    public void pinMessage(String messageId) {
    }

    @Override
    public void readAudioMessage(String messageId) {
    }

    @Override
    public void saveDraft(String chatId, String draft) {
        // Saving "" is how the presenter clears a draft. Drafts are lost with the model.
        drafts.put(chatId, draft);
    }

    @Override
    public void updateDingStatus(String messageId, DingStatus status, boolean isDing) {
    }

    @Override
    public Chat getCurrentChat() {
        return chat;
    }

    @Override
    public chatoption.ChatOptions getChatOptions() {
        // Both options follow membership, and both are false before a chat is loaded.
        boolean member = chat != null && chat.isMember();
        return new chatoption.ChatOptions(member, member);
    }

    @Override
    public Chatter getCurrentChatter() {
        // The user id stands in for both the id and the name.
        return new Chatter(userId(), userId(), false);
    }

    @Override
    public Chatter getP2pChatter() {
        return null;
    }

    @Override
    public List<PhotoItem> getAllImageAndStickers(String messageId, boolean includeStickers) {
        return Collections.emptyList();
    }

    @Override
    public List<MessageInfo> getMessageInfos() {
        return new ArrayList<>(messageInfos);
    }

    @Override
    public MessageInfo findMessageInfo(String messageId) {
        // Linear scan that returns the first match, or null when no message has that id.
        for (MessageInfo info : messageInfos) {
            if (info.getId().equals(messageId)) {
                return info;
            }
        }
        return null;
    }

    @Override
    public translation.TranslateInfo getTranslateInfo() {
        // Always reports translation off, with an empty value.
        return new translation.TranslateInfo(false, "");
    }

    @Override
    public OpenApp getOpenApp() {
        return null;
    }

    @Override
    public DataStream<MessageEvent> stream() {
        return stream;
    }

}
