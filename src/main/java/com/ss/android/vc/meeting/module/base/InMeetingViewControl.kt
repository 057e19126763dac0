package com.ss.android.vc.meeting.module.base

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import com.ss.android.lark.app.R
import com.ss.android.vc.framework.ui.immersed.ImmersedStatus
import com.ss.android.vc.meeting.module.VCRootViewControl
import com.ss.android.vc.meeting.module.mvptemp.Presenter
import com.ss.android.vc.meeting.module.orientation.ScreenOrientationHelper
import com.ss.android.vc.meeting.module.viewmode.base.ViewMode
import meeting.Meeting
import meeting.viewcontrol.ViewControl
import presenter.PresenterProvider
import viewlistener.ViewControlListener

/** The in-meeting screen's view layer. */
class InMeetingViewControl(
    private val activity: FragmentActivity,
    private val rootView: ViewGroup,
    private val meeting: Meeting,
    private val rootViewControl: VCRootViewControl
) : ViewControl {
    private val listeners = mutableListOf<ViewControlListener>()
    private var immersedStatus = ImmersedStatus.NORMAL
    private var orientationPriority = ScreenOrientationHelper.Priority.LOW
    private var released = false

    override fun isViewReady(): Boolean = !released && activity.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)

    override fun isLandscapeMode(): Boolean =
        activity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

    override fun isMeetingActive(): Boolean = !released && !activity.isFinishing

    override fun isFullscreen(): Boolean = immersedStatus == ImmersedStatus.IMMERSED

    override fun isAudioOnly(): Boolean = meeting.meetingService.isAudioOnly()

    override fun isPrimaryView(): Boolean = !activity.isInPictureInPictureMode

    // No view mode module is in this build.
    override fun supportsViewMode(viewMode: ViewMode?): Boolean = false

    override fun getFragmentManager(): FragmentManager = activity.supportFragmentManager

    override fun getRootViewControl(): VCRootViewControl = rootViewControl

    override fun getFragment(): Fragment? = activity.supportFragmentManager.findFragmentById(R.id.meeting_fragment_container)

    override fun getActivity(): Activity = activity

    override fun getContext(): Context = activity

    override fun getRootView(): ViewGroup = rootView

    override fun <T : Presenter?> getPresenterOf(clazz: Class<T>): T? = clazz.cast(PresenterProvider.find(activity, clazz as Class<Presenter>))

    override fun isPortraitLocked(): Boolean = activity.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

    /** Immersed hides the screen's bars and shows the immersed view. */
    /** Hides the meeting's controls: the screen goes immersed. */
    fun hideControls() = setImmersed(ImmersedStatus.IMMERSED)

    fun showControls() = setImmersed(ImmersedStatus.NORMAL)

    override fun setImmersed(status: ImmersedStatus) {
        immersedStatus = status
        meeting.rootControl.getImmersedView()?.setVisible(status == ImmersedStatus.IMMERSED)
    }

    override fun setOrientationLocked(lock: Boolean, priority: ScreenOrientationHelper.Priority) {
        requestOrientation(if (lock) ActivityInfo.SCREEN_ORIENTATION_LOCKED else ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, priority)
    }

    override fun setOrientationFixed(lock: Boolean, priority: ScreenOrientationHelper.Priority) {
        requestOrientation(if (lock) ActivityInfo.SCREEN_ORIENTATION_PORTRAIT else ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, priority)
    }

    override fun requestOrientationPriority(priority: ScreenOrientationHelper.Priority) {
        orientationPriority = priority
    }

    /** A request below the priority asked for is ignored. */
    private fun requestOrientation(orientation: Int, priority: ScreenOrientationHelper.Priority) {
        if (priority >= orientationPriority) {
            activity.requestedOrientation = orientation
        }
    }

    override fun addListener(listener: ViewControlListener) {
        listeners.add(listener)
    }

    override fun release() {
        released = true
        listeners.clear()
        PresenterProvider.clear(activity)
    }
}
