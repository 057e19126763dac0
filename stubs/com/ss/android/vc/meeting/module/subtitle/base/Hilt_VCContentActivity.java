// Stand-in for the base class the DI code generator writes for VCContentActivity: it injects the
// activity's fields from VCComponent once, when the activity's context becomes available.
package com.ss.android.vc.meeting.module.subtitle.base;

import androidx.fragment.app.FragmentActivity;

import component.VCComponent;

public abstract class Hilt_VCContentActivity extends FragmentActivity {
    private boolean injected = false;

    Hilt_VCContentActivity() {
        addOnContextAvailableListener(context -> inject());
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            VCComponent.injectVCContentActivity((VCContentActivity) this);
        }
    }
}
