package com.ss.android.vc.meeting.module.viewmode.webinarlive.topbar

import com.ss.android.vc.entity.ParticipantMeetingRole
import com.ss.android.vc.meeting.module.mvptemp.MeetingService

/** The webinar live top bar's control: the meeting facts the bar shows. */
class BottomBarViewControl(private val meetingService: MeetingService) {
    private var released = false
    private var onUpdate: (() -> Unit)? = null

    fun setOnUpdate(onUpdate: () -> Unit) {
        this.onUpdate = onUpdate
    }

    /** Passes the meeting's facts to the bar again, if asked to or while the meeting runs. */
    fun forceUpdate(force: Boolean) {
        if (force || isMeetingRunning()) onUpdate?.invoke()
    }

    fun isMeetingRunning(): Boolean = !released && meetingService.isOnTheCall()

    fun getMeetingTopic(): String = meetingService.getMeetingTopic()

    /** A webinar that the local user watches as an attendee is shown live. */
    fun isLiveMode(): Boolean =
        meetingService.isWebinar() && meetingService.getParticipantMeetingRole() == ParticipantMeetingRole.WEBINAR_ATTENDEE

    fun isExternal(): Boolean = meetingService.getVideoChat().videoChatSettings.isExternal

    fun release() {
        released = true
        onUpdate = null
    }

    fun getParticipantTotal(): Long = meetingService.getParticipantCount().toLong()
}
