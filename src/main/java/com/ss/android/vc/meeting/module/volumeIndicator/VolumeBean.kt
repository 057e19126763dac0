package com.ss.android.vc.meeting.module.volumeIndicator

/** The local speaker's last volume level. */
data class VolumeBean(val userId: String?, val volume: Int)
