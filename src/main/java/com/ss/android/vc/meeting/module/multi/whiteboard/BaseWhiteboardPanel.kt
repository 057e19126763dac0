/*
 * Abstract base for whiteboard panels that keeps the presenter, root view and meeting view host
 * given at construction and hands them to subclasses as protected read-only properties.
 * Orientation lives in one cached flag: onOrientation sets it, and otherwise isLandscape fills it
 * from OrientationUtils on first read.
 */
package com.ss.android.vc.meeting.module.multi.whiteboard

import android.app.Activity
import android.content.res.Configuration
import android.view.ViewGroup
import com.ss.android.vc.common.utils.OrientationUtils
import com.ss.android.vc.framework.ui.immersed.ImmersedComposer
import com.ss.android.vc.framework.ui.immersed.ImmersedLayoutCallback
import meeting.viewcontrol.ViewControl

abstract class BaseWhiteboardPanel(
    private val viewDependency: WhiteboardViewContract.WhiteboardViewPresenter?,
    private val rootView: ViewGroup?,
    private val meetingViewHost: ViewControl?
) : ImmersedLayoutCallback {

    /**
     * Not cached, and null whenever meetingViewHost is null.
     */
    protected val activity: Activity?
        get() = meetingViewHost?.activity

    protected val whiteboardViewDependency: WhiteboardViewContract.WhiteboardViewPresenter?
        get() = viewDependency

    protected val whiteboardRootView: ViewGroup?
        get() = rootView

    protected val viewControlDependency: ViewControl?
        get() = meetingViewHost

    private var landscapeState: Boolean? = null

    // Resolved lazily from the activity until an orientation callback supplies it
    open val isLandscape: Boolean
        get() {
            if (landscapeState == null) {
                landscapeState = OrientationUtils.isLandscape(activity)
            }
            // While landscapeState is still null this reports false, and the lookup runs again on
            // the next read.
            return landscapeState ?: false
        }

    /**
     * Both immersed-layout overrides only delegate to the ImmersedLayoutCallback defaults.
     */
    override fun onLayoutNonImmersed() {
        super.onLayoutNonImmersed()
    }

    override fun onLayoutImmersed(composer: ImmersedComposer?) {
        super.onLayoutImmersed(composer)
    }

    /**
     * Replaces any value cached by isLandscape; isRotate is ignored here.
     */
    open fun onOrientation(isLandscape: Boolean, isRotate: Boolean) {
        landscapeState = isLandscape
    }

    open fun onConfigurationChanged(newConfig: Configuration?) {
    }
}
