package com.ss.android.vc.meeting.framework.manager

import com.ss.android.vc.entity.Participant
import com.ss.android.vc.entity.ParticipantRole
import com.ss.android.vc.entity.VideoChat

object MeetingUtil {
    /** A participant state can be acted on when there is a participant and the local role is known. */
    @JvmStatic
    fun isParticipantStateValid(source: VideoChat.MeetingSource?, role: ParticipantRole?, participant: Participant?): Boolean =
        source != null && role != null && participant != null
}
