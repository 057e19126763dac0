package com.ss.android.vc.meeting.module.conditionalaccess

import com.ss.android.vc.entity.Participant

/** The last participant that left the meeting for failing its access conditions. */
class ConditionalAccessControl {
    var lastUnsafeParticipant: Participant? = null
        private set

    fun onUnsafeParticipantLeave(participant: Participant?) {
        lastUnsafeParticipant = participant
    }
}
