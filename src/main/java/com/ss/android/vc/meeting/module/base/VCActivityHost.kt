package com.ss.android.vc.meeting.module.base

import com.ss.android.vc.meeting.module.multi.presenter.MultiMeetingPresenter
import meeting.Meeting

/** An Activity that hosts a meeting. */
interface VCActivityHost {
    val v3Component: Meeting

    /** The meeting hosted; a host that may have none answers null here. */
    fun getMeeting(): Meeting? = v3Component

    /** The presenter that finds the hosted meeting, where the host has one. */
    fun getPresenter(): MultiMeetingPresenter? = null

    /** Whether the host's window lets the meeting show through. */
    fun isTranslucent(): Boolean = false

    /** Whether the host's window is kept out of screenshots. */
    fun isSecureScreen(): Boolean = false
}
