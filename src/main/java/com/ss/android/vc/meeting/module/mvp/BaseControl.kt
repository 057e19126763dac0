package com.ss.android.vc.meeting.module.mvp

import com.ss.android.vc.meeting.framework.meeting.DisplayMode
import com.ss.android.vc.meeting.module.mvptemp.MeetingService
import com.ss.android.vc.statistics.event.MeetingEventRepo

/**
 * Base of a module's control: it holds the meeting service and the presenter that listens to it
 * (bound with initControlListener), and passes the screen's display changes on.
 */
abstract class BaseControl<L, C>(val meetingService: MeetingService, val controlFacade: C?) {
    private var controlListener: L? = null

    open fun getTAG(): String? = javaClass.simpleName

    /** Called by the presenter once it is built and bound. */
    open fun onPresenterCreate() {
    }

    fun initControlListener(listener: L) {
        controlListener = listener
    }

    fun _getControlListener(): L? = controlListener

    fun getEventRepo(): MeetingEventRepo? = meetingService.getEventRepo()

    open fun onDisplayModeChange(old: DisplayMode?, new: DisplayMode?) {
    }

    open fun onTransform(old: Int, new: Int, transform: Int) {
    }

    /** Called when the module's presenter goes. */
    open fun onDestroy() {
    }
}
