package com.ss.android.vc.meeting.framework.manager

import com.ss.android.vc.entity.Participant
import com.ss.android.vc.entity.ParticipantRole
import com.ss.android.vc.entity.VideoChat
import com.ss.android.lark.passportc.api.SignInStandIn

object MeetingUtil {
    /** A participant state can be acted on when there is a participant and the local role is known. */
    @JvmStatic
    fun isParticipantStateValid(source: VideoChat.MeetingSource?, role: ParticipantRole?, participant: Participant?): Boolean =
        source != null && role != null && participant != null

    /** The signed-in user's camera is off in this video chat (or they are not in it). */
    @JvmStatic
    fun isCameraOff(videoChat: VideoChat?): Boolean {
        val userId = SignInStandIn.get().session?.userId
        return videoChat?.participants?.firstOrNull { it.user.userId == userId }?.participantSettings?.isCameraMuted ?: true
    }
}
