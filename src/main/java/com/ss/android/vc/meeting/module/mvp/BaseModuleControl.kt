package com.ss.android.vc.meeting.module.mvp

import com.ss.android.vc.meeting.module.MeetingRootControl
import com.ss.android.vc.meeting.module.VCRootViewControl

/** Base of a module's router: it reaches the other modules through the meeting's roots. */
abstract class BaseModuleControl(
    val rootControl: MeetingRootControl,
    val rootViewControl: VCRootViewControl
)
