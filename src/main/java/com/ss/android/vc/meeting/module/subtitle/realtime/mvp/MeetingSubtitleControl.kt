package com.ss.android.vc.meeting.module.subtitle.realtime.mvp

import com.bytedance.lark.sdk.MeetingServer
import com.ss.android.vc.entity.MeetingSubtitleData
import com.ss.android.vc.meeting.module.MeetingRootControl

/**
 * The meeting's live subtitles as the server pushes them: subtitles going on or off and each new
 * line. A line from another speaker than the last is a speaker change for the subtitle presenter.
 */
class MeetingSubtitleControl(private val rootControl: MeetingRootControl) : MeetingServer.SubtitleListener {
    private var lastSpeaker: MeetingSubtitleData.SSDSpeaker? = null

    fun subscribe() = MeetingServer.subscribeSubtitles(rootControl.meetingService.meetingId, this)

    fun unsubscribe() = MeetingServer.unsubscribeSubtitles(rootControl.meetingService.meetingId, this)

    /** The meeting server makes subtitles for every meeting. */
    val isSupported: Boolean
        get() = true

    /** Turns the meeting's subtitles on or off; the server pushes the change back. */
    fun setSubtitleVisible(isOn: Boolean) = MeetingServer.setSubtitleOn(rootControl.meetingService.meetingId, isOn)

    override fun onSubtitleOnOff(isOn: Boolean) {
        if (!isOn) {
            lastSpeaker = null
        }
        rootControl.getSubtitlePresenter()?.handleSubtitleOnOff(isOn)
    }

    override fun onSubtitleData(data: MeetingSubtitleData) {
        val speaker = data.speaker
        if (speaker != null && speaker != lastSpeaker) {
            lastSpeaker = speaker
            rootControl.getSubtitlePresenter()?.onSpeakerChanged(speaker)
        }
    }
}
