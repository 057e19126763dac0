package com.ss.android.vc.meeting.module.viewmode.base

import com.bytedance.lark.sdk.MeetingServer
import com.ss.android.vc.meeting.module.mvp.BaseControl
import com.ss.android.vc.meeting.module.mvptemp.MeetingService
import com.ss.android.vc.meeting.module.viewmode.ViewModeControl

/** Follows what the meeting shares and has the content area show it: a shared screen, or the grid. */
class InMeetingContentControl(meetingService: MeetingService) : BaseControl<InMeetingContentView, Unit>(meetingService, null) {
    private var shareType: ViewModeControl.ShareType? = null

    /** Called on each meeting update; the area switches only when the share type changes. */
    fun refresh() {
        val type = if (MeetingServer.getScreenSharer(meetingService.getMeetingId()) != null) ViewModeControl.ShareType.SCREEN
            else ViewModeControl.ShareType.NONE
        if (type == shareType) return
        shareType = type
        _getControlListener()?.switchShareType(type)
    }
}

/** The in-meeting screen's content-area presenter. */
class InMeetingContentPresenter(control: InMeetingContentControl, viewControl: InMeetingContentViewControl) :
    InMeetingContentBasePresenter<InMeetingContentControl, InMeetingContentViewControl, InMeetingContentViewControl>(
        control, viewControl, viewControl) {
    init {
        control.initControlListener(this)
        control.refresh()
    }
}
