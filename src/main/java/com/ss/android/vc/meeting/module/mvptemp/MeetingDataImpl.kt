package com.ss.android.vc.meeting.module.mvptemp

import com.bytedance.lark.sdk.MeetingServer
import com.ss.android.vc.entity.CalendarInfo
import com.ss.android.vc.entity.ParticipantInfo
import com.ss.android.vc.entity.VCNotice
import com.ss.android.vc.meeting.model.LobbyData
import com.ss.vc.core.inmeeting.model.MeetingData
import com.ss.vc.core.inmeeting.model.MeetingInfoHolder
import meetinginfo.MeetingInfo2
import meetinglistener.MeetingListenerHolder
import meetingmodel.MeetingSpecificData
import meetingmodel.ParticipantData

/**
 * The meeting's data over its service: participants, lobby, the self state and the notice shown.
 * The parts the meeting does not keep in this build (calendar, meeting-info holders) are absent.
 */
class MeetingDataImpl(private val meetingService: MeetingService) : MeetingData {
    private val lobbyData = LobbyData()
    private var notice: VCNotice? = null

    init {
        // The lobby comes with each push of the meeting.
        val updateLobby = { lobbyData.update(MeetingServer.getLobby(meetingService.getMeetingId())) }
        updateLobby()
        meetingService.getMeeting().userComponent.addUpdateListener(updateLobby)
    }

    override val meetingInfoHolder: MeetingInfoHolder? get() = null
    override val calendarInfo: CalendarInfo? get() = null
    override fun getMeetingInfo2(): MeetingInfo2? = null
    override fun getParticipantInfo(): ParticipantInfo? = null
    override fun getMeetingInfo(): meetinginfo.MeetingInfo? = null
    override fun getListenerHolder(): MeetingListenerHolder? = null
    override fun getSpecificData(): MeetingSpecificData? = meetingService.getMeetingSpecificData()
    override fun getNotice(): VCNotice? = notice
    override fun setNotice(notice: VCNotice?) {
        this.notice = notice
    }
    override fun getLobbyData(): LobbyData = lobbyData
    override fun getParticipantData(): ParticipantData = meetingService.getParticipantData()

    private val adminSettingsLoader = com.ss.vc.core.inmeeting.model.AdminSettingsLoader()

    override fun getAdminSettingsLoader(): com.ss.vc.core.inmeeting.model.AdminSettingsLoader = adminSettingsLoader
}
