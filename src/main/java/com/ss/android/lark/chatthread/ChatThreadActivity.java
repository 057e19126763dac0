/*
 * Opens one thread's page. intent() puts the thread id in the extras. onCreate registers the IM
 * services, lets Hilt inject in super.onCreate, inflates the layout and, on first creation only,
 * places the container fragment that builds the rest.
 */
package com.ss.android.lark.chatthread;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ss.android.lark.app.R;
import com.ss.android.lark.chat.ImModule;

import hiltcomponent.ComponentHolder;

/** The chat thread page: one thread's messages, in the container fragment it hosts. */
public class ChatThreadActivity extends Hilt_ChatThreadActivity implements ComponentHolder {
    /**
     * Extra key that intent() writes and onCreate reads back.
     */
    public static final String EXTRA_THREAD_ID = "thread_id";

    public static Intent intent(Context context, String threadId) {
        return new Intent(context, ChatThreadActivity.class).putExtra(EXTRA_THREAD_ID, threadId);
    }

    @Override
    public Object generatedComponent() {
        // Same component the container and thread fragments return, so all three are injected from
        // one graph.
        return ChatThreadComponent.get();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The services are registered before injection, which runs in super.onCreate.
        ImModule.init();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat_thread_activity);
        // After a restore the fragment manager recreates the container on its own; replacing it
        // again would throw away the restored one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.chat_thread_container, ChatThreadContainerFragment.newInstance(getIntent().getStringExtra(EXTRA_THREAD_ID)))
                    .commitNow();
        }
    }
}
