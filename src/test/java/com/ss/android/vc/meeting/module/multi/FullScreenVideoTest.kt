/*
 * Drives one meeting under Robolectric through the full-screen video flow: a grid tile is clicked,
 * the full-screen view is checked against the meeting's later updates, and then back press and a
 * participant leaving close it again. The bottom bar, tips view and stream manager are read before
 * and after, to show they go to the full-screen view and come back. Server calls post their
 * effects to the main looper, so idle() runs after them before the assertions.
 */
package com.ss.android.vc.meeting.module.multi

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.bytedance.lark.sdk.MeetingServer
import com.ss.android.lark.app.R
import com.ss.android.vc.entity.InMeetingData
import com.ss.android.vc.meeting.module.openMeeting
import meeting.grid.getMeetingComponent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A participant's video opened full screen from the grid. */
@RunWith(RobolectricTestRunner::class)
class FullScreenVideoTest {
    /**
     * Runs every task queued on the paused main looper, so updates posted by MeetingServer calls
     * are applied before the next assertion.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun aTileOpensFullScreenThatFollowsTheMeetingAndGivesTheBarsBack() {
        val activity = openMeeting()
        val meeting = activity.getMeetingComponent()
        val id = meeting.getMeetingKey()
        val bar = meeting.rootControl.getBottomBar()!!
        val tips = activity.findViewById<View>(R.id.meeting_tips_info)
        val render = activity.findViewById<View>(R.id.full_screen_video_render)
        val streams = meeting.meetingService.getStreamManager()
        val view = activity.fullScreenVideo!!
        assertTrue(bar.isBottomBarShowing())
        val grid = activity.gridView!!
        // A lambda, so the tile is searched for afresh at each click; first() throws
        // NoSuchElementException if no tile's text is "2".
        val tileOf2 = { (0 until grid.childCount).map { grid.getTile(it)!! }.first { it.text.toString() == "2" } }

        tileOf2().performClick()
        assertTrue(view.isContentVisible())
        assertEquals("2", activity.findViewById<TextView>(R.id.full_screen_video_name).text.toString())
        // While the view is open, the render is bound to "2_"; after back it must hold no binding,
        // as checked below.
        assertEquals("2_", streams.boundKey(render))
        assertFalse(bar.isBottomBarShowing())
        assertEquals(View.GONE, tips.visibility)

        // The call goes straight to the RTC listener and the label is read without idling, so this
        // update must be applied synchronously.
        meeting.meetingService.getByteRtc().onNetworkQuality(0)
        assertEquals(activity.getString(R.string.full_screen_video_weak_network),
            activity.findViewById<TextView>(R.id.full_screen_video_network).text.toString())
        MeetingServer.setRecord(id, InMeetingData.RecordMeetingData(InMeetingData.RecordMeetingData.RecordingStatus.RECORDING))
        MeetingServer.setMicMuted(id, "2", true) // the meeting's next update
        idle()
        assertEquals(activity.getString(R.string.full_screen_video_recording),
            activity.findViewById<TextView>(R.id.full_screen_video_info).text.toString())

        activity.onBackPressed()
        // Both must be false: back hides the full-screen content without finishing the activity.
        assertFalse(view.isContentVisible() || activity.isFinishing)
        assertTrue(bar.isBottomBarShowing())
        assertEquals(View.VISIBLE, tips.visibility)
        assertNull(streams.boundKey(render))

        tileOf2().performClick()
        // Participant 2 leaving while its video is full screen must close the view once the looper
        // is drained.
        MeetingServer.leave(id, "2")
        idle()
        assertFalse(view.isContentVisible())
    }
}
