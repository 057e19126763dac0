// Stand-in for the analytics SDK's webinar top bar events: sends them to the event tracker's queue.
package com.ss.android.vc.statistics.event2

import com.ss.android.vc.meeting.module.mvptemp.MeetingService
import org.json.JSONObject
import tracker.VcEventTracker

object WebinarTopBarEvent {
    @JvmStatic
    fun sendButtonClick(meetingService: MeetingService, tag: String, role: String) {
        VcEventTracker.trackEvent("vc_webinar_onthecall_click", JSONObject().put("click", tag).put("role", role),
            meetingService.getVideoChat())
    }
}
