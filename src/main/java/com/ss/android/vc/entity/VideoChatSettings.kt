package com.ss.android.vc.entity

data class VideoChatSettings(
    var allowPartiUnMute: Boolean = true,
    var isLocked: Boolean = false,
    @get:JvmName("getIsSupportNoHost") var isSupportNoHost: Boolean = false,
    var subType: SubType = SubType.DEFAULT
) {
    enum class SubType { DEFAULT, WEBINAR }
}
