package com.ss.android.vc.meeting.module.mvp

import android.app.Activity
import android.view.ViewGroup
import com.ss.android.vc.framework.ui.immersed.ImmersedComposer
import meeting.viewcontrol.ViewControl

/**
 * A part of the meeting screen living in [container], with the presenter it works with; the screen
 * passes it orientation, immersed layout and its end.
 */
abstract class MeetingModuleComponent<T : MeetingModuleView>(val container: ViewGroup, private val meetingViewHost: ViewControl) {
    var presenter: T? = null
    var isLandscape: Boolean = meetingViewHost.isLandscapeMode()
        private set
    private var destroyed = false

    fun getMeetingViewHost(): ViewControl? = meetingViewHost

    fun getActivity(): Activity? = meetingViewHost.activity

    fun isViewActive(): Boolean = !destroyed && meetingViewHost.isMeetingActive

    open fun onPresenterCreate() {}

    open fun onOrientation(isLandscape: Boolean, isRotate: Boolean) {
        this.isLandscape = isLandscape
    }

    open fun onLayoutImmersed(immersedComposer: ImmersedComposer) {}

    open fun onLayoutNonImmersed() {}

    open fun onDestroy() {
        destroyed = true
    }
}
