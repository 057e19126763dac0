// Stand-in for the analytics SDK's meeting report: sends it to the event tracker's queue.
package com.ss.android.vc.statistics.event

import com.ss.android.vc.entity.VideoChat
import org.json.JSONObject
import tracker.VcEventTracker

object VideoChatEvent {
    @JvmStatic
    fun report(videoChat: VideoChat?) {
        VcEventTracker.trackEvent("vc_meeting_report", JSONObject().put("meeting_type", videoChat?.type?.name), videoChat)
    }
}
