package com.ss.android.vc.meeting.module.mvp;

import com.ss.android.vc.meeting.module.MeetingRootControl;
import com.ss.android.vc.meeting.module.ModuleRegistry;
import com.ss.android.vc.meeting.module.mvptemp.MeetingService;
import com.ss.android.vc.meeting.module.mvptemp.Presenter;
import com.ss.android.vc.mvpBase.MvpRouter;
import com.ss.android.vc.statistics.event.MeetingEventRepo;

/**
 * Base of a module's presenter: it joins the module's control, its view control (absent while the
 * module shows nothing) and its router, which reaches the meeting through the root control. The
 * meeting service (the control's, else the router's root control's) and id are fields, not getters, so that a module's own getMeetingService() or
 * getMeetingId() of another type stays its own.
 */
public abstract class BaseTopBarRouter<C, V, R> implements Presenter {
    protected final C control;
    protected final V viewControl;
    protected final R router;
    protected final MeetingService meetingService;
    protected final String meetingId;

    public BaseTopBarRouter(C control, V viewControl, R router) {
        this.control = control;
        this.viewControl = viewControl;
        this.router = router;
        if (control instanceof BaseControl) {
            meetingService = ((BaseControl<?, ?>) control).getMeetingService();
        } else {
            meetingService = router instanceof MvpRouter
                    ? ((MeetingRootControl) ((MvpRouter<?, ?>) router).getRootControl()).getMeetingService() : null;
        }
        meetingId = meetingService != null ? meetingService.getMeetingId() : null;
    }

    public String getTAG() {
        return getClass().getSimpleName();
    }

    /** The meeting's event repository, or null without a meeting. */
    public MeetingEventRepo getEventRepo() {
        return meetingService != null ? meetingService.getEventRepo() : null;
    }

    public void onDestroy() {
    }

    /** Takes a view control, registered as a {@code type}, off the screen's root view control. */
    protected void destroyViewControl(Class<?> type, Object viewControl) {
        if (router instanceof MvpRouter && ((MvpRouter<?, ?>) router).getRootViewControl() instanceof ModuleRegistry) {
            ((ModuleRegistry) ((MvpRouter<?, ?>) router).getRootViewControl()).unregister(viewControl);
        }
    }
}
