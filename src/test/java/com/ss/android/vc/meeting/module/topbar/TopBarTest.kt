/*
 * Robolectric tests open the in-meeting screen for a single-host meeting and check the top bar.
 * They cover the title, the external, rehearsal and KA tags, the time-limit countdown, the network
 * icon, elapsed time, title shortening, and the back and more buttons. open() applies any settings
 * before the activity is built, so the first render already reflects them. Time-based checks move
 * the paused main looper clock forward with idleFor.
 */
package com.ss.android.vc.meeting.module.topbar

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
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
import com.ss.android.vc.lark.setting.VideoChatSettingActivity
import com.ss.android.vc.meeting.module.base.InMeetingActivity
import meeting.grid.getMeetingComponent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class TopBarTest {
    /**
     * The settings lambda runs inside updateSettings before the activity starts; its default
     * changes nothing. The only participant is the signed-in user "1" as host.
     */
    private fun open(topic: String, settings: (com.ss.android.vc.entity.VideoChatSettings) -> Unit = {}): InMeetingActivity {
        val id = MeetingServer.createMeeting(VideoChat.Type.MEET, topic,
            listOf(Participant(ByteviewUser("1"), ParticipantMeetingRole.HOST))).id
        MeetingServer.updateSettings(id) { settings(it) }
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(InMeetingActivity::class.java, InMeetingActivity.intent(app, id)).setup().get()
        idle()
        return activity
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun InMeetingActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun InMeetingActivity.shown(id: Int) = findViewById<View>(id).visibility == View.VISIBLE

    @Before
    fun signIn() {
        SignInStandIn.get().signIn(UserSession("1", TenantInfo("t1", "Tenant")))
    }

    @Test
    fun showsTopicTagsTimeLimitNetworkAndTime() {
        // Marks the meeting external and a rehearsal and sets a limit of 40, which the bar renders
        // as "40:00".
        val activity = open("Weekly") {
            it.isExternal = true
            it.isRehearsal = true
            it.maxVideoChatDuration = 40
        }
        assertEquals("Weekly", activity.text(R.id.topbar_title))
        assertEquals(activity.getString(R.string.View_G_ExternalLabel), activity.text(R.id.topbar_external_tag))
        assertTrue(activity.shown(R.id.topbar_external_tag) && activity.shown(R.id.topbar_rehearsal_tag))
        // The KA tag stays hidden until the meeting crosses with KA, and the network icon stays
        // hidden until a quality report arrives.
        assertTrue(!activity.shown(R.id.topbar_ka_tag) && !activity.shown(R.id.topbar_network))
        assertEquals("40:00", activity.text(R.id.topbar_time_limit))

        // Reports quality 1 straight to the RTC object; the checks that follow run without idle(),
        // so the icon and divider must update within this call.
        activity.getMeetingComponent().meetingService.getByteRtc().onNetworkQuality(1)
        val network = activity.findViewById<ImageView>(R.id.topbar_network)
        assertTrue(network.visibility == View.VISIBLE && activity.shown(R.id.topbar_divider))
        // createdFromResId names the drawable resource the icon was loaded from, which ties
        // quality 1 to its signal icon.
        assertEquals(R.drawable.ud_icon_signal_1_colorful, shadowOf(network.drawable).createdFromResId)

        // Moves the clock 3 seconds and runs the due ticks, so elapsed time reads "00:03" and the
        // limit counts down from 40:00 to 39:57.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals("00:03", activity.text(R.id.topbar_time))
        assertEquals("39:57", activity.text(R.id.topbar_time_limit))

        // Crossing with KA replaces the external tag with the KA tag and also shows the HD marker.
        MeetingServer.updateSettings(activity.getMeetingComponent().meetingService.getMeetingId()) { it.isCrossWithKa = true }
        idle()
        assertTrue(activity.shown(R.id.topbar_ka_tag) && !activity.shown(R.id.topbar_external_tag) && activity.shown(R.id.topbar_hd))
        activity.findViewById<View>(R.id.bottom_bar_hands).performClick() // another meeting update
        idle()
        // No clock time passed, so after an unrelated meeting update the countdown must still read
        // 39:57 and not restart from the limit.
        assertEquals("39:57", activity.text(R.id.topbar_time_limit))
    }

    @Test
    fun aTitleThatDoesNotFitIsShortened() {
        // The topic is 420 characters long (21 characters repeated 20 times), and the rehearsal
        // tag also takes room in the bar.
        val activity = open("A very long meeting topic ".repeat(20)) { it.isRehearsal = true }
        val title = activity.findViewById<View>(R.id.topbar_title)
        // An overflowing title gets an explicit width instead of wrap_content, which leaves room
        // for the tags beside it.
        assertNotEquals(ViewGroup.LayoutParams.WRAP_CONTENT, title.layoutParams.width)
    }

    @Test
    fun backLeavesTheScreenAndMoreOpensTheSettings() {
        val activity = open("Weekly")
        activity.findViewById<View>(R.id.topbar_more).performClick()
        // The more button is expected to start the video chat settings activity.
        assertEquals(VideoChatSettingActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        activity.findViewById<View>(R.id.topbar_back).performClick()
        // The back button finishes the meeting screen.
        assertTrue(activity.isFinishing)
    }
}
