package com.ss.android.vc.entity

data class VideoChatSettings(
    var allowPartiUnMute: Boolean = true,
    var isLocked: Boolean = false,
    @get:JvmName("getIsSupportNoHost") var isSupportNoHost: Boolean = false,
    var subType: SubType = SubType.DEFAULT,
    /** The meeting can call participants' phones for their audio. */
    var isCallMeEnabled: Boolean = true
) {
    enum class SubType { DEFAULT, WEBINAR }
}
