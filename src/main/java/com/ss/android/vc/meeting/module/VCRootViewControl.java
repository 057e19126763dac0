package com.ss.android.vc.meeting.module;

import javax.annotation.Nullable;

/**
 * The meeting screen's view controls. The screen registers each module's view control here as it
 * builds the module; modules find each other's by class.
 */
public class VCRootViewControl extends ModuleRegistry {
    @Nullable
    public <T> T findViewControl(Class<T> type) {
        return find(type);
    }

    /** The view control of this class; the flag says whether it is looked for on the immersed screen, which is the same one here. */
    @Nullable
    public <T> T findViewControl(Class<T> type, boolean immersed) {
        return find(type);
    }

    /** The view control of this class; the flag says whether it is looked for on the immersed screen, which is the same one here. */
    @Nullable
    public <T> T findModuleControl(Class<T> type, boolean immersed) {
        return find(type);
    }

    /** The view control of this class (the status panel's lookups); the flag is as in findModuleControl. */
    @Nullable
    public <T> T getViewControl(Class<T> type) {
        return find(type);
    }

    @Nullable
    public <T> T getViewControl(Class<T> type, boolean immersed) {
        return find(type);
    }

    /** The view of this class; the flag says whether the immersed screen is searched too, which is the same one here. */
    @Nullable
    public <T> T findView(Class<T> type, boolean immersed) {
        return find(type);
    }

    @Nullable
    public <T> T findComponent(Class<T> type, boolean immersed) {
        return find(type);
    }

    public <T> T findView(Class<T> type) {
        return find(type);
    }

    /** The view control of this class, as findView. */
    @Nullable
    public <T> T findControl(Class<T> type, boolean immersed) {
        return find(type);
    }

    @Nullable
    public <T> T findControl(Class<T> type) {
        return find(type);
    }

    /** The view control of this class among the screen's. */
    @Nullable
    public <T> T findChildViewControl(Class<T> type) {
        return find(type);
    }
}
