/*
 * Callback carrying a new audio-mute flag and a mobile-calling-busy flag.
 */
package com.ss.android.vc.meeting.module.bottombar

interface AudioMuteCallback {
    fun onAudioMuteChanged(isAudioMuted: Boolean, isMobileCallingBusy: Boolean)
}
