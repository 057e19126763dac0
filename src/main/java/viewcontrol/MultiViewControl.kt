package viewcontrol

import android.app.Activity
import android.view.ViewGroup
import com.ss.android.vc.statistics.event.MeetingEventRepo
import meetinghost.MeetingViewHost

/**
 * A view control that puts one of several views (phone or pad) in its container and drives the
 * current one; its dependency is the presenter side that the views' actions go to.
 */
abstract class MultiViewControl<V, D>(protected val container: ViewGroup, private val host: MeetingViewHost) {
    var currentView: V? = null
        private set
    var previousView: V? = null
        private set
    var viewDependency: D? = null
        private set

    val activity: Activity?
        get() = host.getActivity()

    open val eventRepo: MeetingEventRepo?
        get() = null

    /** The view for the current device, put in [container]. */
    protected abstract fun createView(container: ViewGroup): V

    open fun initViews() {
        val view = createView(container)
        previousView = currentView
        currentView = view
        onViewSwitched(previousView, view)
    }

    fun bindViewDependency(dependency: D) {
        viewDependency = dependency
    }

    open fun onViewSwitched(lastView: V?, currentView: V) {}

    open fun onStart() {}

    open fun onStop() {}

    open fun onDestroy() {}

    open fun onOrientation(isLandscape: Boolean, isRotate: Boolean) {}

    open fun onBackPressed(): Boolean = false

    open fun onPresenterCreate() {}
}
