package com.ss.android.vc.meeting.module.mvp;

import javax.annotation.Nullable;

import com.ss.android.vc.meeting.module.mvptemp.MeetingService;

/**
 * A module's control: works on the meeting through its service and reports to one listener, the
 * module's presenter, which attaches itself when it is created.
 */
public abstract class BaseControl<L, P> {
    private final MeetingService meetingService;
    @Nullable
    private final P controlPresenter;
    @Nullable
    private L controlListener;

    public BaseControl(MeetingService meetingService, @Nullable P controlPresenter) {
        this.meetingService = meetingService;
        this.controlPresenter = controlPresenter;
    }

    public MeetingService getMeetingService() {
        return meetingService;
    }

    @Nullable
    public P getControlPresenter() {
        return controlPresenter;
    }

    @Nullable
    protected L _getControlListener() {
        return controlListener;
    }

    /** Called by the presenter as it is created; the control then starts its work. */
    void attachListener(L listener) {
        controlListener = listener;
        onPresenterCreate();
    }

    public abstract String getTAG();

    public abstract void onPresenterCreate();
}
