/*
 * A Robolectric test opens a webinar meeting in which the signed-in user "1" is co-host and checks
 * the webinar top bar. The bar is checked for its title, participant count, self-view binding,
 * network indicator, and the camera, mirror and blur toggles with their click events. The meeting
 * is switched to the WEBINAR subtype before the activity is built, so the webinar bar is in the
 * first render. Toggle results are read back from the RTC object that the meeting service exposes.
 */
package com.ss.android.vc.meeting.module.viewmode

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bytedance.lark.sdk.MeetingServer
import com.ss.android.lark.app.R
import com.ss.android.lark.passport.signinsdk_api.account.TenantInfo
import com.ss.android.lark.passportc.api.SignInStandIn
import com.ss.android.lark.passportc.entity.UserSession
import com.ss.android.vc.entity.ByteviewUser
import com.ss.android.vc.entity.Participant
import com.ss.android.vc.entity.ParticipantMeetingRole
import com.ss.android.vc.entity.VideoChat
import com.ss.android.vc.entity.VideoChatSettings
import com.ss.android.vc.meeting.module.base.InMeetingActivity
import meeting.grid.getMeetingComponent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import tracker.VcEventTracker

@RunWith(RobolectricTestRunner::class)
class WebinarLiveTopBarTest {
    @Before
    fun signIn() {
        SignInStandIn.get().signIn(UserSession("1", TenantInfo("t1", "Tenant")))
    }

    @Test
    fun webinarBarShowsTheMeetingAndDrivesTheSelfView() {
        val id = MeetingServer.createMeeting(VideoChat.Type.MEET, "Launch", listOf(
            Participant(ByteviewUser("2"), ParticipantMeetingRole.HOST),
            Participant(ByteviewUser("1", "d1"), ParticipantMeetingRole.CO_HOST))).id
        // The subtype has to be set before the activity starts for the webinar bar to appear.
        MeetingServer.updateSettings(id) { it.subType = VideoChatSettings.SubType.WEBINAR }
        val activity = Robolectric.buildActivity(InMeetingActivity::class.java,
            InMeetingActivity.intent(RuntimeEnvironment.getApplication(), id)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val service = activity.getMeetingComponent().meetingService
        val rtc = service.getByteRtc()

        assertEquals("Launch", activity.findViewById<TextView>(R.id.webinar_top_bar_title).text.toString())
        // The count reads "2", matching the two participants created.
        assertEquals("2", activity.findViewById<TextView>(R.id.webinar_top_bar_count).text.toString())
        // The first child of the self-view container is the view the stream manager is expected to
        // have bound to the local stream.
        val selfView = activity.findViewById<ViewGroup>(R.id.webinar_top_bar_self_view).getChildAt(0)
        assertEquals("1/d1", service.getStreamManager()!!.boundKey(selfView))

        // A quality report of 2 makes the network indicator visible without idle().
        rtc.onNetworkQuality(2)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.webinar_top_bar_network).visibility)
        // Taps switch camera, mirror and blur once each; afterwards the RTC reports a non-front
        // camera, mirror off and blur on.
        activity.findViewById<View>(R.id.webinar_top_bar_switch_camera).performClick()
        activity.findViewById<View>(R.id.webinar_top_bar_mirror).performClick()
        activity.findViewById<View>(R.id.webinar_top_bar_blur).performClick()
        assertFalse(rtc.isFrontCamera || rtc.isLocalMirror)
        assertTrue(rtc.isBackgroundBlur)
        // Click events for this meeting follow tap order, and the expected role parameter on them
        // is "attendee" even though the local user is co-host.
        val clicks = VcEventTracker.pendingEvents().filter { it.name == "vc_webinar_onthecall_click" && it.meetingId == id }
        assertEquals(listOf("switch_camera", "mirror", "blur"), clicks.map { it.params.getString("click") })
        assertEquals("attendee", clicks[0].params.getString("role"))

        // The back button finishes the screen.
        activity.findViewById<View>(R.id.webinar_top_bar_back).performClick()
        assertTrue(activity.isFinishing)
    }
}
