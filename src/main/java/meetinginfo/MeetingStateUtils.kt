package meetinginfo

import com.bytedance.lark.sdk.MeetingServer
import com.ss.android.vc.meeting.module.mvptemp.MeetingService

/** Sharing state the interpretation panel asks about, read from the meeting the backend holds. */
object MeetingStateUtils {
    private fun sharer(service: MeetingService?): String? = service?.getMeetingId()?.let { MeetingServer.getScreenSharer(it) }

    /** The local participant shares their screen. */
    @JvmStatic
    fun isSharer(service: MeetingService?): Boolean {
        val sharer = sharer(service) ?: return false
        return sharer == service?.getLocalUser()?.userId
    }

    /** Someone in the meeting shares their screen. */
    @JvmStatic
    fun isSharing(service: MeetingService?): Boolean = sharer(service) != null

    @JvmStatic
    fun isShareScreenOn(service: MeetingService?): Boolean = isSharing(service)

    @JvmStatic
    fun isFollowOn(service: MeetingService?): Boolean = service?.isFollowing() == true
}
