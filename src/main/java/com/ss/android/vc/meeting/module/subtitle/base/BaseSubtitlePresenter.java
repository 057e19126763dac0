package com.ss.android.vc.meeting.module.subtitle.base;

import com.ss.android.vc.entity.VideoChat;
import com.ss.android.vc.entity.subtitle.VideoChatSubtitleSetting;
import com.ss.android.vc.meeting.module.mvp.BaseTopBarRouter;
import com.ss.android.vc.meeting.module.subtitle.realtime.mvp.SubtitleView;

import javax.annotation.Nullable;

/**
 * Base of the subtitle presenters (history page and realtime overlay): the module presenter base,
 * plus the meeting's video chat and subtitle settings as both presenters read them. The meeting
 * service comes from the control when it is a BaseControl, else from the router when it is an
 * MvpRouter.
 */
public abstract class BaseSubtitlePresenter<C, V, R> extends BaseTopBarRouter<C, V, R> {
    public BaseSubtitlePresenter(C control, @Nullable V viewControl, @Nullable R router) {
        super(control, viewControl, router);
    }

    /** The meeting's video chat, null without a meeting. */
    @Nullable
    public VideoChat getVideoChat() {
        return meetingService != null ? meetingService.getVideoChat() : null;
    }

    /** The subtitle settings of the meeting's subtitle view, null while none is loaded. */
    @Nullable
    public VideoChatSubtitleSetting.SubtitleInfo getSubtitleInfo() {
        SubtitleView view = meetingService != null ? meetingService.getSubtitleView() : null;
        return view != null ? view.getSubtitleSettingsInfo() : null;
    }
}
