package com.ss.vc.core.inmeeting.model

import com.ss.android.vc.entity.ParticipantInfo
import meetinginfo.MeetingInfo2

interface MeetingData {
    fun getMeetingInfo2(): MeetingInfo2?

    fun getParticipantInfo(): ParticipantInfo?
}
