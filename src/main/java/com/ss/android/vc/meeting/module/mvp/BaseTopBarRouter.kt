package com.ss.android.vc.meeting.module.mvp

import com.ss.android.vc.meeting.module.mvptemp.MeetingService
import com.ss.android.vc.meeting.module.mvptemp.Presenter

/**
 * Base of a module's presenter: it joins the module's control, its view control (absent while the
 * module shows nothing) and its router, which reaches the meeting through the root control.
 */
abstract class BaseTopBarRouter<C, V, R>(val control: C, val viewControl: V?, val router: R?) : Presenter {
    open fun getTAG(): String? = javaClass.simpleName

    /** The meeting service of the control, else of the router's root control. */
    val meetingService: MeetingService
        get() = (control as? BaseControl<*, *>)?.meetingService
            ?: (router as BaseModuleControl).rootControl.getMeetingService()

    val meetingId: String
        get() = meetingService.getMeetingId()

    /** Takes the view control, registered as a [key], off the root view control. */
    fun destroyViewControl(key: Class<*>, viewControl: V) {
        if (key.isInstance(viewControl)) {
            (router as? BaseModuleControl)?.rootViewControl?.unregister(viewControl as Any)
        }
    }

    open fun onDestroy() {
    }
}
