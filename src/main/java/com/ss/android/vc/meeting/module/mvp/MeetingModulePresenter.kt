package com.ss.android.vc.meeting.module.mvp

import android.view.ViewGroup
import meeting.viewcontrol.ViewControl

/**
 * A meeting module's view side, living in the meeting screen's container. The screen hands it the
 * dependency it works with and passes its lifecycle on.
 */
abstract class MeetingModulePresenter<D>(val container: ViewGroup, val meetingViewHost: ViewControl?) {
    var viewDependency: D? = null

    open fun onPresenterCreate() {}

    open fun onStart() {}

    open fun onStop() {}

    open fun onDestroy() {}
}
