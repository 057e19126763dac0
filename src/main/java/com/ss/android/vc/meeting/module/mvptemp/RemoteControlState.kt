package com.ss.android.vc.meeting.module.mvptemp

/** Whether a participant remotely controls the shared screen. */
class RemoteControlState(private val enabled: Boolean) {
    fun isEnabled(): Boolean = enabled
}
