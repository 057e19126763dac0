// Stand-in for the analytics SDK's AI assistant trackers: each event goes to the event tracker's queue.
package com.ss.android.vc.statistics.event2

import com.ss.android.vc.entity.VideoChat
import com.ss.android.vc.meeting.module.mvptemp.MeetingService
import org.json.JSONObject
import tracker.VcEventTracker

object MyAIActionTracker {
    @JvmStatic
    fun trackQuickActionClick(meetingService: MeetingService?, chatId: String?, action: String) {
        VcEventTracker.trackEvent("vc_my_ai_quick_action_click",
            JSONObject().put("chat_id", chatId).put("action", action), meetingService?.getVideoChat())
    }
}

class MyAISummaryTracker {
    fun trackSummaryClick(videoChat: VideoChat?, click: String, from: String, fromToolbar: Boolean) {
        VcEventTracker.trackEvent("vc_my_ai_summary_click",
            JSONObject().put("click", click).put("from", from).put("from_toolbar", fromToolbar), videoChat)
    }

    companion object {
        private val instance = MyAISummaryTracker()

        @JvmStatic
        fun getInstance() = instance
    }
}
