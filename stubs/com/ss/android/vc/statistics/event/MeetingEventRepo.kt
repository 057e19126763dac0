// Stand-in for the analytics SDK's meeting event repository: keeps the last value of each event it
// is handed instead of reporting it.
package com.ss.android.vc.statistics.event

open class MeetingEventRepo {
    val subtitleEvent = SubtitleEvent()

    class SubtitleEvent {
        var language: String? = null
            private set

        fun setLanguage(language: String?) {
            this.language = language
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
}
