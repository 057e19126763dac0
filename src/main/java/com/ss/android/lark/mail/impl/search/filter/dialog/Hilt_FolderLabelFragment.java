/*
 * Routes this fragment's context and layout inflater through a component context wrapper, and
 * injects the concrete FolderLabelFragment at most once per instance. Either onAttach overload
 * builds the wrapper if it is missing and then calls injectOnce, so injection happens on the first
 * attach. Later calls reuse the same wrapper. The wrapper and the injected flag are the only
 * shared state, and getContext hands out the wrapper instead of the raw context.
 */
package com.ss.android.lark.mail.impl.search.filter.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.ss.android.lark.base.fragment.BaseFragment;

import components.ComponentHolder;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import injection.Casts;
import injection.Checks;

public abstract class Hilt_FolderLabelFragment extends BaseFragment {

    /**
     * Built lazily from the base context and kept afterward; onAttach(Activity) checks that a
     * re-attach targets the same activity this wrapper was built for.
     */
    private ContextWrapper componentContext;
    private boolean injected = false;

    private void ensureComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    @Override
    public Context getContext() {
        // Returns null only before any attach, when there is neither a base context nor a wrapper;
        // once the wrapper exists it is returned even if the base context is gone.
        if (super.getContext() == null && this.componentContext == null) {
            return null;
        }
        this.ensureComponentContext();
        return this.componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so view models requested by this fragment are created through
        // the component's factory.
        return DefaultViewModelFactories.getFragmentFactory(
            this,
            super.getDefaultViewModelProviderFactory()
        );
    }

    // Injects the fragment's dependencies only once.
    protected void injectOnce() {
        if (this.injected) {
            return;
        }
        // The flag is set before the injection call, so if injection throws, later attaches do not
        // retry it.
        this.injected = true;
        ((FolderLabelFragmentInjector) ((ComponentHolder) Casts.unsafeCast(this)).generatedComponent())
            .injectFolderLabelFragment((FolderLabelFragment) Casts.unsafeCast(this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper cw = this.componentContext;
        // A second attach to a different activity fails here, because the existing wrapper would
        // still point at the first one.
        Checks.checkState(
            cw == null || FragmentComponentManager.findActivity(cw) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        );
        this.ensureComponentContext();
        this.injectOnce();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.ensureComponentContext();
        this.injectOnce();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inner = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views get a context wrapper tied to this fragment rather than the plain
        // inflater context.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inner, this));
    }
}
