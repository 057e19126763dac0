package xg6

import meeting.Meeting

/** Meeting state the top bar asks about, read from the meeting's service. */
object MeetingStateUtils {
    /** Someone in the meeting shares their screen. */
    @JvmStatic
    fun isSharing(meeting: Meeting?): Boolean = meeting?.meetingService?.isSharingScreen() == true

    /** The local participant is the one sharing. */
    @JvmStatic
    fun isScreenCasting(meeting: Meeting?): Boolean =
        meetinginfo.MeetingStateUtils.isSharer(meeting?.meetingService)

    @JvmStatic
    fun isCameraEnabled(meeting: Meeting?): Boolean = meeting?.meetingService?.isCameraMuted() == false

    @JvmStatic
    fun isPolicyLocked(meeting: Meeting?): Boolean = meeting?.meetingService?.isLocked() == true

    @JvmStatic
    fun isRecording(meeting: Meeting?): Boolean = meeting?.meetingService?.isRecording() == true
}
