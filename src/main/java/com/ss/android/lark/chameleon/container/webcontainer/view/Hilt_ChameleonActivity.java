/*
 * Injects dependencies into a ChameleonActivity. The constructor registers a listener that calls
 * injectActivity once a context is available, and the injected flag turns later calls into no-ops.
 * The default view-model factory is built from the superclass factory and the generated component.
 */
package com.ss.android.lark.chameleon.container.webcontainer.view;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import com.bytedance.ee.bear.facade.common.BaseCommonActivity;

import component.GeneratedComponentManager;
import injection.Casts;

public abstract class Hilt_ChameleonActivity extends BaseCommonActivity {
    private boolean injected = false;

    Hilt_ChameleonActivity() {
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                injectActivity();
            }
        });
    }

    protected void injectActivity() {
        if (!injected) {
            // Set before injecting, so a repeat call during or after injection does nothing.
            injected = true;
            ((ChameleonActivity_GeneratedInjector) ((GeneratedComponentManager) Casts.cast(this)).generatedComponent()).injectChameleonActivity((ChameleonActivity) Casts.cast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.a_2.b(this, super.getDefaultViewModelProviderFactory(), ((GeneratedComponentManager) Casts.cast(this)).generatedComponent());
    }
}
