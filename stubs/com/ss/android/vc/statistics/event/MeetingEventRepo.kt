// Stand-in for the analytics SDK's meeting event repository: keeps the last value of each event it
// is handed instead of reporting it.
package com.ss.android.vc.statistics.event

open class MeetingEventRepo {
    val subtitleEvent = SubtitleEvent()
    private val firstFrameEvent = FirstFrameEvent()
    private val onTheCallEvent = OnTheCallEvent()
    private val viewPerfEvent = ViewPerfEvent()

    fun getFirstFrameEvent(): FirstFrameEvent = firstFrameEvent

    fun getOnTheCallEvent(): OnTheCallEvent = onTheCallEvent

    fun getViewPerfEvent(): ViewPerfEvent = viewPerfEvent

    class SubtitleEvent {
        var language: String? = null
            private set

        fun setLanguage(language: String?) {
            this.language = language
        }
    }

    class FirstFrameEvent {
        var reported = false
            private set

        fun report() {
            reported = true
        }
    }

    class OnTheCallEvent {
        var lastEvent: String? = null
            private set

        fun reportShow(page: String) {
            lastEvent = "$page show"
        }

        fun reportClick(page: String, action: String) {
            lastEvent = "$page click $action"
        }
    }

    class ViewPerfEvent {
        var runningView: String? = null
            private set

        fun start(viewName: String) {
            runningView = viewName
        }

        fun end(viewName: String) {
            if (runningView == viewName) runningView = null
        }
    }

    private val clickTracker = ClickTracker()

    fun getClickTracker(): ClickTracker = clickTracker

    /** Sends each click to the event tracker's queue. */
    class ClickTracker {
        fun trackClick(click: String, page: String) {
            tracker.VcEventTracker.trackEvent(page + "_click", org.json.JSONObject().put("click", click), null)
        }
    }

    private val myAIEventTracker = MyAIEventTracker()

    fun getMyAIEventTracker(): MyAIEventTracker = myAIEventTracker

    /** The AI assistant's events, with whether each failed and its error code. */
    class MyAIEventTracker {
        fun track(event: String, isError: Boolean, errorCode: String?) {
            tracker.VcEventTracker.trackEvent(event,
                org.json.JSONObject().put("is_error", isError).put("error_code", errorCode), null)
        }
    }
}
