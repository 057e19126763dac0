/*
 * Robolectric tests on the meeting grid and the whiteboard status, in a meeting with host "1" (the
 * signed-in local user) and participant "2". open creates the meeting, runs InMeetingActivity
 * through setup and drains the main looper. One test clicks a grid tile and reads the newest event
 * that VcEventTracker holds along with the gallery selection. The other shares a board, moves the
 * local user into a breakout room and back, and checks which board the whiteboard controls report
 * at each step.
 */
package meeting.grid

import android.os.Looper
import com.bytedance.lark.sdk.MeetingServer
import com.ss.android.lark.passport.signinsdk_api.account.TenantInfo
import com.ss.android.lark.passportc.api.SignInStandIn
import com.ss.android.lark.passportc.entity.UserSession
import com.ss.android.vc.entity.ByteviewUser
import com.ss.android.vc.entity.Participant
import com.ss.android.vc.entity.ParticipantMeetingRole
import com.ss.android.vc.entity.VideoChat
import com.ss.android.vc.entity.whiteboard.WhiteboardInfo
import com.ss.android.vc.meeting.module.base.InMeetingActivity
import org.junit.Assert.assertEquals
import tracker.VcEventTracker
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GridTest {
    private fun open(): InMeetingActivity {
        // Participants are listed host "1" first, then "2". The tile test expects tile index 1 to
        // select "2".
        val vc = MeetingServer.createMeeting(VideoChat.Type.MEET, "Grid", listOf(Participant(ByteviewUser("1"), ParticipantMeetingRole.HOST), Participant(ByteviewUser("2"))))
        val activity = Robolectric.buildActivity(InMeetingActivity::class.java,
            InMeetingActivity.intent(RuntimeEnvironment.getApplication(), vc.id)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Before
    fun signIn() {
        SignInStandIn.get().signIn(UserSession("1", TenantInfo("t1", "Tenant")))
    }

    @Test
    fun aTileClickIsReportedAndSelectsTheParticipantFromASnapshot() {
        val activity = open()
        val grid = activity.gridView!!
        // Clicking the second tile should log the on-the-call click event and select participant
        // "2" in the gallery control.
        grid.getTile(1)!!.performClick()

        // Only the newest pending event is checked, so events logged earlier in the test do not
        // matter.
        val event = VcEventTracker.pendingEvents().last()
        assertEquals("vc_meeting_onthecall_click", event.name)
        assertEquals("user_information", event.params.getString("click"))
        assertEquals("profile_main_view", event.params.getString("target"))
        assertEquals("2", activity.getMeetingComponent().rootControl.getGalleryControl()!!.getSelected()!!.user.userId)
    }

    @Test
    fun theWhiteboardStatusFollowsTheSharedBoard() {
        val root = open().getMeetingComponent().rootControl
        val status = root.getWhiteboardControl()!!
        assertFalse(status.isWhiteboardShown())
        // The board is shared by "2", so the local user "1" is not its sharer.
        root.getWhiteboard()!!.wbClient.share(WhiteboardInfo("wb1", ByteviewUser("2")))
        assertTrue(status.isWhiteboardShown())
        assertEquals("wb1", root.getWhiteboardContract()!!.getWhiteboardInfo()!!.whiteboardId)
        assertFalse(root.getWhiteboard()!!.isLocalSharer())
        // The grid host and the whiteboard contract must hold the same whiteboard info.
        assertEquals(root.getGridHost()!!.whiteboardInfo, root.getWhiteboardContract()!!.getWhiteboardInfo())

        val id = root.getMeetingService().getMeetingId()
        // Host "1" sets one room, assigns itself to "room-1", starts the rooms and joins. The main
        // board "wb1" should then no longer count as shown.
        MeetingServer.setBreakoutRoomCount(id, "1", 1)
        MeetingServer.assignBreakoutRoom(id, "1", "1", "room-1")
        MeetingServer.startBreakoutRooms(id, "1")
        MeetingServer.joinBreakoutRoom(id, "1")
        assertFalse(status.isWhiteboardShown()) // the room has a board of its own
        // A board whose sharer is local user "1" makes isLocalSharer true inside the room.
        root.getWhiteboard()!!.setWhiteboardInfo(WhiteboardInfo("wb-room", ByteviewUser("1")))
        assertTrue(root.getWhiteboard()!!.isLocalSharer())
        MeetingServer.leaveBreakoutRoom(id, "1")
        // Leaving the room brings back the main meeting's board "wb1" in the contract.
        assertEquals("wb1", root.getWhiteboardContract()!!.getWhiteboardInfo()!!.whiteboardId)
    }
}
