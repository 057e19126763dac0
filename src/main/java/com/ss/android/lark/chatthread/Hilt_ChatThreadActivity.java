/*
 * Performs Hilt member injection for ChatThreadActivity and routes the activity's default
 * ViewModel factory through its Hilt component.
 */
package com.ss.android.lark.chatthread;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import com.ss.android.lark.base.fragment.BaseFragmentActivity;

public abstract class Hilt_ChatThreadActivity extends BaseFragmentActivity {
    private boolean injected = false;

    /**
     * Registering in the constructor puts the listener in place before the context-available event
     * is dispatched, so injection cannot be missed.
     */
    Hilt_ChatThreadActivity() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        // Injection runs once the activity's context becomes available.
        addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    protected void inject() {
        // The flag keeps injection to a single run even if inject is reached again.
        if (!injected) {
            injected = true;
            ((ChatThreadActivity_GeneratedInjector) ((hiltcomponent.ComponentHolder) hiltsupport.Casts.cast(this)).generatedComponent()).injectChatThreadActivity(
                    (ChatThreadActivity) hiltsupport.Casts.cast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.a_2.b(this, super.getDefaultViewModelProviderFactory(), ((hiltcomponent.ComponentHolder) hiltsupport.Casts.cast(this)).generatedComponent());
    }
}
