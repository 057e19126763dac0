package com.ss.android.vc.meeting.module.mvp;

import com.ss.android.vc.meeting.module.MeetingRootControl;
import com.ss.android.vc.meeting.module.mvptemp.MeetingService;
import com.ss.android.vc.mvpBase.MvpRouter;

/**
 * A meeting module's presenter: joins its control, its view control (absent while the module has
 * no view) and its router. The meeting service is the one of the meeting that the router serves.
 */
public class BaseTopBarRouter<C, V, R> {
    protected C control;
    protected V viewControl;
    protected R router;
    protected MeetingService meetingService;

    public BaseTopBarRouter(C control, V viewControl, R router) {
        this.control = control;
        this.viewControl = viewControl;
        this.router = router;
        if (router instanceof MvpRouter && ((MvpRouter<?, ?>) router).getRootControl() instanceof MeetingRootControl) {
            meetingService = ((MeetingRootControl) ((MvpRouter<?, ?>) router).getRootControl()).getMeetingService();
        }
    }

    public String getTAG() {
        return getClass().getSimpleName();
    }

    /** Drops the view control; the module's view is gone. */
    public void onDestroy() {
        viewControl = null;
    }
}
