package com.ss.android.vc.meeting.module.floating

import android.app.Activity

/** The meeting's floating window, shown over [activity] after [delayTime] ms; false when it can't show. */
interface MeetingFloatingWindow {
    fun show(activity: Activity, delayTime: Long): Boolean
}
