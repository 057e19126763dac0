/*
 * Hosts the chat thread view and wires it up. It puts a ChatThreadFragment into a FrameLayout it
 * creates in code. When that fragment reports through onViewReady, it builds the model from the
 * thread id and the injected chat service, builds the presenter, hands the presenter to the view
 * and starts it. It relays chat updates to the activity title and destroys the presenter with its
 * view.
 */
package com.ss.android.lark.chatthread;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;

import com.ss.android.lark.chat.api.service.IChatService;
import com.ss.android.lark.chat.entity.chat.Chat;

import javax.inject.Inject;

import hiltcomponent.ComponentHolder;

/**
 * Hosts the chat thread view: owns the thread's model and, once the view is ready, joins the two
 * through the presenter.
 */
public class ChatThreadContainerFragment extends Hilt_ChatThreadContainerFragment implements ChatThreadView.ChatThreadHost, ComponentHolder {
    private static final String ARG_THREAD_ID = "thread_id";

    @Inject
    IChatService chatService;
    private ChatThreadView.ChatThreadPresenter presenter;

    public static ChatThreadContainerFragment newInstance(String threadId) {
        ChatThreadContainerFragment fragment = new ChatThreadContainerFragment();
        Bundle args = new Bundle();
        args.putString(ARG_THREAD_ID, threadId);
        fragment.setArguments(args);
        return fragment;
    }

    private String threadId() {
        // A missing argument yields "" rather than null, so the model and presenter always get a
        // non-null thread id.
        return requireArguments().getString(ARG_THREAD_ID, "");
    }

    @Override
    public Object generatedComponent() {
        return ChatThreadComponent.get();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout layout = new FrameLayout(inflater.getContext());
        // A FrameLayout built in code has no id; the generated one gives the child transaction a
        // container to replace into.
        layout.setId(View.generateViewId());
        return layout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // On recreation the child manager has already restored the ChatThreadFragment, so one is
        // added only when none is there.
        if (getChildFragmentManager().getFragments().isEmpty()) {
            getChildFragmentManager().beginTransaction().replace(view.getId(), new ChatThreadFragment()).commitNow();
        }
    }

    @Override
    public void onViewReady(ChatThreadView view) {
        // Requires the view to be the ChatThreadFragment. Its injected MessageService goes to the
        // presenter, which subscribes to message pushes with it.
        presenter = new ChatThreadPresenterImpl(new ChatThreadModelImpl(threadId(), chatService), view,
                ((ChatThreadFragment) view).messageService, threadId());
        view.setPresenter(presenter);
        presenter.create();
    }

    @Override
    public void onDestroyView() {
        // Null when the view is destroyed before the child fragment ever called onViewReady.
        if (presenter != null) {
            presenter.destroy();
        }
        super.onDestroyView();
    }

    @Override
    public void onChatUpdated(Chat chat) {
        // Called each time the model reports the chat, so the title follows renames seen on
        // reload.
        requireActivity().setTitle(chat.getName());
    }

    @Override
    public void onPageClosed() {
        finish();
    }

    @Override
    public FragmentManager getHostFragmentManager() {
        return getChildFragmentManager();
    }

    @Override
    public void finish() {
        requireActivity().finish();
    }
}
