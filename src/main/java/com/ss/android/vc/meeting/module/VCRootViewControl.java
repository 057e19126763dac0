package com.ss.android.vc.meeting.module;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.ss.android.vc.meeting.module.mvptemp.MeetingService;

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

    // A content page's own view controls (SubtitleHistoryFragment): the meeting's modules, the
    // page's container and fragment, and the meeting service, for the child controls it builds.
    private MeetingRootControl rootControl;
    private ViewGroup container;
    private Fragment fragment;
    private MeetingService meetingService;

    public VCRootViewControl() {
    }

    public VCRootViewControl(MeetingRootControl rootControl, ViewGroup container, Fragment fragment,
                             MeetingService meetingService) {
        this.rootControl = rootControl;
        this.container = container;
        this.fragment = fragment;
        this.meetingService = meetingService;
    }

    public MeetingRootControl getRootControl() {
        return rootControl;
    }

    public ViewGroup getContainer() {
        return container;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public MeetingService getMeetingService() {
        return meetingService;
    }

    /**
     * The child view control of this class; with create, when none is registered yet, one built on
     * this root view control (by the class's constructor that takes it) and registered. Null when
     * there is none and none can be built.
     */
    @Nullable
    public <T> T obtainChildControl(Class<T> type, boolean create) {
        T found = find(type);
        if (found != null || !create) {
            return found;
        }
        try {
            T built = type.getConstructor(VCRootViewControl.class).newInstance(this);
            register(built);
            return built;
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    /** The view control of this class among the screen's. */
    @Nullable
    public <T> T findChildViewControl(Class<T> type) {
        return find(type);
    }
}
