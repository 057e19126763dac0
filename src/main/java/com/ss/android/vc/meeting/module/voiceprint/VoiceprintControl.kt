package com.ss.android.vc.meeting.module.voiceprint

/**
 * The voiceprint module: while subtitles run it follows who is speaking, so that voices can be
 * matched to speakers; subtitles going off stops it.
 */
class VoiceprintControl {
    private var active = false

    var currentSpeakerId: String? = null
        private set

    fun onSpeakerChanged(userId: String) {
        currentSpeakerId = userId
        active = true
    }

    fun onSubtitleTurnedOff() {
        active = false
        currentSpeakerId = null
    }

    fun isActive(): Boolean = active
}
