package com.ss.android.vc.meeting.module.media

import android.app.Activity
import com.ss.android.vc.lark.setting.VideoChatSettingActivity
import com.ss.android.vc.meeting.module.mvptemp.MeetingService
import com.ss.android.vc.meeting.module.setting.SettingPanelView

/** The self camera and microphone as the meeting has them. */
class MediaState(private val meetingService: MeetingService) {
    fun isCameraOn(): Boolean = !meetingService.isCameraMuted()

    fun isAudioMuted(): Boolean = meetingService.isMicrophoneMuted()
}

/** The camera in use, through the media engine. */
class AudioVideoModule(private val meetingService: MeetingService) {
    fun switchCamera() {
        meetingService.getByteRtc().switchCamera()
    }
}

/** The meeting's settings: the settings screen and the self view's mirror. */
class SettingModule(private val activity: Activity, private val meetingService: MeetingService) : SettingPanelView {
    fun onSettingsAction() {
        VideoChatSettingActivity.start(activity)
    }

    /** The status panel's settings entry: the settings screen over [activity], else over the meeting's. */
    fun showSettings(tab: String?, activity: Activity?) {
        VideoChatSettingActivity.start(activity ?: this.activity)
    }

    override fun showPanel(activity: Activity?) = showSettings(null, activity)

    /** The pinned video is chosen among the settings, which open as their own screen. */
    override fun showPinnedVideo(activity: Activity?, pinId: Int) = showSettings(null, activity)

    fun getAttendeeCount(): Int = meetingService.getParticipantCount()

    fun isRoomReady(): Boolean = meetingService.isConnected()

    fun onMirrorSwitchChanged(isMirrorSwitchOn: Boolean) {
        meetingService.getByteRtc().setLocalMirror(isMirrorSwitchOn)
    }

    /** The settings open as their own screen, so no panel over the meeting is left to hide. */
    fun hide() {}
}
