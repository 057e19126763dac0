package com.ss.android.vc.meeting.module.mvp;

import javax.annotation.Nullable;

import com.ss.android.vc.meeting.module.mvptemp.MeetingService;

/**
 * A module's presenter over its control, view control and router. When the control is a
 * {@link BaseControl}, the presenter becomes its listener and shares its meeting service.
 */
public abstract class BaseTopBarRouter<C, V, R> {
    private final C control;
    @Nullable
    private final V viewControl;
    @Nullable
    private final R router;

    @SuppressWarnings("unchecked")
    public BaseTopBarRouter(C control, @Nullable V viewControl, @Nullable R router) {
        this.control = control;
        this.viewControl = viewControl;
        this.router = router;
        if (control instanceof BaseControl) {
            ((BaseControl<Object, ?>) control).attachListener(this);
        }
    }

    protected C getControl() {
        return control;
    }

    @Nullable
    protected V getViewControl() {
        return viewControl;
    }

    @Nullable
    protected R getRouter() {
        return router;
    }

    protected MeetingService getMeetingService() {
        return control instanceof BaseControl ? ((BaseControl<?, ?>) control).getMeetingService() : null;
    }

    @Nullable
    public String getMeetingId() {
        MeetingService service = getMeetingService();
        return service == null ? null : service.getMeetingId();
    }

    public abstract String getTAG();
}
