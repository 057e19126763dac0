/*
 * Declares the thread detail screen's view contract and, nested inside it, the delegate the view
 * calls back into. The view side takes display orders: show, prepend or append messages, scroll to
 * and highlight positions, and show loading, errors, toasts and titles. It also exposes its input,
 * emoji and audio helpers. The delegate side receives user actions and lifecycle events and
 * answers data queries, and many of its methods repeat ThreadDetailModel signatures so a presenter
 * can forward them. Two small listener interfaces let a caller receive the loaded Chat and a
 * rich-text reply.
 */
package com.ss.android.lark.threaddetail;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.View;

import com.norriren.framework.callback.Entity.ErrorResult;
import com.norriren.framework.callback.IGetDataCallback;
import com.norriren.framework.mvp.IView;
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
import com.ss.android.lark.widget.photopicker.animation.activitytransition.ActivityTransitionLauncher;
import com.ss.android.lark.widget.photopicker.entity.Photo;
import com.ss.android.lark.widget.photopicker.entity.PhotoItem;
import com.ss.android.lark.widget.richtext.RichText;

import audio.AudioHelper;
import bottombar.BottomBarViewControl;
import chatmenu.ChatMessage;
import chatmenu.MenuItem;
import emoji.EmojiPanel;
import inputpanel.InputPanel;
import messagelist.MessageItem;
import send.SendOption;
import threadsummary.ThreadSummary;
import tuple.Pair;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public interface ThreadDetailView extends IView<ThreadDetailView.ThreadDetailDelegate> {

    // 回复
    void showReplyHint();
    void refreshList();
    void dismissLoading();
    void highlightPosition(int position);
    void hideInputPanel();
    Context getContext();
    void showProgress();
    void showTitle(String title);
    void showTranslateState(TranslateState translateState);
    void updateTitleBar();
    // AudioHelper
    AudioHelper getAudioHelper();
    void finish();
    int getPageSize();
    void showMessages(List<MessageInfo> messages);
    void setProgressVisible(boolean visibility);
    void showLoadingFailed();
    void showError(ErrorResult error);
    void appendItems(List<MessageItem> messageItemList);
    /**
     * handleActivityResult, onBackPressed and onConfigurationChanged take Android's own callback
     * arguments, so a hosting screen can pass its callbacks straight through to the view.
     */
    boolean handleActivityResult(int requestCode, int resultCode, Intent data);
    boolean onBackPressed();
    void onConfigurationChanged(Configuration newConfig);
    void setInputText(String text);
    void showSubList(List<MessageItem> itemList, boolean scroll, boolean clear);
    void showMessagesAt(List<MessageItem> messageItemList, long timestamp);
    void showNetworkError();
     /**
      * The final modifiers here do not bind implementers, because Java does not carry final on
      * interface parameters into overriding methods.
      */
     void showImagePreview(int startPosition, final List<PhotoItem> imageBeans, View thumbView, boolean body, ActivityTransitionLauncher.LocationInfo locationInfo, final int imageSource);
    void showRichReply(RichText quoteRichText, String replyText, RichText richText);
    void clearInput();
    void scrollToMessage(int position, boolean highlight, boolean animation);
    void setLoadMoreState(boolean topFlag, boolean bottomFlag, boolean show);
    void showLoadingMore();
    void hideLoadingMore();
    EmojiPanel getEmojiPanel();
    void showChat(Chat chat);
    void prependMessages(List<MessageInfo> messageInfoList);
    void showSendingState();
    void showToast(String total);
    void showWarning(String warning);
    void setSwipeRefresh(boolean refreshing);
    void refreshMenu();
    void setReplyEnabled(boolean observable);
    InputPanel getInputPanel();
    void refreshBottomBar();
    void onStop();

    /**
     * ThreadDetailView is parameterized with this delegate through IView, which ties each view to
     * the object it reports user input to.
     */
    interface ThreadDetailDelegate extends IViewDelegate {

        boolean isLoading();

        boolean isFirstPage();

        void onLoadMore();

        void onRefresh();

        void onStart();

        void onMessageClicked(MessageInfo messageInfo);

        void onEmojiSelected(String name);

        /**
         * Same signature as the model's loadThreadSummary, so the result arrives on the supplied
         * callback.
         */
        void loadThreadSummary(String threadId, IGetDataCallback<ThreadSummary> callback);

        void onPause();

        void onResumed();

        void onMessageSendResult(Message message, boolean success, String inputBackground, String menuText);

        /**
         * duration arrives as a String rather than a number, and the built Message is returned
         * directly rather than delivered through a callback.
         */
        Message createAudioMessage(String filePath, String duration, String operation, String transcriptText);

        /**
         * Mirrors the parameter list of the model's sendImageMessages exactly.
         */
        void sendImages(List<Photo> photos, String chatId, String threadId, int sendImageOptionType);

        MessageInfo getCurrentMessageInfo();

        void onReset();

        void refillData();

        void readAudioMessage(String messageId);

        void onChatterTagged(String name, String chatId);

        void onScrollEnd();

        boolean isTranslating();

        void onReadStateChanged(String key, boolean needPublish);

        void openThreadInChat(Context context, String threadId, String userId);

        void openChat(Context context, String chatId);

        void sendReply(String chatId, String threadId, RichText richText);

        void saveDraft(Draft draft);

        void deleteDraft(String draftId);

        /**
         * Identical to the model's sendRichTextReply, including the SendOption argument.
         */
        void sendRichTextReply(String messageId, String chatId, RichText richText, SendOption sendOption);
        
        void resetState();

        void updateChatName(Chat chat, String object);

        void handleMenuItem(MenuItem menuItem);

        void onItemVisibility(int last, boolean top);

        void onMessagesLoaded(List<MessageInfo> messageInfoList);

        void onSelectedIds(List<String> selectedMessageIdList);

        void onError(ErrorResult error);

        void onPositionSelected(int lastOffset);

        /**
         * The parameter is named messageId here and chatId in the model's getChatChatterById. Both
         * are a single String, so match them by position.
         */
        ChatChatter getChatChatterById(String messageId);

        ChatChatter getOwnerChatter();

        void getTranslatedText(String originMessageId, boolean openThreadFirst, IGetDataCallback<String> callback);

        void setMuteState(String id, boolean objectType);

        void onTranslateToggled();

        /**
         * Takes an ArrayList, while the model's sendFileMessages takes List<File>, so the list can
         * be passed straight through.
         */
        void sendFiles(ArrayList<File> objectList);

        void onKeywordSelected(String keyword, String chatId);

        void attachListener(ChatLoadListener listener);

        void onDraftChanged(String id, String draft);

        Chatter getSelfChatter();

        List<PhotoItem> getPhotoItems(String messageId, boolean isOriginal);

        boolean hasDraft();

        String getDraftContent();

        String getReplyDraft();

        /**
         * Same parameter types and order as the model's forwardReplyMessage. The last two are
         * named messageId and sendImageOptionType here, and parentId and sendType there.
         */
        void forwardReplyMessage(Message message, String chatId, RichText richText, String threadId, String messageId, int sendImageOptionType);

        ThreadTopic getThreadTopic();

        void handleMenuAction(BottomBarViewControl viewControl, ChatMessage<?> chatMessage);

        boolean isMentionEnabled();

        void onImageClicked(View view, PhotoItem portraitUrl, List<PhotoItem> photoItems, boolean isOriginal, ActivityTransitionLauncher.LocationInfo locationInfo, int position);

        /**
         * Same signature as the model's editReplyMessage.
         */
        void editReplyMessage(Message message, String chatId, String threadId, int sendType);

        void updateMessageMentions(List<Pair<String, MessageContent>> pairList);

        boolean isThreadFollowed();

        /**
         * Match arguments by type and position: they line up with the model's
         * updateReactions(String, List<ReactionInfo>, String), and the list here is the parameter
         * named messageId.
         */
        void onReactionsUpdated(String parentId, List<ReactionInfo> messageId, String rawPostContent);

        Chatter getCurrentChatter();

        Chat getChat();

        String getChatId();

        String getThreadId();

        String getSubTitle();

        MessageInfo getMessageInfoById(String messageId);

        /**
         * Matches the model's sendForwardMessages by type and position, but the last four
         * parameter names differ between the two, so map them by position.
         */
        void sendForwardMessages(List<String> idList, boolean sendToChat, String textContent, String propsJson, int positionLimit, String serverId);

        void sendRichTextTo(String chatId, String originChatId, String originMessageId, RichText richText);

        void onTitleClicked(String pageUrl);

        void sendSticker(StickerFileInfo stickerFileInfo);

        void collectSticker(Sticker sticker, IGetDataCallback<Boolean> callback);

        void setRecordCallback(RichTextReplyListener callback);

        /**
         * Passed to the attachListener of both the delegate and the model, and onChatLoaded
         * receives the Chat.
         */
        interface ChatLoadListener {
            void onChatLoaded(Chat chat);
        }

        interface RichTextReplyListener{
            /**
             * Receives two RichText values with a plain-text String between them, and is
             * registered through setRecordCallback.
             */
            void onRichTextReply(RichText richTextReply, String plainText, RichText attachedRichText);
        }
    }
}
