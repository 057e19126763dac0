package com.ss.android.vc.meeting.module.mvp

import com.ss.android.vc.meeting.module.MeetingRootControl
import com.ss.android.vc.meeting.module.VCRootViewControl
import com.ss.android.vc.meeting.module.mvptemp.MeetingService
import com.ss.android.vc.mvpBase.MvpRouter

/** A meeting module's router over the meeting's root control and root view control. */
open class BaseModuleControl(rootControl: MeetingRootControl, rootViewControl: VCRootViewControl) :
    MvpRouter<MeetingRootControl, VCRootViewControl>(rootControl, rootViewControl) {

    fun getMeetingService(): MeetingService = rootControl.getMeetingService()
}
