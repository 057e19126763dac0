package meetingdata

import com.ss.android.vc.meeting.module.mvptemp.MeetingService

/** The signed-in user's media state in the meeting, as the bar restores it. */
class MeetingSpecificData(private val service: MeetingService) {
    fun isAudioConnected(): Boolean = service.getMeetingSpecificData()?.audioMode != 3
    fun isMicMuted(): Boolean = service.isMicrophoneMuted()
    fun isSpeakerOn(): Boolean = service.isSpeakerOn()
    fun isVideoMuted(): Boolean = service.isCameraMuted()

    interface MeetingStatusCallback
}
