package com.ss.android.vc.entity

data class ParticipantSettings(
    var isMicrophoneMuted: Boolean = false,
    var isCameraMuted: Boolean = false,
    var rtcMode: RtcMode = RtcMode.NORMAL_MODE,
    /** 1 device audio, 2 phone audio, 3 no audio (CallMeAudioMode). */
    var audioMode: Int = 1,
    /** The language the participant reads subtitles in; null for the meeting's default. */
    var subtitleLanguage: String? = null,
    /** How reactions show to the participant: on videos, in the chat, or hidden (the reaction settings' modes). */
    var reactionDisplayMode: Int = 0
) {
    enum class RtcMode { NORMAL_MODE, AUDIENCE_MODE }
}
