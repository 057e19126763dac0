package com.ss.android.vc.meeting.module.mvp

import com.ss.android.vc.meeting.module.MeetingRootControl
import com.ss.android.vc.meeting.module.VCRootViewControl

/** Base of a presenter-side router that reaches the meeting's modules through the two roots. */
open class MeetingPresenterBase(rootControl: MeetingRootControl, rootViewControl: VCRootViewControl) :
    BaseModuleControl(rootControl, rootViewControl)
