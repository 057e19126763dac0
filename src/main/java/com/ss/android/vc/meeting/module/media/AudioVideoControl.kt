package com.ss.android.vc.meeting.module.media

import com.bytedance.lark.sdk.MeetingServer
import com.ss.android.lark.app.R
import com.ss.android.vc.common.utils.ToastUtils
import com.ss.android.vc.meeting.module.bottombar.PhoneBottomBarView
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

    fun setAudioMute(isMuted: Boolean, requestByHost: Boolean) = setMicMute(isMuted, requestByHost)

    // The devices as the top bar reads and sets them.
    fun isCameraMuted(): Boolean = meetingService.isCameraMuted()

    fun isVideoMuted(): Boolean = isCameraMuted()

    fun setMicMuted(isMuted: Boolean) = setMicMute(isMuted, false)

    /** Moves the audio between the speaker and the earpiece. */
    fun toggleSpeaker() = meetingService.setSpeakerphoneEnabled(!meetingService.isSpeakerOn())

    /** Mutes or unmutes the mic, and tells the user so when [showToastInResponse]. */
    fun setMuteWithToast(isMute: Boolean, requestByHost: Boolean, showToastInResponse: Boolean) {
        setMicMute(isMute, requestByHost)
        if (showToastInResponse) ToastUtils.show(if (isMute) R.string.vc_mic_muted_toast else R.string.vc_mic_unmuted_toast)
    }

    /** The mic's state changed: the bar's mic follows. */
    fun updateMuteState(isMuted: Boolean, isInit: Boolean) {
        bottomBar?.setMuteIcon(isMuted)
    }

    /** The camera's state changed: the bar's camera follows. */
    fun updateCameraMute(isMuted: Boolean, isInit: Boolean) {
        bottomBar?.setVideoIcon(isMuted)
    }

    /** Shows the mic and camera as the meeting has them again. */
    fun resetState() {
        val settings = meetingService.getLocalParticipant()?.participantSettings ?: return
        updateMuteState(settings.isMicrophoneMuted, false)
        updateCameraMute(settings.isCameraMuted, false)
    }

    /** Lets the user raise a hand, or not (a webinar attendee without mic permission may not). */
    fun setRaiseHandEnabled(enabled: Boolean) {
        (bottomBar?.currentView as? PhoneBottomBarView)?.setRaiseHandEnabled(enabled)
    }

    private val bottomBar
        get() = meetingService.getMeeting().rootControl.getBottomBar()
}
