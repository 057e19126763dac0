package com.ss.android.vc.meeting.module.host

/** Counts the hand-downs by the host that the meeting handled. */
class HostControl {
    var handsDownCount = 0
        private set

    fun handleHandsDown() {
        handsDownCount++
    }
}
