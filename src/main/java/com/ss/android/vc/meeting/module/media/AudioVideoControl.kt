package com.ss.android.vc.meeting.module.media

import com.bytedance.lark.sdk.MeetingServer
import com.ss.android.vc.meeting.module.mvptemp.MeetingService

/** The user's own mic and camera: each change goes to the meeting server and the media engine. */
class AudioVideoControl(private val meetingService: MeetingService) {
    /** Mutes or unmutes the mic; [notify] tells the server, which pushes the change to everyone. */
    fun muteAudio(isAudioMute: Boolean, requestByHost: Boolean, autoMute: Boolean, notify: Boolean) {
        meetingService.getByteRtc().setMicMuted(isAudioMute)
        val userId = meetingService.getLocalUser()?.userId ?: return
        if (notify) MeetingServer.setMicMuted(meetingService.getMeetingId(), userId, isAudioMute)
    }
}
