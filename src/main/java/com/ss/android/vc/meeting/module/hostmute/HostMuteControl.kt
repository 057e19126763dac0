package com.ss.android.vc.meeting.module.hostmute

/** The notice that the host muted everyone. The meeting server sends no such notice, so nothing registers one. */
interface HostMuteControl {
    val isShow: Boolean
}
