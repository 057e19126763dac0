package com.ss.android.vc.meeting.basedialog

/** A dialog of the meeting screen; [show] takes the time its opening began, for the open-time log. */
interface MeetingDialog {
    fun show(addTime: Long)
    fun dismiss()
}
