package com.ss.android.vc.meeting.utils

import com.ss.android.vc.entity.ByteviewUser
import com.ss.android.vc.meeting.module.mvptemp.MeetingService
import meeting.Meeting

object ParticipantUtil {
    /** The key the self participant's streams are bound under. */
    @JvmStatic
    fun getSelfParticipantKey(meetingService: MeetingService): String? = meetingService.getLocalUser()?.let { "${it.userId}/${it.deviceId}" }

    /** The same user on the same device. */
    @JvmStatic
    fun isSameUser(a: ByteviewUser?, b: ByteviewUser?): Boolean =
        a != null && b != null && a.userId == b.userId && a.deviceId == b.deviceId

    // The three checks below keep the obfuscated names that MeetingSettings calls. What they test
    // cannot be told from those names or from any caller, so none is decided and each answers
    // false.
    @JvmStatic
    fun isParticipantX(meeting: Meeting?): Boolean = false

    @JvmStatic
    fun isParticipantZ(meeting: Meeting?): Boolean = false

    @JvmStatic
    fun isParticipantA0(meeting: Meeting?): Boolean = false
}
