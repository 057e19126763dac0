package com.ss.vc.core.inmeeting.model

import com.ss.android.vc.entity.CalendarInfo
import com.ss.android.vc.entity.ParticipantInfo
import meetinginfo.MeetingInfo2

interface MeetingData {
    val meetingInfoHolder: MeetingInfoHolder?

    /** The calendar event the meeting was scheduled from, if any. */
    val calendarInfo: CalendarInfo?

    fun getMeetingInfo2(): MeetingInfo2?

    fun getParticipantInfo(): ParticipantInfo?

    fun getMeetingInfo(): meetinginfo.MeetingInfo?

    /** The listeners registered on the meeting. */
    fun getListenerHolder(): meetinglistener.MeetingListenerHolder?
}
