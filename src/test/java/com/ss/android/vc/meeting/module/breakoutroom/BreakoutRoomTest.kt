/*
 * Checks breakout rooms set up on MeetingServer by host "2" through the meeting's breakout room
 * control. The room list mirrors the server, and a start request from the local participant
 * changes nothing. The server-side start reaches the registered state listener exactly once, with
 * open = true. Joining reports ON_THE_CALL through the callback and the control's own queries, and
 * leaving sets LEAVED and puts the room back to IDLE.
 */
package com.ss.android.vc.meeting.module.breakoutroom

import com.bytedance.lark.sdk.MeetingServer
import com.ss.android.vc.meeting.module.VCBreakoutRoomInfo
import com.ss.android.vc.meeting.module.openMeeting
import countdown.MeetingTime
import meeting.grid.getMeetingComponent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BreakoutRoomTest {
    @Test
    fun roomsFromTheBackendAreStartedJoinedAndLeft() {
        val meeting = openMeeting().getMeetingComponent()
        val id = meeting.meetingService.meetingId
        val control = meeting.rootControl.getBreakoutRoomControl()!!
        val states = mutableListOf<Boolean>()
        // Only the open flag is recorded, so the later assertion proves a single state event.
        control.addStateListener(object : IBreakoutRoomControl.BreakoutRoomStateListener {
            override fun enableOnlyPresenterCanAnnotate(enable: Boolean) {}
            override fun onBreakoutRoomStateChanged(breakoutRoomOpen: Boolean, isHostOrCoHost: Boolean) {
                states.add(breakoutRoomOpen)
            }
        })
        MeetingServer.setBreakoutRoomCount(id, "2", 2)
        MeetingServer.assignBreakoutRoom(id, "2", "1", "room-2")
        // Topics come back in server order, so index 1 below is room-2.
        assertEquals(listOf("Room 1", "Room 2"), control.getBreakoutRoomList().map { it.topic })

        // Called by a participant, so the rooms stay closed until the host starts them on the
        // server.
        control.startBreakoutRoom() // a participant may not open the rooms
        assertFalse(control.isBreakoutRoomStarted())
        MeetingServer.startBreakoutRooms(id, "2")
        assertEquals(listOf(true), states)

        var joined: VCBreakoutRoomInfo.Status? = null
        control.joinBreakoutRoom(object : IBreakoutRoomControl.BreakoutRoomJoinCallback {
            override fun onJoined(status: VCBreakoutRoomInfo.Status, timeData: MeetingTime) { joined = status }
            override fun onFailed() {}
            override fun onCancelled() {}
        })
        // Checked without idling, so the join callback has run before joinBreakoutRoom returns.
        assertEquals(VCBreakoutRoomInfo.Status.ON_THE_CALL, joined)
        assertTrue(control.isInBreakoutRoom())
        assertEquals("room-2", control.getCurrentRoomInfo().breakoutRoomId)
        assertEquals(IBreakoutRoomControl.Status.JOINED, control.getCurrentStatus())
        // The room's participant list holds only the local user, the one assigned to room-2.
        assertEquals(listOf("1"), control.getParticipants().map { it.user.userId })

        control.leaveBreakoutRoom()
        assertFalse(control.isInBreakoutRoom())
        assertEquals(IBreakoutRoomControl.Status.LEAVED, control.getCurrentStatus())
        assertEquals(VCBreakoutRoomInfo.Status.IDLE, control.getBreakoutRoomList()[1].status)
    }
}
