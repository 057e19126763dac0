package com.ss.android.vc.meeting.module.callme

import com.ss.android.vc.meeting.module.MeetingRootControl
import com.ss.vc.entity.callme.CallMeAudioMode

/** Hands the audio mode that the meeting settled on to the bottom bar. */
class CallMeRouter(private val rootControl: MeetingRootControl) {
    fun notifyAudioMode(@CallMeAudioMode mode: Int) {
        rootControl.getBottomBar()?.updateAudioMode(mode)
    }
}
