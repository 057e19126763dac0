// Stand-in for the analytics SDK's subtitle events: each event goes to the event tracker's queue.
package com.ss.android.vc.statistics.event2

import com.ss.android.vc.entity.VideoChat
import org.json.JSONObject
import tracker.VcEventTracker

class MeetingSubtitleEvent {
    enum class SubtitleStatus { CLOSE }

    fun trackClick(click: String, target: String, params: JSONObject, videoChat: VideoChat?, extra: JSONObject?) {
        VcEventTracker.trackEvent("vc_meeting_subtitle_click", JSONObject(params.toString())
            .put("click", click).put("target", target).put("extra", extra), videoChat)
    }

    fun trackSubtitleStatus(status: SubtitleStatus, videoChat: VideoChat?) = track("status", status, videoChat)

    fun trackSubtitleStatusView(status: SubtitleStatus, videoChat: VideoChat?) = track("view", status, videoChat)

    fun trackSubtitleStatusClick(status: SubtitleStatus, videoChat: VideoChat?) = track("click", status, videoChat)

    fun trackSubtitleStatusSetting(status: SubtitleStatus, videoChat: VideoChat?) = track("setting", status, videoChat)

    private fun track(kind: String, status: SubtitleStatus, videoChat: VideoChat?) {
        VcEventTracker.trackEvent("vc_meeting_subtitle_status_$kind",
            JSONObject().put("status", status.name.lowercase()), videoChat)
    }

    companion object {
        private val instance = MeetingSubtitleEvent()

        @JvmStatic
        fun getInstance() = instance
    }
}
