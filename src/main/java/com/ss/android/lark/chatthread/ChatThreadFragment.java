/*
 * Shows a thread's chat name, its messages in a list and a reply box. onViewCreated binds the
 * views and adapter, then tells the parent host, which builds the presenter and starts it. The
 * presenter then pushes the chat and the message list back in through updateChat, showMessages and
 * the adapter. Sending goes through the presenter once a chat is known. Several view methods are
 * left empty.
 */
package com.ss.android.lark.chatthread;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norriren.framework.callback.Entity.ErrorResult;
import com.ss.android.lark.app.R;
import com.ss.android.lark.chat.entity.chat.Chat;
import com.ss.android.lark.chat.entity.message.Message;
import com.ss.android.lark.chat.entity.message.MessageInfo;
import com.ss.android.lark.contact.entity.UserRelationResponse;
import com.ss.android.lark.dto.translate.TranslateState;
import com.ss.android.lark.im.sdk.service.MessageService;
import com.ss.android.lark.widget.photopicker.animation.activitytransition.ActivityTransitionLauncher;
import com.ss.android.lark.widget.photopicker.entity.PhotoItem;
import com.ss.android.lark.widget.richtext.RichText;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import chat.window.context.ChatContext;
import hiltcomponent.ComponentHolder;
import messagemenu.MessageMenu;
import q53.ChatMessage;
import sendcallback.SendCallback;

/** The chat thread view: the thread's chat name, its messages and the box to reply in it. */
public class ChatThreadFragment extends Hilt_ChatThreadFragment implements ChatThreadView, ComponentHolder {
    @Inject
    MessageService messageService;
    private ChatThreadPresenter presenter;
    private ThreadMessageAdapter adapter;
    private RecyclerView recyclerView;
    private TextView titleView;
    private EditText inputView;
    private Chat chat;

    @Override
    public Object generatedComponent() {
        return ChatThreadComponent.get();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.chat_thread_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        titleView = view.findViewById(R.id.chat_thread_title);
        inputView = view.findViewById(R.id.chat_thread_input);
        recyclerView = view.findViewById(R.id.chat_thread_messages);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter must exist before the host call below: the host starts the presenter, whose
        // first load writes straight into getContentAdapter().
        adapter = new ThreadMessageAdapter(new ChatContext(requireContext(), ""));
        recyclerView.setAdapter(adapter);
        view.findViewById(R.id.chat_thread_send).setOnClickListener(v -> send());
        ((ChatThreadHost) getParentFragment()).onViewReady(this);
    }

    private void send() {
        String text = inputView.getText().toString().trim();
        // chat stays null until updateChat runs, which happens only after a load found at least
        // one message, so an empty thread cannot be replied to.
        if (text.isEmpty() || chat == null) {
            return;
        }
        // The model posts the rich text's text, not the trimmed string. Its callback runs before
        // sendRichTextMessage returns; on success the box and the chat's draft are cleared.
        presenter.sendRichTextMessage(chat.getId(), text, new RichText(text), new SendCallback() {
            @Override public void onSuccess(String messageId) { inputView.setText(""); presenter.clearDraft(chat.getId()); }
            @Override public void onError(ErrorResult errorResult) { showError(); }
        });
    }

    @Override public void setPresenter(ChatThreadPresenter presenter) { this.presenter = presenter; }
    @Override public void hideLoading() { }
    /**
     * With no items, scrolling to position -1 would be out of range, so nothing happens.
     */
    @Override public void scrollToBottom() { if (adapter.getItemCount() > 0) recyclerView.scrollToPosition(adapter.getItemCount() - 1); }
    @Override public void scrollToPosition(int position) { recyclerView.scrollToPosition(position); }
    @Override public void onChatChanged(Chat chat) { updateChat(chat); }
    @Override public void showFirstScreen() { scrollToPosition(0); }

    @Override
    public void showMessages(List<ChatMessage> messageList) {
        // Unwraps each ChatMessage to its MessageInfo and replaces the whole list rather than
        // merging.
        List<MessageInfo> infos = new ArrayList<>();
        for (ChatMessage message : messageList) {
            infos.add(message.getMessageInfo());
        }
        adapter.setItems(infos);
    }

    @Override
    public void showNewMessage(MessageInfo messageInfo) {
        // Copies the shown list and appends one item. With 3 messages the list becomes 4 and
        // scrollToBottom then moves to index 3.
        List<MessageInfo> infos = new ArrayList<>(adapter.getMessages());
        infos.add(messageInfo);
        adapter.setItems(infos);
        scrollToBottom();
    }

    @Override public void showMessageMenu(MessageMenu menu, chatoption.ChatOptions options) { }
    /**
     * Only the draft's text is put into the box.
     */
    @Override public void showRichTextDraft(RichText draft, String moduleName, RichText quoteText) { inputView.setText(draft.getText()); }
    @Override public void showImagePreview(int position, List<PhotoItem> photoItems, View clickView, boolean canExpose, ActivityTransitionLauncher.LocationInfo locationInfo, Message.SourceType sourceType) { }

    @Override
    public void updateChat(Chat chat) {
        // Keeping the chat is what enables send(); the host is then told so it can set the
        // activity title.
        this.chat = chat;
        titleView.setText(chat.getName());
        ((ChatThreadHost) getParentFragment()).onChatUpdated(chat);
    }

    @Override public void showUserRelation(String chatId, UserRelationResponse response) { }
    @Override public void showTranslateState(TranslateState state) { }

    @Override
    public void hideKeyboard() {
        InputMethodManager manager = (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flags 0 hides the keyboard whether it was opened implicitly or not.
        manager.hideSoftInputFromWindow(inputView.getWindowToken(), 0);
    }

    @Override
    public void showError() {
        // Used both for a failed send from this view and for the presenter's monitor callback
        // errors.
        Toast.makeText(requireContext(), R.string.threads_send_failed, Toast.LENGTH_SHORT).show();
    }

    @Override
    public messagelist.MessageListAdapter getContentAdapter() {
        // The model writes its list through this adapter via the presenter's listener.
        return adapter;
    }
}
