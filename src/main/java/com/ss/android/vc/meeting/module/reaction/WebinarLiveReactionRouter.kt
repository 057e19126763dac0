package com.ss.android.vc.meeting.module.reaction

import com.ss.android.vc.meeting.module.MeetingRootControl
import com.ss.android.vc.meeting.module.VCRootViewControl
import com.ss.android.vc.meeting.module.mvp.BaseModuleControl

/** The webinar live reactions' way to the rest of the meeting. */
class WebinarLiveReactionRouter(rootControl: MeetingRootControl, rootViewControl: VCRootViewControl) :
    BaseModuleControl(rootControl, rootViewControl)
