/*
 * Builds and updates the thread window's screen from the activity's layout: a message list, a
 * title, an owner avatar, a reply box and a send button. create() must run after setViewDelegate,
 * because the adapter binds each row through the delegate and the send button sends replies
 * through it. The rows live in one list that showMessages replaces and showReply extends, and the
 * adapter reads its count and items from that list. The background is drawn from the owner's
 * avatar once it loads, or from a blank bitmap if loading fails.
 */
package com.ss.android.lark.threadwindow;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norriren.framework.callback.Entity.ErrorResult;
import com.ss.android.lark.app.R;
import com.ss.android.lark.biz.im.api.ThreadTopic;
import com.ss.android.lark.chat.base.view.vo.ThreadMessageVO;
import com.ss.android.lark.chat.entity.chat.Chat;
import com.ss.android.lark.chat.entity.chatter.Chatter;
import com.ss.android.lark.chat.entity.message.Message;
import com.ss.android.lark.chat.entity.message.MessageInfo;
import com.ss.android.lark.chat.entity.thread.ThreadInfo;
import com.ss.android.lark.dto.translate.TranslateState;
import com.ss.android.lark.utils.UIHelper;
import com.ss.android.lark.widget.richtext.RichText;

import java.util.ArrayList;
import java.util.List;

import holder.MessageHolder;
import imageload.ImageLoadListener;

/**
 * The thread window's view: over a background drawn from the thread owner's avatar, the owner's
 * avatar and the thread's title, its messages and the reply box.
 */
public class ThreadWindowViewImpl implements ThreadWindowView {
    /**
     * Page size this view reports through getPageSize.
     */
    private static final int PAGE_SIZE = 15;
    /**
     * Avatar edge in dp; showOwner converts it once and uses the result for both width and height.
     */
    private static final int AVATAR_DP = 32;

    private final FragmentActivity activity;
    /**
     * Rows backing the adapter. Every change to this list must be followed by a notify call on the
     * adapter, as showMessages and showReply do.
     */
    private final List<ThreadMessageVO> rows = new ArrayList<>();
    private ViewDelegate delegate;
    private View rootView;
    private ImageView avatarView;
    private TextView titleView;
    private EditText inputView;
    private RecyclerView recyclerView;
    private RecyclerView.Adapter<MessageHolder> adapter;
    /**
     * Set by showThreadHeader and sent with each reply; it stays null until a header has been
     * shown.
     */
    private String threadId;

    public ThreadWindowViewImpl(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void setViewDelegate(ViewDelegate viewDelegate) {
        delegate = viewDelegate;
    }

    @Override
    public void create() {
        activity.setContentView(R.layout.thread_window_activity);
        rootView = activity.findViewById(R.id.thread_window_root);
        avatarView = activity.findViewById(R.id.thread_window_avatar);
        titleView = activity.findViewById(R.id.thread_window_title);
        inputView = activity.findViewById(R.id.thread_window_input);
        recyclerView = activity.findViewById(R.id.thread_window_messages);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new RecyclerView.Adapter<MessageHolder>() {
            @Override
            public MessageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // Each row is a bare TextView with padding given in pixels, not dp; its content is
                // left to the delegate's onBindItem.
                TextView text = new TextView(parent.getContext());
                text.setPadding(24, 12, 24, 12);
                return new MessageHolder(text);
            }

            @Override
            public void onBindViewHolder(MessageHolder holder, int position) {
                delegate.onBindItem(holder, rows.get(position));
            }

            @Override
            public int getItemCount() {
                return rows.size();
            }
        };
        recyclerView.setAdapter(adapter);
        activity.findViewById(R.id.thread_window_send).setOnClickListener(v -> {
            // The input is trimmed and blank input sends nothing. The box is not cleared here but
            // in showReply, once the data layer reports the reply as added.
            String text = inputView.getText().toString().trim();
            if (!text.isEmpty()) {
                delegate.onReplySend(threadId, null, text);
            }
        });
    }

    @Override
    public void destroy() {
    }

    /** Shows the owner's avatar and draws the window's background from it. */
    public void showOwner(Chatter owner) {
        int size = UIHelper.dp2px(AVATAR_DP);
        // A null owner passes null for both id and avatar key. Success and failure both end in
        // drawBackground, so a background is drawn in either case.
        AvatarLoader.loadAvatar(activity, size, size, owner == null ? null : owner.getId(), owner == null ? null : owner.getAvatarKey(), avatarView,
                new ImageLoadListener() {
                    @Override public void onLoadSuccess(Bitmap bitmap) { drawBackground(bitmap); }
                    // A failed load still draws a background, built from a blank one-pixel ARGB
                    // bitmap.
                    @Override public void onLoadFailed(String key) { drawBackground(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)); }
                });
    }

    private void drawBackground(Bitmap source) {
        // Posting to rootView runs the drawing on the UI thread from its message queue, so the
        // root's width and height are read at that later point rather than when the avatar
        // arrived.
        rootView.post(() -> {
            boolean landscape = activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
            // The overlay is built for the root's current size and for whether the screen is in
            // landscape at that moment.
            Bitmap overlay = ThreadBackgroundBitmaps.createGradientOverlay(source, rootView.getWidth(), rootView.getHeight(), landscape);
            rootView.setBackground(new BitmapDrawable(activity.getResources(), overlay));
        });
    }

    @Override public void addMessage(Message message) {  }
    @Override public void appendMessages(int position, boolean hasMoreHistory, List<ThreadMessageVO> list) {  }
    @Override public void dismissDialogs() {  }
    @Override public itemview.ItemView getItemView(int position) { return null; }
    @Override public void hideEmptyView() {  }
    @Override
    public void hideKeyboard() {
        // Hides the soft keyboard using the input box's window token.
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(inputView.getWindowToken(), 0);
    }

    @Override public void hideLoading() {  }
    @Override public void highlightItem(int position) {  }
    @Override public boolean isLoadingMore() { return false; }
    @Override public void onResume() {  }
    /**
     * Redraws every row after the list has changed in place.
     */
    @Override public void refreshList() { adapter.notifyDataSetChanged(); }
    @Override public void removeItemAt(int position) {  }
    @Override public void removeMessage(Message message) {  }
    @Override public void resetView() {  }
    @Override
    public void scrollToBottom() {
        // Guards the empty list, where rows.size() - 1 would be -1; with 5 rows it scrolls to
        // position 4.
        if (!rows.isEmpty()) recyclerView.scrollToPosition(rows.size() - 1);
    }

    @Override public void setInputEnabled(boolean isEnabled) {  }
    @Override public void setItemSelected(int position, boolean isSelected) {  }
    @Override public void setRefreshing(Boolean isRefreshing) {  }
    @Override public void showChatHeader(Chat chat) {  }
    @Override public void showDraft(Chat chat, String threadId, RichText richText, boolean isTrigger) {  }
    @Override public void showEmptyView() {  }
    @Override public void showError(String error) { showToast(error); }
    @Override public void showItemAt(int position) {  }
    @Override public void showSubtitle(String title) {  }
    /**
     * Load errors and send errors are both shown as a short toast of the error's message.
     */
    @Override public void showLoadError(ErrorResult errorResult) { showToast(errorResult.getMessage()); }
    @Override public void showLoading() {  }
    @Override public void showMembers(boolean isGroup, Chat chat, List<String> list) {  }
    @Override public void showMessage(Message message) {  }
    @Override
    public void showMessages(boolean hasMoreHistory, List<ThreadMessageVO> list) {
        // Replaces every row with the given list, then redraws the whole list.
        rows.clear();
        rows.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override public void showMoreMenu() {  }
    @Override public void showNoMore() {  }
    @Override public void showPendingMessages(List<MessageInfo> list) {  }
    @Override public void showQuote(String threadId, Message message, Message message2, String extra) {  }
    @Override
    public void showReply(ThreadInfo threadInfo, MessageInfo messageInfo) {
        // Appends the reply as a new row: with 3 rows before, it lands at index 3 and the adapter
        // is told of one insert there. The input box is then cleared and the list scrolled to that
        // row.
        rows.add(new ThreadMessageVO<>(messageInfo, messageInfo.getContent()));
        adapter.notifyItemInserted(rows.size() - 1);
        inputView.setText("");
        scrollToBottom();
    }

    @Override public void showRetry() {  }
    @Override public void showSendError(ErrorResult errorResult) { showToast(errorResult.getMessage()); }
    @Override public void showSendFailed() {  }
    @Override
    public void showThreadHeader(String threadId, ThreadTopic threadTopic, Chat chat, boolean isFollowed, boolean isMuted, boolean isClosed, int type) {
        // Keeps the thread id for the send button and shows only the topic's title; the chat,
        // flags and type are not used here.
        this.threadId = threadId;
        showTitle(threadTopic.getTitle());
    }

    @Override public void showToast(String text) { Toast.makeText(activity, text, Toast.LENGTH_SHORT).show(); }
    @Override public void showTranslateState(TranslateState translateState) {  }
    @Override public void showTitle(String title) { titleView.setText(title); }
    @Override public void updateChat(Chat chat) {  }
    @Override public void updateItemRange(int positionStart, int itemCount) {  }
    @Override public void updateScrollState(int position, int offset, boolean isVisible) {  }
    @Override
    public viewmodel.ItemViewModel getItemViewModel(int position) {
        // Positions outside 0 to rows.size() - 1 give a view model holding null. With 3 rows,
        // position 3 or -1 yields null, while position 2 yields the last row's message info.
        return new viewmodel.ItemViewModel(position >= 0 && position < rows.size() ? rows.get(position).getMessageInfo() : null);
    }

    /**
     * Each call returns a new, empty list of actions for any position.
     */
    @Override public action.ItemActions getItemActions(int position) { return new action.ItemActions(new ArrayList<>()); }
    @Override public int getPageSize() { return PAGE_SIZE; }
    @Override public int getVisiblePosition() { return 0; }
}
