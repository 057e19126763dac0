/*
 * A single test drives one meeting from the participant grid to user "2"'s screen share and back.
 * It finds the content presenter and view mode control through the root control by class. Rotating
 * to landscape during the share puts the content in full screen and hides the top bar. A first
 * back press leaves full screen and a second, made after the share ends, finishes the screen.
 */
package com.ss.android.vc.meeting.module.viewmode

import android.content.res.Configuration
import android.os.Looper
import android.view.View
import com.bytedance.lark.sdk.MeetingServer
import com.ss.android.lark.passport.signinsdk_api.account.TenantInfo
import com.ss.android.lark.passportc.api.SignInStandIn
import com.ss.android.lark.passportc.entity.UserSession
import com.ss.android.lark.videoconference.R
import com.ss.android.vc.entity.ByteviewUser
import com.ss.android.vc.entity.Participant
import com.ss.android.vc.entity.ParticipantMeetingRole
import com.ss.android.vc.entity.VideoChat
import com.ss.android.vc.meeting.module.base.InMeetingActivity
import com.ss.android.vc.meeting.module.viewmode.base.InMeetingContentPresenter
import meeting.grid.getMeetingComponent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The in-meeting content area: grid or shared screen by what the meeting shares, rotation and back. */
@RunWith(RobolectricTestRunner::class)
class ContentAreaTest {
    @Test
    fun sharedScreenReplacesGridFillsLandscapeAndBackLeavesFullScreen() {
        SignInStandIn.get().signIn(UserSession("1", TenantInfo("t1", "Tenant")))
        // Two participants join, so the grid is expected to hold two items once the share ends.
        val vc = MeetingServer.createMeeting(VideoChat.Type.MEET, "Review", listOf(
            Participant(ByteviewUser("1"), ParticipantMeetingRole.HOST, joinTime = 100),
            Participant(ByteviewUser("2"), ParticipantMeetingRole.PARTICIPANT, joinTime = 200)))
        val activity = Robolectric.buildActivity(InMeetingActivity::class.java,
            InMeetingActivity.intent(RuntimeEnvironment.getApplication(), vc.id)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val rootControl = activity.getMeetingComponent().rootControl
        val content = rootControl.findControl(InMeetingContentPresenter::class.java)!!
        val viewMode = rootControl.findControl(ViewModeControl::class.java)!!
        // Keeps the grid's root view so its visibility can be compared across the share.
        val grid = activity.galleryView!!.rootView
        val topBar = activity.findViewById<View>(R.id.topbar_root)

        // User "2" starts the share on the server, and the view mode must switch to SHARE after
        // the looper runs.
        MeetingServer.startScreenShare(vc.id, "2")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(ViewModeControl.ViewMode.SHARE, viewMode.getViewMode())
        assertEquals(View.GONE, grid.visibility)
        assertEquals(View.VISIBLE, content.getShareContentView(ViewModeControl.ShareType.SCREEN)!!.visibility)

        // Copies the current configuration with landscape orientation and calls
        // onConfigurationChanged directly, so the assertions can follow without idle().
        activity.onConfigurationChanged(Configuration(activity.resources.configuration).apply {
            orientation = Configuration.ORIENTATION_LANDSCAPE })
        assertEquals(true, content.isContentFullScreen())
        assertEquals(View.GONE, topBar.visibility)
        // During a full-screen share, back only leaves full screen: the activity keeps running and
        // the top bar returns.
        activity.onBackPressed()
        assertFalse(activity.isFinishing)
        assertEquals(View.VISIBLE, topBar.visibility)

        MeetingServer.stopScreenShare(vc.id)
        shadowOf(Looper.getMainLooper()).idle()
        // When the share stops, the view mode returns to GRID and the grid shows again.
        assertEquals(ViewModeControl.ViewMode.GRID, viewMode.getViewMode())
        assertEquals(View.VISIBLE, grid.visibility)
        // Both participants are back in the grid data.
        assertEquals(2, activity.gridView!!.gridData.size)
        // With no share and no full screen, back finishes the activity.
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }
}
