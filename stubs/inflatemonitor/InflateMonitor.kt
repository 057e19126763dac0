// Stand-in for the APM SDK's layout-inflation monitor as the calendar calls it: hands on to monitor.InflateMonitor.
package inflatemonitor

import android.view.LayoutInflater
import android.view.View

object InflateMonitor {
    @JvmStatic
    fun onInflated(startMillis: Long, layoutId: Int, view: View, inflater: LayoutInflater) =
            monitor.InflateMonitor.record(startMillis, layoutId, view, inflater)
}
