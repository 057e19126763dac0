/*
 * Builds participant and settings models once from one meeting; each getter hands back that same
 * instance.
 */
package com.ss.android.vc.meeting.module.mvptemp

import meeting.Meeting
import meetingmodel.ParticipantData

/** The meeting's data, by area. */
class MeetingModel(meeting: Meeting) {
    private val participantData = ParticipantData(meeting)
    private val settingsModel = SettingsModel(meeting)

    fun getParticipantData(): ParticipantData = participantData

    fun getSettingsModel(): SettingsModel = settingsModel
}
