/*
 * Keeps a local copy of the meeting chat's messages, loaded from the meeting server at
 * construction and grown by the server's pushes through onChatMessage until release ends the
 * subscription. While no panel is shown, each arrival raises the unread count, and every change of
 * that count is passed to the message listeners. The panel lifecycle calls (onResumeChat, onPause
 * and their aliases) toggle panelShown, which decides whether arrivals count as unread and whether
 * previews and panel actions run. Paging uses position and limit as an index window into the
 * message list. Per-message translation state lives in two maps keyed by message id and is cleared
 * by resetMessages. Availability comes from the pushed chat data, or is built from the meeting
 * when none has arrived.
 */
package com.ss.android.vc.meeting.module.chat.mvp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Configuration;

import com.bytedance.lark.sdk.MeetingServer;
import com.bytedance.lark.sdk.TranslateServer;
import com.ss.android.lark.app.R;
import com.ss.android.lark.widget.richtext.RichText;
import com.ss.android.vc.encrypt.EncryptAdapter;
import com.ss.android.vc.entity.ChatData;
import com.ss.android.vc.entity.VideoChat;
import com.ss.android.vc.entity.chat.DisplayArea;
import com.ss.android.vc.lark.setting.VideoChatSettingActivity;
import com.ss.android.vc.meeting.module.VCRootViewControl;
import com.ss.android.vc.meeting.module.chat.translate.ChatTranslateHelper;
import com.ss.android.vc.meeting.module.chat.translate.TranslateSettingsManager;
import com.ss.android.vc.meeting.module.imchat.VcImChatMessagePreview;
import com.ss.android.vc.meeting.module.lobby.pb.VCManageResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import com.ss.android.vc.meeting.module.bottombar.BottomBarViewActions;
import callback.ApiError;
import callback.RequestCallback;
import chatmessage.ChatMessage;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import meeting.Meeting;
import meetingdata.MeetingParticipantData;
import messagestatus.MessageStatus;
import reaction.ReactionData;
import translation.TranslateListener;
import vc.chat.control.MeetingChatView;
import vc.chat.control.VcChatFunctionDetail;

/**
 * The meeting chat's control: the messages the server holds for the meeting, the unread count of
 * those that arrive while no chat panel shows, paging, the memory text of the input bar, which
 * messages are translated, and the chat's availability. It is the meeting's chat view that the
 * other modules reach through the root control, and the chat translate controller.
 */
public class ChatPresenterControl implements MeetingChatView, MeetingServer.ChatListener {
    /** Told when the unread count changes. */
    public interface MessageListener {
        /**
         * Called from setUnread with the new count on every set, including each reset to 0, even
         * when the count did not change.
         */
        void onUnreadCountChanged(int unreadCount);
    }

    /**
     * The default page size; pullMessages(true) places the page start this many messages before
     * the end.
     */
    private static final int PAGE_SIZE = 50;

    private final Activity activity;
    private final Meeting meeting;
    private final VCRootViewControl rootViewControl;
    /**
     * Messages in arrival order; position and currentPosition are indexes into this list, and
     * translation maps only accept ids found here.
     */
    private final List<ChatMessage> messages = new ArrayList<>();
    /**
     * Copy-on-write lists let a listener add or remove listeners while a notification loop is
     * iterating, without a ConcurrentModificationException.
     */
    private final List<MessageListener> messageListeners = new CopyOnWriteArrayList<>();
    private final List<ChatViewListener> viewListeners = new CopyOnWriteArrayList<>();
    private final List<TranslateListener> translateListeners = new CopyOnWriteArrayList<>();
    private final List<Function1<MeetingParticipantData.ParticipantChange, Unit>> roomObservers = new CopyOnWriteArrayList<>();
    /**
     * Message id to target language; a key's presence alone makes isTranslated true.
     */
    private final Map<String, String> translatedLanguages = new HashMap<>();
    /**
     * Message id to the display area last set for it; startTranslate reuses these entries, passing
     * null for ids without one.
     */
    private final Map<String, DisplayArea> displayAreas = new HashMap<>();
    private ChatData chatData;
    private String chatId;
    private String memoryText;
    /**
     * Grows only for arrivals while no panel is shown, and is reset to 0 when a panel resumes or
     * the chat is cleared.
     */
    private int unreadCount;
    /**
     * Grows for every arrival, shown or not, and is reset only by onResumeChat.
     */
    private int newMessageCount;
    /**
     * Set from outside through setUnreadBadge and never derived from unreadCount.
     */
    private int badgeCount;
    private int reactionCount;
    /**
     * Index of the first message of the loaded page; a value above 0 means older messages remain.
     */
    private int position;
    /**
     * Where the view currently is; isScrolling is true whenever it differs from position.
     */
    private int currentPosition;
    private int limit = PAGE_SIZE;
    private boolean panelShown;
    private boolean chatHidden;
    private boolean chatWindowVisible;
    private boolean keyboardShown;

    /**
     * Loads the server's current messages before subscribing, so later pushes are appended after
     * them; release must be called to end the subscription.
     */
    public ChatPresenterControl(Activity activity, Meeting meeting, VCRootViewControl rootViewControl) {
        this.activity = activity;
        this.meeting = meeting;
        this.rootViewControl = rootViewControl;
        this.chatId = meeting.getMeetingKey();
        messages.addAll(MeetingServer.getChatMessages(chatId));
        MeetingServer.subscribeChat(chatId, this);
    }

    /**
     * Unsubscribes with the meeting key, the same key the constructor subscribed with, even after
     * setChatId or updateChatData has changed chatId.
     */
    public void release() {
        MeetingServer.unsubscribeChat(meeting.getMeetingKey(), this);
    }

    @Override
    public void onChatMessage(ChatMessage message) {
        messages.add(message);
        newMessageCount++;
        if (!panelShown) {
            setUnread(unreadCount + 1);
        }
        for (ChatViewListener listener : viewListeners) {
            listener.handleMessage(message);
        }
    }

    /**
     * Stores the new value first and then notifies, so a listener reading getUnreadCount gets the
     * new value.
     */
    private void setUnread(int count) {
        unreadCount = count;
        for (MessageListener listener : messageListeners) {
            listener.onUnreadCountChanged(count);
        }
    }

    public void addMessageListener(MessageListener listener) {
        messageListeners.add(listener);
    }

    public void removeMessageListener(MessageListener listener) {
        messageListeners.remove(listener);
    }

    // The panel's lifecycle: a shown panel reads every message, so nothing is unread meanwhile.
    public void onResumeChat() {
        // A shown panel counts as having read everything, so both counters drop to 0 and listeners
        // are told.
        panelShown = true;
        newMessageCount = 0;
        setUnread(0);
    }

    public void onStartChat() {
        onResumeChat();
    }

    public void onPause() {
        panelShown = false;
    }

    public void onStop() {
        onPause();
    }

    public boolean isPanelShown() {
        return panelShown;
    }

    // Messages and paging.
    public void sendMessage(ChatMessage message) {
        // A null message is dropped. Sending does not add to the local list; the list grows only
        // through onChatMessage, updateMessageList or a pull.
        if (message != null) {
            MeetingServer.deliverChatMessage(chatId, message);
        }
    }

    public void removeMessage(String messageId) {
        // Removes every message with that id; paging indexes are left as they were.
        messages.removeIf(m -> m.getId().equals(messageId));
    }

    public void clearMessages() {
        // Paging indexes are reset together with the list, so canLoadMore is false afterwards.
        messages.clear();
        position = 0;
        currentPosition = 0;
    }

    /**
     * Unlike clearMessages, this also zeroes the unread count and notifies the message listeners.
     */
    public void onClear() {
        clearMessages();
        setUnread(0);
    }

    /** Pulls the server's messages again, from the last page when asked. */
    public void pullMessages(boolean pullLastPage) {
        // The list is replaced, not merged. For example, with 120 messages and a limit of 50,
        // pulling the last page sets position to 70. With 30 messages the result of 30 - 50 is
        // clamped to 0.
        messages.clear();
        messages.addAll(MeetingServer.getChatMessages(chatId));
        position = pullLastPage ? Math.max(0, messages.size() - limit) : 0;
    }

    public int getTotalCount() {
        return messages.size();
    }

    public boolean canLoadMore() {
        // True only while the page starts after the first message.
        return position > 0;
    }

    public void setLimit(int limit) {
        // Takes effect on the next pullMessages call; the current position is not recomputed.
        this.limit = limit;
    }

    public int getMaxCount() {
        return limit;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    public boolean isScrolling() {
        return currentPosition != position;
    }

    public int getNewMessageCount() {
        return newMessageCount;
    }

    public int getBadgeCount() {
        return badgeCount;
    }

    public void setUnreadBadge(int num) {
        // Only stores the number; unreadCount and its listeners are not touched.
        badgeCount = num;
    }

    public void updateMemoryText(String memoryText) {
        this.memoryText = memoryText;
    }

    public void appendRichText(RichText text) {
        if (text != null) {
            // Only the rich text's text, as a string, is sent, under the current user's id.
            MeetingServer.sendChatMessage(chatId, meeting.getUserComponent().getUserId(), text.getText().toString());
        }
    }

    public void observeRoom(Function1<MeetingParticipantData.ParticipantChange, Unit> listener) {
        roomObservers.add(listener);
    }

    public boolean isKeyboardShown() {
        return keyboardShown;
    }

    public void setKeyboardVisible(boolean visible) {
        keyboardShown = visible;
    }

    public void hideLoading() {
    }

    public void onOrientationChanged(boolean isLandscape) {
    }

    // What the chat shows and allows.
    public String getChatName() {
        return meeting.getMeetingService().getMeetingTopic();
    }

    public String getDisplayName() {
        return meeting.getUserComponent().getUserId();
    }

    public boolean isLandscape() {
        // Reads the activity's configuration on each call, so it follows rotation without any
        // state being kept here.
        return activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public boolean isMuted() {
        return meeting.getMeetingService().isMutedChat();
    }

    public boolean isInputEnabled() {
        // Input needs both chat not muted and a meeting that is not read-only.
        return !isMuted() && !meeting.getMeetingService().isReadOnly();
    }

    public boolean isSubtitleOn() {
        return MeetingServer.isSubtitleOn(chatId);
    }

    // Translation.
    public boolean isAutoTranslate() {
        return ChatTranslateHelper.isTranslationEnabled();
    }

    /** Translates every message into the saved language. */
    public void startTranslate() {
        // If no language is saved, setTargetLanguage ignores the null, so no message becomes
        // translated; display areas are still stored.
        for (ChatMessage message : messages) {
            translateMessage(message.getId(), displayAreas.get(message.getId()));
        }
    }

    public void openLanguageSetting(Context context) {
        context.startActivity(new android.content.Intent(context, VideoChatSettingActivity.class));
    }

    public VcChatFunctionDetail getTranslateConfig() {
        return getChatFunctionDetail();
    }

    public void translateMessage(String messageId, DisplayArea displayArea) {
        // The saved language is read on each call, so a setting change applies to the next message
        // translated.
        setTargetLanguage(messageId, TranslateSettingsManager.getSavedLanguage());
        updateDisplayArea(java.util.Collections.singletonList(messageId), displayArea);
    }

    public void updateDisplayArea(List<String> messageIds, DisplayArea displayArea) {
        for (String id : messageIds) {
            displayAreas.put(id, displayArea);
        }
    }

    public void resetMessages() {
        // Translation state is dropped before the reload, so no id keeps a language after the list
        // is replaced by the last page.
        translatedLanguages.clear();
        displayAreas.clear();
        pullMessages(true);
    }

    /** Only a message of the meeting's chat takes a target language. */
    public void setTargetLanguage(String messageId, String targetLanguage) {
        // A null id, a null language or an id absent from the list is ignored; a second call
        // overwrites the earlier language.
        if (messageId != null && targetLanguage != null && hasMessage(messageId)) {
            translatedLanguages.put(messageId, targetLanguage);
        }
    }

    public boolean isTranslated(String messageId) {
        return translatedLanguages.containsKey(messageId);
    }

    public MessageStatus getMessageStatus(String messageId) {
        // Translated messages get a fresh, empty status object; all others get null.
        return isTranslated(messageId) ? new MessageStatus() : null;
    }

    private boolean hasMessage(String messageId) {
        // A linear scan over the list, so its cost grows with the number of messages.
        for (ChatMessage message : messages) {
            if (messageId.equals(message.getId())) {
                return true;
            }
        }
        return false;
    }

    /** The text translated into the language by the translate server; an empty list when it has no translation. */
    public void translateText(String originalText, String language, request.RequestCallback<List<String>> callback) {
        // Runs synchronously, and the callback is invoked before this method returns. A null text,
        // a null language or no translation all yield an empty list; onError is never called here.
        String translation = originalText == null || language == null ? null : TranslateServer.translate(originalText, language);
        callback.onSuccess(translation == null ? java.util.Collections.<String>emptyList() : java.util.Collections.singletonList(translation));
    }

    /** The meeting chat's end-to-end encryption: its algorithm and key, null while the chat is not encrypted. */
    public EncryptAdapter.EncryptAlgorithm getAlgorithm() {
        // The key is fetched again on each call, and its presence alone selects AES-256-GCM.
        return encryptKey() != null ? EncryptAdapter.EncryptAlgorithm.AES_256_GCM : null;
    }

    public byte[] encryptKey() {
        return MeetingServer.getChatKey(meeting.getMeetingKey(), meeting.getUserComponent().getUserId());
    }

    public void addTranslateListener(TranslateListener listener) {
        translateListeners.add(listener);
    }

    public void removeTranslateListener(TranslateListener listener) {
        translateListeners.remove(listener);
    }

    public boolean isChatWindowVisible() {
        return chatWindowVisible;
    }

    // MeetingChatView.
    @Override
    public void setChatHidden(boolean hide) {
        chatHidden = hide;
    }

    @Override
    public void onManageResult(VCManageResult result) {
        // Only a successful manage result reloads; a null or failed result changes nothing.
        if (result != null && result.getSuccess()) {
            resetMessages();
        }
    }

    @Override
    public void updateReactionCount(int reactionMsgCount) {
        reactionCount = reactionMsgCount;
    }

    /** Opens the meeting's chat panel. */
    @Override
    public void showChatPanel(boolean withAnimation) {
        // The hidden flag is cleared even when the root control has no ChatContract, in which case
        // nothing is opened.
        chatHidden = false;
        ChatContract chat = rootViewControl.findViewControl(ChatContract.class);
        if (chat != null) {
            chat.showChat(activity, false);
        }
    }

    @Override
    public void showMessagePreviews(List<VcImChatMessagePreview> previewList) {
        // Previews form the outer loop, so every listener gets the first preview before any
        // listener gets the second.
        for (VcImChatMessagePreview preview : previewList) {
            for (ChatViewListener listener : viewListeners) {
                listener.showMessagePreview(preview);
            }
        }
    }

    @Override
    public int getUnreadCount() {
        return unreadCount;
    }

    @Override
    public boolean isChatShowing() {
        // Showing needs both a resumed panel and a chat that is not hidden.
        return panelShown && !chatHidden;
    }

    @Override
    public void updateMessageList(List<ChatMessage> messageList) {
        // Replaces the list without touching position, currentPosition or the counters.
        messages.clear();
        messages.addAll(messageList);
    }

    @Override
    public boolean tryShowNewMessage(boolean isNew) {
        // A preview is shown only for a new message while no panel is shown and the list holds a
        // message. In that case only the last message is previewed and the method returns true;
        // otherwise it returns false.
        if (!isNew || panelShown || messages.isEmpty()) {
            return false;
        }
        showMessagePreviews(java.util.Collections.singletonList(new VcImChatMessagePreview(messages.get(messages.size() - 1))));
        return true;
    }

    @Override
    public void openChatWithAction(Context context, Function0<Unit> action) {
        // The panel is asked to open first, then the action runs synchronously on the same call.
        showChatPanel(false);
        action.invoke();
    }

    /** Chat is available when the meeting's own chat or its IM group chat is. */
    @Override
    public boolean isChatEnabled() {
        return getChatFunctionDetail().isChatAvailable();
    }

    @Override
    public void addListener(ChatViewListener listener) {
        viewListeners.add(listener);
    }

    @Override
    public void removeListener(ChatViewListener listener) {
        viewListeners.remove(listener);
    }

    @Override
    public boolean isChatInteractive() {
        // Interactive needs the function detail's interaction flag and enabled input, so muting or
        // read-only mode turns it off.
        return getChatFunctionDetail().isChatInteraction() && isInputEnabled();
    }

    @Override
    public void clearChat() {
        onClear();
    }

    @Override
    public void performOnChatPanel(Function1<? super vc.chat.control.MeetingParticipantData.ParticipantItem, Unit> action) {
        // The action gets a null item and runs only while a panel is shown.
        if (panelShown) {
            action.invoke(null);
        }
    }

    @Override
    public void updateChatData(ChatData data) {
        // Data must be non-null. From here on getChatFunctionDetail uses it instead of the
        // meeting, and chatId follows it; the server subscription stays on the meeting key.
        chatData = data;
        chatId = data.getChatId();
    }

    @Override
    public void setChatWindowVisible(boolean chatWindowVisible) {
        this.chatWindowVisible = chatWindowVisible;
    }

    @Override
    public boolean hasUnreadMessages() {
        return unreadCount > 0;
    }

    /** A one-to-one call chats in IM after the user confirms; the bar's actions come back when it may. */
    @Override
    public void confirmP2pChat(Context context, RequestCallback<BottomBarViewActions> iVcGetDataCallback,
                               boolean isOldWithP2p, boolean alreadyConfirm) {
        // An earlier confirmation, or a call that is not an old P2P call, returns the bottom bar
        // at once without a dialog.
        if (alreadyConfirm || !isOldWithP2p) {
            iVcGetDataCallback.onSuccess(meeting.getRootControl().getBottomBar());
        } else {
            // The dialog cannot be cancelled, so it closes through OK, which delivers the bottom
            // bar, or Cancel, which reports an ApiError with code 0.
            new AlertDialog.Builder(context)
                    .setMessage(R.string.chat_p2p_confirm)
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> iVcGetDataCallback.onSuccess(meeting.getRootControl().getBottomBar()))
                    .setNegativeButton(android.R.string.cancel, (dialog, which) -> iVcGetDataCallback.onError(new ApiError(0, "not confirmed")))
                    .setCancelable(false)
                    .show();
        }
    }

    /**
     * The meeting's own chat is used when the chat data says so; without it, from the meeting: a
     * one-to-one call is a duel chat, VC and IM messages are isolated as the meeting's settings say,
     * and the meeting's chat counts as received once it holds a message.
     */
    @Override
    public VcChatFunctionDetail getChatFunctionDetail() {
        // Once chat data has arrived it wins. Without it, the detail is built fresh on each call,
        // so it follows the current meeting type and list.
        if (chatData != null) {
            return chatData.getFunctionDetail();
        }
        VideoChat videoChat = meeting.getVideoChat();
        return new VcChatFunctionDetail(false, false, false, videoChat.getType() == VideoChat.Type.CALL, true,
                videoChat.getVideoChatSettings().isVcImMsgIsolation(), !messages.isEmpty(), false, null, null);
    }

    @Override
    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    @Override
    public String getChatId() {
        return chatId;
    }

    @Override
    public void showChatWithTransfer(boolean withAnimation, boolean transferScene) {
        showChatPanel(withAnimation);
    }

    @Override
    public void showReactions(ReactionData data) {
        // The reaction count is a running total: each batch adds its count to the previous one.
        updateReactionCount(reactionCount + data.getCount());
    }

    @Override
    public boolean isImChatAllowed() {
        return getChatFunctionDetail().isImChatAvailableInMeeting();
    }

    @Override
    public void showRichMessage(RichText messageContent) {
        appendRichText(messageContent);
    }

    @Override
    public void handleMessage(ChatMessage message) {
        sendMessage(message);
    }

    @Override
    public boolean isReactionEnabled() {
        // Reactions need an available chat that is not hidden; panel visibility does not matter.
        return isChatEnabled() && !chatHidden;
    }
}
