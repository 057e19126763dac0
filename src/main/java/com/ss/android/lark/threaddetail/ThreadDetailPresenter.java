/*
 * Connects ThreadDetailModel to ThreadDetailView: it registers itself with the model as listener
 * when built, starts a load on create, and turns each model notification into view updates. Calls
 * from the view arrive through the inner Delegate, which forwards most of them straight to the
 * model and drops the rest. A load ends in onDataLoaded, which fills the title, the message list
 * and the reply state. A sent reply ends in onMessagesAppended and onThreadTopicReplyCountChanged,
 * after that same redraw. Both scroll targets are derived from the model's current list size, not
 * from the list passed in.
 */
package com.ss.android.lark.threaddetail;

import android.content.Context;
import android.view.View;

import com.norriren.framework.callback.Entity.ErrorResult;
import com.norriren.framework.callback.IGetDataCallback;
import com.norriren.framework.mvp.BasePresenter;
import com.ss.android.lark.biz.im.api.ThreadTopic;
import com.ss.android.lark.chat.entity.chat.Chat;
import com.ss.android.lark.chat.entity.chatter.ChatChatter;
import com.ss.android.lark.chat.entity.chatter.Chatter;
import com.ss.android.lark.chat.entity.message.Message;
import com.ss.android.lark.chat.entity.message.MessageContent;
import com.ss.android.lark.chat.entity.message.MessageInfo;
import com.ss.android.lark.chat.entity.reaction.ReactionInfo;
import com.ss.android.lark.chat.entity.sticker.Sticker;
import com.ss.android.lark.chat.entity.sticker.StickerFileInfo;
import com.ss.android.lark.dto.draft.Draft;
import com.ss.android.lark.dto.translate.TranslateState;
import com.ss.android.lark.threadwindow.ThreadWindowActivity;
import com.ss.android.lark.widget.photopicker.animation.activitytransition.ActivityTransitionLauncher;
import com.ss.android.lark.widget.photopicker.entity.Photo;
import com.ss.android.lark.widget.photopicker.entity.PhotoItem;
import com.ss.android.lark.widget.richtext.RichText;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import bottombar.BottomBarViewControl;
import chatmenu.ChatMessage;
import chatmenu.MenuItem;
import send.SendOption;
import threadsummary.ThreadSummary;
import tuple.Pair;

/**
 * Joins the thread detail model and view: shows the thread once it is loaded, and hands the view's
 * calls (replies, drafts and the rest) to the model, whose methods they mirror.
 */
public class ThreadDetailPresenter extends BasePresenter<ThreadDetailModel, ThreadDetailView, ThreadDetailView.ThreadDetailDelegate>
        implements ThreadDetailModel.ThreadDetailModelListener {

    public ThreadDetailPresenter(ThreadDetailModel model, ThreadDetailView view) {
        super(model, view);
        // Binding here, before create runs, lets the model's first load call back into this
        // presenter.
        model.bindDelegate(this);
    }

    @Override
    public void create() {
        super.create();
        getView().showProgress();
        // With ThreadDetailModelImpl the load runs synchronously and ends in onDataLoaded, which
        // hides the progress shown just before.
        getModel().refillData();
    }

    @Override public void onReactionChanged(String messageId, int position) {  }
    @Override public void onPageLoaded(boolean isAppend, boolean hasMore, String scrollMessageId, int tag) {  }
    @Override public void onLoadingChanged(boolean isLoadingTop) {  }
    @Override public void onTitleChanged(String title) { getView().showTitle(title); }
    @Override
    public void onMessagesAppended(List<MessageInfo> appendMessageInfoList) {
        // The input is cleared only here, after a reply has been appended, so a send that throws
        // before this point leaves the typed text in place.
        getView().clearInput();
        // Scrolls with animation to the last index: with 4 messages that is position 3, and an
        // empty list gives -1, which ThreadDetailViewImpl skips.
        getView().scrollToMessage(getModel().getAllMessageInfoList().size() - 1, false, true);
    }

    @Override
    public void onScrollToBottom() {
        // Same target as after a reply, but without animation.
        getView().scrollToMessage(getModel().getAllMessageInfoList().size() - 1, false, false);
    }

    @Override public void onMessageUpdated(String messageId, int position) {  }
    @Override public void onMessageDeleted(String messageId, int position) {  }
    @Override public void onTimeFormatChanged(boolean is24Hour) {  }
    @Override
    public void onDataLoaded() {
        // Hides the loading indicator first, then fills the screen: the chat name as title (empty
        // if the chat is unknown), all loaded messages, and the reply box enabled only for chat
        // members.
        getView().dismissLoading();
        getView().showTitle(getModel().getChatName());
        getView().showMessages(getModel().getAllMessageInfoList());
        getView().setReplyEnabled(getModel().isReplyEnabled());
    }

    @Override public void onTranslateStateChanged(TranslateState translateState) { getView().showTranslateState(translateState); }
    @Override public void onChatUpdated(Chat chat) { getView().showChat(chat); }
    @Override public void onRetry() {  }
    @Override public void onListRefreshed() { getView().refreshList(); }
    @Override public void onNetworkError() { getView().showNetworkError(); }
    @Override public void onThreadTopicChanged() {  }
    /**
     * The reply count changed, so the view rebuilds its title bar from the model's current thread
     * topic.
     */
    @Override public void onThreadTopicReplyCountChanged() { getView().updateTitleBar(); }
    @Override
    protected ThreadDetailView.ThreadDetailDelegate createViewDelegate() {
        // Each call builds a new Delegate; it keeps no state of its own and reaches the model
        // through getModel() on every call.
        return new Delegate();
    }

    /** The view's calls, handed on to the model. */
    private class Delegate implements ThreadDetailView.ThreadDetailDelegate {
        @Override public boolean isLoading() { return false; }
        /**
         * Reports the model's loaded flag, which stays true once the first load has run.
         */
        @Override public boolean isFirstPage() { return getModel().isFirstPageLoaded(); }
        @Override public void onLoadMore() {  }
        /**
         * Pull-to-refresh reloads the whole thread, and the model answers through onDataLoaded as
         * it does for the first load.
         */
        @Override public void onRefresh() { getModel().refillData(); }
        @Override public void onStart() {  }
        @Override public void onMessageClicked(MessageInfo messageInfo) {  }
        @Override public void onEmojiSelected(String name) {  }
        @Override public void loadThreadSummary(String threadId, IGetDataCallback<ThreadSummary> callback) { getModel().loadThreadSummary(threadId, callback); }
        @Override public void onPause() {  }
        @Override public void onResumed() {  }
        @Override public void onMessageSendResult(Message message, boolean success, String inputBackground, String menuText) {  }
        @Override public Message createAudioMessage(String filePath, String duration, String operation, String transcriptText) { return null; }
        @Override
        public void sendImages(List<Photo> photos, String chatId, String threadId, int sendImageOptionType) {
            getModel().sendImageMessages(photos, chatId, threadId, sendImageOptionType);
        }
    
        @Override public MessageInfo getCurrentMessageInfo() { return getModel().getCurrentMessageInfo(); }
        @Override public void onReset() {  }
        /**
         * The same full reload as onRefresh.
         */
        @Override public void refillData() { getModel().refillData(); }
        @Override public void readAudioMessage(String messageId) { getModel().readAudioMessage(messageId); }
        @Override public void onChatterTagged(String name, String chatId) {  }
        @Override public void onScrollEnd() {  }
        @Override public boolean isTranslating() { return false; }
        @Override public void onReadStateChanged(String key, boolean needPublish) {  }
        @Override public void openThreadInChat(Context context, String threadId, String userId) {  }
        @Override public void openChat(Context context, String chatId) {  }
        @Override
        public void sendReply(String chatId, String threadId, RichText richText) {
            // The send button's reply goes here; success shows up through onMessagesAppended, and
            // if posting throws, neither notification fires and nothing here catches it.
            getModel().sendRichTextReplyToThread(chatId, threadId, richText);
        }
    
        /**
         * Saves the whole Draft, though ThreadDetailModelImpl keeps only its content, so the id is
         * dropped.
         */
        @Override public void saveDraft(Draft draft) { getModel().saveAllDraft(draft); }
        @Override public void deleteDraft(String draftId) { getModel().deleteDraft(draftId); }
        @Override
        public void sendRichTextReply(String messageId, String chatId, RichText richText, SendOption sendOption) {
            // Forwards to the model's sendRichTextReply, a different model method from the
            // sendRichTextReplyToThread path that sendReply uses.
            getModel().sendRichTextReply(messageId, chatId, richText, sendOption);
        }
    
        @Override public void resetState() { getModel().resetState(); }
        @Override public void updateChatName(Chat chat, String object) {  }
        @Override public void handleMenuItem(MenuItem menuItem) {  }
        @Override public void onItemVisibility(int last, boolean top) {  }
        @Override public void onMessagesLoaded(List<MessageInfo> messageInfoList) {  }
        @Override public void onSelectedIds(List<String> selectedMessageIdList) {  }
        @Override public void onError(ErrorResult error) {  }
        @Override public void onPositionSelected(int lastOffset) {  }
        @Override public ChatChatter getChatChatterById(String messageId) { return getModel().getChatChatterById(messageId); }
        @Override public ChatChatter getOwnerChatter() { return getModel().getOwnerChatter(); }
        @Override
        public void getTranslatedText(String originMessageId, boolean openThreadFirst, IGetDataCallback<String> callback) {
            getModel().getTranslatedText(originMessageId, openThreadFirst, callback);
        }
    
        @Override public void setMuteState(String id, boolean objectType) {  }
        @Override public void onTranslateToggled() {  }
        @Override public void sendFiles(ArrayList<File> objectList) { getModel().sendFileMessages(objectList); }
        @Override public void onKeywordSelected(String keyword, String chatId) {  }
        @Override public void attachListener(ChatLoadListener listener) { getModel().attachListener(listener); }
        /**
         * Wraps the id and text into a new Draft, so typing goes through the same save path as
         * saveDraft, and the model again keeps just the text.
         */
        @Override public void onDraftChanged(String id, String draft) { getModel().saveAllDraft(new Draft(id, draft)); }
        @Override public Chatter getSelfChatter() { return getModel().getSelfChatter(); }
        @Override public List<PhotoItem> getPhotoItems(String messageId, boolean isOriginal) { return getModel().getPhotoItems(messageId, isOriginal); }
        /**
         * hasDraft, getDraftContent and getReplyDraft all read the one draft the model keeps, and
         * with ThreadDetailModelImpl the last two give an empty string when none is saved.
         */
        @Override public boolean hasDraft() { return getModel().hasDraft(); }
        @Override public String getDraftContent() { return getModel().getDraftContent(); }
        @Override public String getReplyDraft() { return getModel().getReplyDraft(); }
        @Override
        public void forwardReplyMessage(Message message, String chatId, RichText richText, String threadId, String messageId, int sendImageOptionType) {
            getModel().forwardReplyMessage(message, chatId, richText, threadId, messageId, sendImageOptionType);
        }
    
        /**
         * ThreadDetailModelImpl rebuilds the topic on every call, so its reply count matches the
         * list at that moment.
         */
        @Override public ThreadTopic getThreadTopic() { return getModel().getThreadTopic(); }
        @Override public void handleMenuAction(BottomBarViewControl viewControl, ChatMessage<?> chatMessage) { getModel().handleMenuAction(viewControl, chatMessage); }
        @Override public boolean isMentionEnabled() { return false; }
        @Override public void onImageClicked(View view, PhotoItem portraitUrl, List<PhotoItem> photoItems, boolean isOriginal, ActivityTransitionLauncher.LocationInfo locationInfo, int position) {  }
        @Override
        public void editReplyMessage(Message message, String chatId, String threadId, int sendType) {
            getModel().editReplyMessage(message, chatId, threadId, sendType);
        }
    
        @Override public void updateMessageMentions(List<Pair<String, MessageContent>> pairList) { getModel().updateMessageMentions(pairList); }
        @Override public boolean isThreadFollowed() { return getModel().isThreadFollowed(); }
        @Override
        public void onReactionsUpdated(String parentId, List<ReactionInfo> messageId, String rawPostContent) {
            getModel().updateReactions(parentId, messageId, rawPostContent);
        }
    
        @Override public Chatter getCurrentChatter() { return getModel().getCurrentChatter(); }
        /**
         * With ThreadDetailModelImpl this is null until a load has found the root message, and so
         * is getChatId below.
         */
        @Override public Chat getChat() { return getModel().getChat(); }
        @Override public String getChatId() { return getModel().getChatId(); }
        @Override public String getThreadId() { return getModel().getThreadId(); }
        @Override public String getSubTitle() { return getModel().getSubTitle(); }
        /**
         * Null when no loaded message has the id.
         */
        @Override public MessageInfo getMessageInfoById(String messageId) { return getModel().getMessageInfoById(messageId); }
        @Override
        public void sendForwardMessages(List<String> idList, boolean sendToChat, String textContent, String propsJson, int positionLimit, String serverId) {
            getModel().sendForwardMessages(idList, sendToChat, textContent, propsJson, positionLimit, serverId);
        }
    
        @Override public void sendRichTextTo(String chatId, String originChatId, String originMessageId, RichText richText) {  }
        /** Opens the thread (by the id the title gives) in the thread window. */
        @Override
        public void onTitleClicked(String pageUrl) {
            // ThreadDetailViewImpl returns its activity here, so the new screen is started from an
            // Activity context.
            Context context = getView().getContext();
            // ThreadWindowActivity.intent builds the launch intent from the context and pageUrl;
            // the view passes the delegate's getThreadId() as pageUrl.
            context.startActivity(ThreadWindowActivity.intent(context, pageUrl));
        }
        @Override public void sendSticker(StickerFileInfo stickerFileInfo) { getModel().sendSticker(stickerFileInfo); }
        @Override public void collectSticker(Sticker sticker, IGetDataCallback<Boolean> callback) { getModel().collectSticker(sticker, callback); }
        @Override public void setRecordCallback(RichTextReplyListener callback) {  }
    }
}
