package com.ss.android.vc.entity

data class ParticipantSettings(
    var isMicrophoneMuted: Boolean = false,
    var isCameraMuted: Boolean = false,
    var rtcMode: RtcMode = RtcMode.NORMAL_MODE
) {
    enum class RtcMode { NORMAL_MODE, AUDIENCE_MODE }
}
