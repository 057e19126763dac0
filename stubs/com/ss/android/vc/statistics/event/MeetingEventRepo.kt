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

    private val aiReport = AiReport()

    fun getAiReport(): AiReport = aiReport

    /** The AI summary panel's events: actions, time shown, views, drags and CTA clicks. */
    class AiReport {
        private fun send(event: String, params: org.json.JSONObject) = tracker.VcEventTracker.trackEvent(event, params, null)

        fun reportAction(pageType: String, isAiOpen: Boolean, action: String,
                         summary: com.ss.android.vc.entity.MeetingAISummaryData?, category: String) =
            send("vc_ai_summary_action", org.json.JSONObject().put("page", pageType).put("ai_open", isAiOpen)
                .put("action", action).put("has_summary", summary != null).put("category", category))

        fun reportDuration(action: String, isAiOpen: Boolean, summary: com.ss.android.vc.entity.MeetingAISummaryData?,
                           canExpand: Boolean, duration: Long) =
            send("vc_ai_summary_duration", org.json.JSONObject().put("action", action).put("ai_open", isAiOpen)
                .put("has_summary", summary != null).put("can_expand", canExpand).put("duration", duration))

        fun reportPageView(pageType: String, isAiOpen: Boolean, canExpand: Boolean, from: String?) =
            send("vc_ai_summary_view", org.json.JSONObject().put("page", pageType).put("ai_open", isAiOpen)
                .put("can_expand", canExpand).put("from", from))

        fun reportPanelDrag(isAiOpen: Boolean, before: Float, after: Float, panelHeight: Int,
                            summary: com.ss.android.vc.entity.MeetingAISummaryData?) =
            send("vc_ai_summary_drag", org.json.JSONObject().put("ai_open", isAiOpen).put("before", before.toDouble())
                .put("after", after.toDouble()).put("height", panelHeight).put("has_summary", summary != null))

        fun reportCtaClick(pageType: String, isAiOpen: Boolean, action: String, canExpand: Boolean,
                           summary: com.ss.android.vc.entity.MeetingAISummaryData?,
                           summaryEntranceResult: Pair<Pair<String?, Long?>?, Boolean?>?) =
            send("vc_ai_summary_cta_click", org.json.JSONObject().put("page", pageType).put("ai_open", isAiOpen)
                .put("action", action).put("can_expand", canExpand).put("has_summary", summary != null)
                .put("summary_id", summaryEntranceResult?.first?.first))
    }
}
