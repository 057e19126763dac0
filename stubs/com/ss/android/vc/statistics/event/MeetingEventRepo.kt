// Stand-in for the analytics SDK's meeting event repository: the events the bar reports. The
// meeting service hands none out (no analytics in this build), so nothing is sent.
package com.ss.android.vc.statistics.event

interface MeetingEventRepo {
    fun getFirstFrameEvent(): FirstFrameEvent?
    fun getOnTheCallEvent(): OnTheCallEvent?
    fun getViewPerfEvent(): ViewPerfEvent?

    interface FirstFrameEvent {
        fun report()
    }

    interface OnTheCallEvent {
        fun reportShow(page: String)
        fun reportClick(page: String, action: String)
    }

    interface ViewPerfEvent {
        fun start(viewName: String)
        fun end(viewName: String)
    }
}
