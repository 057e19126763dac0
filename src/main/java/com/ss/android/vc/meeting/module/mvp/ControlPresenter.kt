package com.ss.android.vc.meeting.module.mvp

import com.ss.android.vc.meeting.module.MeetingRootControl

/** Base of a module part that acts on the other modules through the meeting's root control. */
abstract class ControlPresenter(val rootControl: MeetingRootControl)
