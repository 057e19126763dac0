/*
 * Base for grid components. It holds the grid host and exposes the host's root view, grid data and
 * dependency through getters that re-read the host on every access. Subclasses override onCreate.
 */
package meeting.grid

import android.view.ViewGroup
import com.ss.android.vc.meeting.module.multi.InMeetingGridView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * 网格组件基类 <br>
 * > 提供对网格视图、根视图、网格数据及依赖的访问 <br>
 */
open class BaseGridComponent(gridHost: InMeetingGridView) {

    val gridView: InMeetingGridView = gridHost

    protected val rootView: ViewGroup
        get() = gridView.mRootView

    protected val gridData
        get() = gridView.gridData

    /** 在主线程协程中执行 block <br> */
    protected fun launchInScope(block: suspend CoroutineScope.() -> Unit): Job {
        // Each call builds a new scope on Dispatchers.Main, so the returned Job is the only handle
        // for cancelling the block.
        return CoroutineScope(Dispatchers.Main).launch(block = block)
    }

    open fun onCreate() {}


    protected val gridDependency: MeetingGridDependency?
        get() = gridView.gridDependency

}
