/*
 * Draws the thread detail screen into its activity: a title text, a RecyclerView of messages fed
 * through ThreadMessageAdapter, and an input with a send button. create must run after
 * setViewDelegate and before the other calls, since it inflates the layout, finds the views and
 * installs the click handlers that call the delegate. Clicks go to the delegate, and the presenter
 * answers through methods such as showMessages, clearInput and scrollToMessage.
 */
package com.ss.android.lark.threaddetail;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norriren.framework.callback.Entity.ErrorResult;
import com.ss.android.lark.app.R;
import com.ss.android.lark.biz.im.api.ThreadTopic;
import com.ss.android.lark.chat.entity.chat.Chat;
import com.ss.android.lark.chat.entity.message.MessageInfo;
import com.ss.android.lark.chatthread.ThreadMessageAdapter;
import com.ss.android.lark.dto.translate.TranslateState;
import com.ss.android.lark.widget.photopicker.animation.activitytransition.ActivityTransitionLauncher;
import com.ss.android.lark.widget.photopicker.entity.PhotoItem;
import com.ss.android.lark.widget.richtext.RichText;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import audio.AudioHelper;
import chat.window.context.ChatContext;
import emoji.EmojiPanel;
import inputpanel.InputPanel;
import messagelist.MessageItem;

/** The thread detail screen's view: the chat's name, the thread's messages and the reply box. */
public class ThreadDetailViewImpl implements ThreadDetailView {
    /**
     * Only reported through getPageSize; nothing in this view splits the list into pages.
     */
    private static final int PAGE_SIZE = 15;

    private final FragmentActivity activity;
    private final AudioHelper audioHelper = new AudioHelper();
    private final EmojiPanel emojiPanel = new EmojiPanel(Collections.emptyList());
    /**
     * Set by setViewDelegate and dropped by destroy; both click handlers read it at click time,
     * not when they are installed.
     */
    private ThreadDetailDelegate delegate;
    private ThreadMessageAdapter adapter;
    private RecyclerView recyclerView;
    private TextView titleView;
    private EditText inputView;
    private View sendView;
    private InputPanel inputPanel;

    public ThreadDetailViewImpl(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void setViewDelegate(ThreadDetailDelegate viewDelegate) {
        delegate = viewDelegate;
    }

    @Override
    public void create() {
        // The content view must be set before the findViewById calls below, or they would find
        // nothing.
        activity.setContentView(R.layout.chat_thread_fragment);
        titleView = activity.findViewById(R.id.chat_thread_title);
        inputView = activity.findViewById(R.id.chat_thread_input);
        sendView = activity.findViewById(R.id.chat_thread_send);
        inputPanel = new InputPanel(inputView);
        recyclerView = activity.findViewById(R.id.chat_thread_messages);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new ThreadMessageAdapter(new ChatContext(activity, ""));
        recyclerView.setAdapter(adapter);
        // A title click passes the delegate's thread id on to onTitleClicked.
        titleView.setOnClickListener(v -> delegate.onTitleClicked(delegate.getThreadId()));
        sendView.setOnClickListener(v -> {
            // Trimmed so that surrounding spaces are not sent: "  hi " is sent as "hi", and blank
            // input sends nothing. The box is not cleared here; the presenter clears it after the
            // reply is appended.
            String text = inputView.getText().toString().trim();
            if (!text.isEmpty()) {
                delegate.sendReply(delegate.getChatId(), delegate.getThreadId(), new RichText(text));
            }
        });
    }

    @Override
    public void destroy() {
        delegate = null;
    }

    /** The messages shown, root first. */
    public List<MessageInfo> getShownMessages() {
        // Reads straight from the adapter, so it reflects the last setItems, whether from
        // showMessages or prependMessages.
        return adapter.getMessages();
    }

    @Override public void showReplyHint() {  }
    @Override public void refreshList() { adapter.notifyDataSetChanged(); }
    /**
     * Hides the activity's indeterminate progress indicator.
     */
    @Override public void dismissLoading() { activity.setProgressBarIndeterminateVisibility(false); }
    @Override public void highlightPosition(int position) {  }
    @Override public void hideInputPanel() {  }
    @Override public Context getContext() { return activity; }
    @Override public void showProgress() {  }
    /**
     * Sets the on-screen title text, while updateTitleBar sets the activity's own title instead.
     */
    @Override public void showTitle(String title) { titleView.setText(title); }
    @Override public void showTranslateState(TranslateState translateState) {  }
    @Override
    public void updateTitleBar() {
        ThreadTopic topic = delegate.getThreadTopic();
        // Uses the topic title, which ThreadDetailModelImpl takes from the root's text, not the
        // chat name that showTitle puts in titleView.
        activity.setTitle(topic.getTitle());
    }

    @Override public AudioHelper getAudioHelper() { return audioHelper; }
    @Override public void finish() { activity.finish(); }
    @Override public int getPageSize() { return PAGE_SIZE; }
    /**
     * Replaces the adapter's items wholesale.
     */
    @Override public void showMessages(List<MessageInfo> messages) { adapter.setItems(messages); }
    @Override public void setProgressVisible(boolean visibility) {  }
    @Override public void showLoadingFailed() {  }
    @Override public void showError(ErrorResult error) { showToast(error.getMessage()); }
    @Override public void appendItems(List<MessageItem> messageItemList) {  }
    @Override public boolean handleActivityResult(int requestCode, int resultCode, Intent data) { return false; }
    @Override public boolean onBackPressed() { return false; }
    @Override public void onConfigurationChanged(Configuration newConfig) {  }
    @Override public void setInputText(String text) { inputView.setText(text); }
    @Override public void showSubList(List<MessageItem> itemList, boolean scroll, boolean clear) {  }
    @Override public void showMessagesAt(List<MessageItem> messageItemList, long timestamp) {  }
    /**
     * Network errors show the send-failed message as a short toast.
     */
    @Override public void showNetworkError() { showToast(activity.getString(R.string.threads_send_failed)); }
    @Override public void showImagePreview(int startPosition, List<PhotoItem> imageBeans, View thumbView, boolean body, ActivityTransitionLauncher.LocationInfo locationInfo, int imageSource) {  }
    @Override public void showRichReply(RichText quoteRichText, String replyText, RichText richText) {  }
    @Override public void clearInput() { inputView.setText(""); }
    /**
     * Negative positions are skipped, e.g. -1 from an empty list; highlight and animation do not
     * change how it scrolls.
     */
    @Override public void scrollToMessage(int position, boolean highlight, boolean animation) { if (position >= 0) recyclerView.scrollToPosition(position); }
    @Override public void setLoadMoreState(boolean topFlag, boolean bottomFlag, boolean show) {  }
    @Override public void showLoadingMore() {  }
    @Override public void hideLoadingMore() {  }
    @Override public EmojiPanel getEmojiPanel() { return emojiPanel; }
    @Override public void showChat(Chat chat) {  }
    @Override
    public void prependMessages(List<MessageInfo> messageInfoList) {
        // Builds a new list with the new messages first and then those already shown: prepending
        // [a, b] to [c, d] gives [a, b, c, d].
        List<MessageInfo> all = new ArrayList<>(messageInfoList);
        all.addAll(adapter.getMessages());
        adapter.setItems(all);
    }

    @Override public void showSendingState() {  }
    @Override public void showToast(String total) { Toast.makeText(activity, total, Toast.LENGTH_SHORT).show(); }
    @Override public void showWarning(String warning) { showToast(warning); }
    @Override public void setSwipeRefresh(boolean refreshing) {  }
    @Override public void refreshMenu() {  }
    @Override
    public void setReplyEnabled(boolean observable) {
        // The input and the send button are toggled together, so when replies are off one can
        // neither type nor send.
        inputView.setEnabled(observable);
        sendView.setEnabled(observable);
    }

    @Override public InputPanel getInputPanel() { return inputPanel; }
    @Override public void refreshBottomBar() {  }
    @Override public void onStop() {  }
}
