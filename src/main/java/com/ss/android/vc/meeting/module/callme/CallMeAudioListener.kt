package com.ss.android.vc.meeting.module.callme

import com.ss.vc.entity.callme.CallMeAudioMode

/** The call-me presenter as the audio entry of the bar sees it. */
interface CallMeAudioListener {
    fun onAudioModeChanged(@CallMeAudioMode audioMode: Int)
    fun isInMeeting(): Boolean
    fun showCallMeTips()
    fun getCurrentAudioMode(): Int
    fun isCallMeTipsShowing(): Boolean
    fun isCallMeEnabled(): Boolean
}
