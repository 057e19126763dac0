package com.ss.android.vc.meeting.module.mvp

import com.ss.android.vc.meeting.module.MeetingRootControl

/** A module's way into the meeting's root control. */
open class ControlPresenter(val rootControl: MeetingRootControl)
