package com.ss.android.vc.meeting.module.media

import com.bytedance.lark.sdk.MeetingServer
import com.ss.android.vc.meeting.module.mvptemp.MeetingService

/** The user's own mic and camera: each change goes to the meeting server and the media engine. */
class AudioVideoControl(private val meetingService: MeetingService) {
    private val userId get() = meetingService.getLocalUser()?.userId

    val isBackgroundBlurOn: Boolean
        get() = meetingService.getByteRtc().isBackgroundBlur

    /** Mutes or unmutes the mic; [notify] tells the server, which pushes the change to everyone. */
    fun muteAudio(isAudioMute: Boolean, requestByHost: Boolean, autoMute: Boolean, notify: Boolean) {
        meetingService.getByteRtc().setMicMuted(isAudioMute)
        val userId = userId ?: return
        if (notify) MeetingServer.setMicMuted(meetingService.getMeetingId(), userId, isAudioMute)
    }

    fun setMicMute(isMute: Boolean, requestByHost: Boolean) = muteAudio(isMute, requestByHost, false, true)

    fun setVideoMuted(videoMute: Boolean) {
        userId?.let { MeetingServer.setCameraMuted(meetingService.getMeetingId(), it, videoMute) }
    }
}
