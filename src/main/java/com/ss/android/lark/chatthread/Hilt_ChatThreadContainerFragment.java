/*
 * Injects ChatThreadContainerFragment through Hilt when it attaches, and gives it a context and
 * layout inflater wrapped by FragmentComponentManager so code using them can reach the fragment's
 * component. The wrapper is built lazily from the base context and then kept; both onAttach
 * overloads build it and inject, and the default ViewModel factory is routed through the
 * component.
 */
package com.ss.android.lark.chatthread;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.ss.android.lark.base.fragment.BaseFragment;

public abstract class Hilt_ChatThreadContainerFragment extends BaseFragment {
    /**
     * Set once inject runs; both attach overloads may fire for a single attach, and this flag
     * turns the second call into a no-op.
     */
    private boolean componentInjected;
    private ContextWrapper componentContext;

    private void initComponentContext() {
        if (componentContext == null) {
            componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    protected void inject() {
        if (!componentInjected) {
            componentInjected = true;
            ((ChatThreadContainerFragment_GeneratedInjector) ((hiltcomponent.ComponentHolder) hiltsupport.Casts.cast(this)).generatedComponent()).injectChatThreadContainerFragment((ChatThreadContainerFragment) hiltsupport.Casts.cast(this));
        }
    }

    @Override
    public Context getContext() {
        // Before the first attach there is neither a base context nor a wrapper, so null is
        // returned rather than wrapping a null context.
        if (super.getContext() == null && componentContext == null) {
            return null;
        }
        initComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.a_2.d(this, super.getDefaultViewModelProviderFactory(), ((hiltcomponent.ComponentHolder) hiltsupport.Casts.cast(this)).generatedComponent());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A retained fragment re-attached to another activity would keep a stale context.
        boolean sameActivity = true;
        ContextWrapper contextWrapper = componentContext;
        // Only a wrapper built at an earlier attach can point at a different activity; on first
        // attach it is null and the check passes.
        if (contextWrapper != null && dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) != activity) {
            sameActivity = false;
        }
        hiltsupport.Checks.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        return LayoutInflater.from(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
    }
}
