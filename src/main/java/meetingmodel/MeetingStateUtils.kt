package meetingmodel

import com.ss.android.vc.meeting.module.mvptemp.MeetingService

/** Breakout-room state the bottom bar asks about, read from the meeting's breakout-room control. */
object MeetingStateUtils {
    /** The host has started breakout rooms in this meeting. */
    @JvmStatic
    fun isBreakoutRoomOpen(service: MeetingService?): Boolean =
        service?.getMeeting()?.rootControl?.getBreakoutRoomControl()?.isBreakoutRoomStarted() == true

    /** The local participant sits in a breakout room. */
    @JvmStatic
    fun isInBreakoutRoom(service: MeetingService?): Boolean =
        service?.getMeeting()?.rootControl?.getBreakoutRoomControl()?.isInBreakoutRoom() == true
}
