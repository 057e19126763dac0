package com.ss.vc.core.inmeeting.model

import com.ss.android.vc.entity.CalendarInfo
import com.ss.android.vc.entity.ParticipantInfo
import com.ss.android.vc.entity.VCNotice
import meetinginfo.MeetingInfo2
import com.ss.android.vc.meeting.model.LobbyData
import meetingmodel.MeetingSpecificData
import meetingmodel.ParticipantData

interface MeetingData {
    val meetingInfoHolder: MeetingInfoHolder?

    /** The calendar event the meeting was scheduled from, if any. */
    val calendarInfo: CalendarInfo?

    fun getMeetingInfo2(): MeetingInfo2?

    fun getParticipantInfo(): ParticipantInfo?

    fun getMeetingInfo(): meetinginfo.MeetingInfo?

    /** The listeners registered on the meeting. */
    fun getListenerHolder(): meetinglistener.MeetingListenerHolder?

    fun getSpecificData(): MeetingSpecificData?

    /** The notice the meeting shows, if any. */
    fun getNotice(): VCNotice?

    fun setNotice(notice: VCNotice?)

    /** Who waits in the meeting's lobby. */
    fun getLobbyData(): LobbyData?

    fun getParticipantData(): ParticipantData?

    fun getAdminSettingsLoader(): AdminSettingsLoader?
}
