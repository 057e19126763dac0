package com.ss.android.vc.meeting.module.mvp

import com.ss.android.vc.meeting.module.MeetingRootControl

/** A helper that reads the meeting's modules through its root control. */
open class ControlPresenter(val rootControl: MeetingRootControl)
