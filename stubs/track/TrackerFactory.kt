// Stand-in for the analytics SDK's per-meeting tracker: events go to the event tracker's queue,
// tagged with the meeting.
package track

import com.ss.android.vc.meeting.module.mvptemp.MeetingService
import org.json.JSONObject
import tracker.VcEventTracker

class MeetingEventSender(private val meetingService: MeetingService) {
    fun sendEvent(name: String, params: JSONObject) {
        VcEventTracker.trackEvent(name, params, meetingService.getVideoChat())
    }
}

object TrackerFactory {
    /** No tracker without a meeting. */
    @JvmStatic
    fun create(meetingService: MeetingService?): MeetingEventSender? = meetingService?.let { MeetingEventSender(it) }
}
