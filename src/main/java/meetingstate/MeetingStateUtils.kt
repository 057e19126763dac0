/*
 * Answers yes-or-no questions about a meeting through its MeetingService. A null service, or any
 * missing link in the meeting, root control or view-mode control chain, makes every check answer
 * false.
 */
package meetingstate

import com.ss.android.vc.meeting.module.mvptemp.MeetingService
import com.ss.android.vc.meeting.module.viewmode.ViewModeControl

/** Meeting state the in-meeting content asks about, read through the meeting's root control. */
object MeetingStateUtils {
    /**
     * Null whenever any link is absent, so both share-type checks below then compare null with an
     * enum and give false.
     */
    private fun shareType(service: MeetingService?): ViewModeControl.ShareType? =
        service?.getMeeting()?.rootControl?.findControl(ViewModeControl::class.java)?.getShareType()

    @JvmStatic
    fun isMagicShareActive(service: MeetingService?): Boolean = shareType(service) == ViewModeControl.ShareType.MAGIC_SHARE

    @JvmStatic
    fun isPresenting(service: MeetingService?): Boolean = shareType(service) == ViewModeControl.ShareType.WHITEBOARD

    @JvmStatic
    fun isInMeetingVideo(service: MeetingService?): Boolean = service?.getType() == com.ss.android.vc.entity.VideoChat.Type.CALL

    @JvmStatic
    fun isRecording(service: MeetingService?): Boolean = service?.isRecording() == true

    /**
     * Unlike the share checks, this reads the lock flag directly from the same view-mode control.
     */
    @JvmStatic
    fun isOrientationLocked(service: MeetingService?): Boolean =
        service?.getMeeting()?.rootControl?.findControl(ViewModeControl::class.java)?.isOrientationLocked() == true
}
