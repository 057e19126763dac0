package com.ss.android.vc.entity

data class VideoChatSettings(
    var allowPartiUnMute: Boolean = true,
    var isLocked: Boolean = false,
    @get:JvmName("getIsSupportNoHost") var isSupportNoHost: Boolean = false,
    var subType: SubType = SubType.DEFAULT,
    /** The meeting's time limit in minutes; 0 for none. */
    var maxVideoChatDuration: Long = 0,
    var isExternal: Boolean = false,
    var isCrossWithKa: Boolean = false,
    var isRehearsal: Boolean = false
) {
    enum class SubType { DEFAULT, WEBINAR }
}
