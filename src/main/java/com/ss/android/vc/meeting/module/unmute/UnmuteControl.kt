package com.ss.android.vc.meeting.module.unmute

/** Whether the host lets participants unmute themselves. */
class UnmuteControl {
    var isUnmuteAllowed = true
        private set

    fun setParticipantUnmuteAllowed(allowed: Boolean) {
        isUnmuteAllowed = allowed
    }
}
