package meetingdata

import com.ss.android.vc.meeting.module.mvptemp.MeetingService

object MeetingStateUtils {
    /** A gallery tile is picked and waits for the tile it swaps with. */
    @JvmStatic
    fun isSwapping(service: MeetingService?): Boolean =
        service?.getMeeting()?.rootControl?.getGalleryControl()?.getSelected() != null
}
