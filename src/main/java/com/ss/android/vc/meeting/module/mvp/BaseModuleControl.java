package com.ss.android.vc.meeting.module.mvp;

import com.ss.android.vc.meeting.module.MeetingRootControl;
import com.ss.android.vc.meeting.module.VCRootViewControl;
import com.ss.android.vc.meeting.module.mvptemp.MeetingService;
import com.ss.android.vc.mvpBase.MvpRouter;

/**
 * Base of a module's router: it reaches the other modules through the meeting's roots. Written in
 * Java so that its callers read the meeting service both as {@code meetingService} and as
 * {@code getMeetingService()}.
 */
public abstract class BaseModuleControl extends MvpRouter<MeetingRootControl, VCRootViewControl> {
    public BaseModuleControl(MeetingRootControl rootControl, VCRootViewControl rootViewControl) {
        super(rootControl, rootViewControl);
    }

    public MeetingService getMeetingService() {
        return getRootControl().getMeetingService();
    }
}
