package com.ss.android.vc.meeting.module.multi.fullscreenvideo.mvp

import com.bytedance.lark.sdk.MeetingServer
import com.ss.android.vc.entity.Participant
import com.ss.android.vc.meeting.module.mvptemp.MeetingService
import result.ResultListener

/** The full-screen video module's control: the meeting it shows, and the actions on what it shows. */
class FullScreenVideoControl(val meetingService: MeetingService) {
    /** Stops the screen and the whiteboard that the local user shares. */
    fun stopSharing() {
        val me = meetingService.getLocalUser()?.userId
        if (me != null && MeetingServer.getScreenSharer(meetingService.getMeetingId()) == me) {
            meetingService.getMeeting().rootControl.getShareControl().stopScreenShare()
        }
        val whiteboard = meetingService.getMeeting().rootControl.getWhiteboard() ?: return
        if (whiteboard.isLocalSharer()) whiteboard.setWhiteboardInfo(null)
    }

    /** Lowers the participant's raised hand; the server refuses it to anyone but a host or co-host. */
    fun requestAction(participant: Participant?, listener: ResultListener?) {
        val by = meetingService.getLocalUser()
        val done = participant != null && by != null &&
            MeetingServer.handsDown(meetingService.getMeetingId(), by.userId, participant.user.userId)
        listener?.onResult(done)
    }
}
