package com.ss.android.vc.meeting.module.localmedia

import com.bytedance.lark.sdk.MeetingServer
import com.ss.android.vc.meeting.module.mvptemp.MeetingService

/** The local participant's media and hand, as the meeting holds them; its mic and camera are turned off through the server. */
class LocalMediaControl(private val service: MeetingService) {
    fun isMicOn(): Boolean = !service.isMicrophoneMuted()

    fun isCameraOn(): Boolean = !service.isCameraMuted()

    fun isLocalMuted(): Boolean = service.isMicrophoneMuted()

    fun isRecording(): Boolean = service.isRecording()

    fun isLocalHandUp(): Boolean = service.isHandsUp()

    fun isSharing(): Boolean = service.isSharingScreen()

    /** Ends the screen share going on in the meeting. */
    fun stopScreenShare() = MeetingServer.stopScreenShare(service.getMeetingId())

    /** Turns the local mic and camera off. */
    fun stopAll() {
        val user = service.getLocalUser() ?: return
        MeetingServer.setMuted(service.getMeetingId(), user.userId, true, true)
    }
}
