/*
 * Injects dependencies into a ChameleonFragment on attach, through the generated component reached
 * by casting this fragment. Both onAttach overloads first cache a context wrapper, which
 * getContext shares, and then call injectFragment. The injected flag in injectFragment keeps
 * injection to one run. The view-model factory and the layout inflater go through the same
 * component and wrapper.
 */
package com.ss.android.lark.chameleon.container.webcontainer.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.bytedance.ee.bear.browser.BaseBrowserFragment;

import component.GeneratedComponentManager;
import injection.Casts;
import injection.Preconditions;

public abstract class HiltChameleonFragment extends BaseBrowserFragment {

    private ContextWrapper contextWrapper;
    private boolean injected;

    private void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = dagger.hilt.android.internal.managers.f_2.b(super.getContext(), this);
        }
    }

    protected void injectFragment() {
        if (!injected) {
            injected = true;
            ((ChameleonFragment_GeneratedInjector) ((GeneratedComponentManager) Casts.cast(this)).generatedComponent()).injectChameleonFragment((ChameleonFragment) Casts.cast(this));
        }
    }

    @Override
    public Context getContext() {
        // Returns null only when there is neither a base context nor a cached wrapper; a cached
        // wrapper is still returned after the base context is gone.
        if (super.getContext() == null && this.contextWrapper == null) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.a_2.d(this, super.getDefaultViewModelProviderFactory(), ((GeneratedComponentManager) Casts.cast(this)).generatedComponent());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper existingWrapper = this.contextWrapper;
        // Runs before ensureContextWrapper, so it compares a wrapper left from an earlier attach
        // with the new activity; a first attach has no wrapper and passes.
        Preconditions.check(existingWrapper == null || dagger.hilt.android.internal.managers.f_2.d(existingWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        injectFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        injectFragment();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        return LayoutInflater.from(dagger.hilt.android.internal.managers.f_2.c(super.onGetLayoutInflater(bundle), this));
    }
}
