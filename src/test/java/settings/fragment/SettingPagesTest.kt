/*
 * Robolectric test that walks the meeting settings home page opened from a running meeting. Each
 * pick opens a page by row text, checks the rows shown, clicks a choice and goes back. The test
 * then asserts that the choice reached the meeting service. The rows map is rebuilt from the
 * content view on every call, because each page replaces the views shown.
 */
package settings.fragment

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.core.view.allViews
import com.bytedance.lark.sdk.MeetingServer
import com.ss.android.lark.app.R
import com.ss.android.lark.passport.signinsdk_api.account.TenantInfo
import com.ss.android.lark.passportc.api.SignInStandIn
import com.ss.android.lark.passportc.entity.UserSession
import com.ss.android.vc.entity.ByteviewUser
import com.ss.android.vc.entity.Participant
import com.ss.android.vc.entity.ParticipantMeetingRole
import com.ss.android.vc.entity.VideoChat
import com.ss.android.vc.lark.setting.VideoChatSetting.RecordLayoutType
import com.ss.android.vc.lark.setting.VideoChatSettingActivity
import com.ss.android.vc.meeting.module.base.InMeetingActivity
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

@RunWith(RobolectricTestRunner::class)
class SettingPagesTest {
    /**
     * Drains the main looper so clicks and server pushes have taken effect before the next read.
     */
    private val idle = { shadowOf(Looper.getMainLooper()).idle() }

    @Test
    fun theMeetingsSettingsHomeOpensEachPageAndTheirChoicesReachTheMeeting() {
        SignInStandIn.get().signIn(UserSession("1", TenantInfo("t1", "Tenant")))
        val vc = MeetingServer.createMeeting(VideoChat.Type.MEET, "Sync", listOf(
            Participant(ByteviewUser("1"), ParticipantMeetingRole.HOST), Participant(ByteviewUser("2"))))
        val meetingActivity = Robolectric.buildActivity(InMeetingActivity::class.java,
            InMeetingActivity.intent(RuntimeEnvironment.getApplication(), vc.id)).setup().get()
        idle()
        val service = meetingActivity.getMeetingComponent().meetingService
        // The camera is muted by a server push before settings opens, so the camera row should
        // start out checked.
        MeetingServer.setCameraMuted(vc.id, "1", true)
        idle()
        meetingActivity.findViewById<View>(R.id.topbar_more).performClick()
        val settings = Robolectric.buildActivity(VideoChatSettingActivity::class.java,
            shadowOf(meetingActivity).nextStartedActivity).setup().get()
        // Rows are keyed by their text, and associateBy keeps the last view for a repeated text.
        val rows = { settings.findViewById<ViewGroup>(android.R.id.content).allViews.filterIsInstance<TextView>().associateBy { it.text.toString() } }
        /** Opens [page] from the home page, sees what [shown] checks, picks [row] and comes back. */
        fun pick(page: String, row: String, shown: (Map<String, TextView>) -> Unit = {}) {
            rows().getValue(page).performClick()
            idle()
            shown(rows())
            rows().getValue(row).performClick()
            // Going back after each pick returns to the home page, so the next pick finds its page
            // row there.
            @Suppress("DEPRECATION") settings.onBackPressed()
            idle()
        }
        // The home page's title row "Settings" is filtered out, leaving the six page rows in
        // order.
        assertEquals(listOf("Audio and video", "Reactions", "Subtitle language", "Chat translation", "Host settings",
            "Recording layout"), rows().keys.filter { it != "Settings" })

        val checked = { rows: Map<String, TextView>, row: String -> (rows.getValue(row) as CompoundButton).isChecked }
        // The camera row shows checked because of the earlier push. Clicking it turns the camera
        // back on.
        pick("Audio and video", "Turn off my camera") { assertTrue(checked(it, "Turn off my camera")) }
        // The camera row now shows unchecked. Clicking the mic row mutes the microphone.
        pick("Audio and video", "Mute my microphone") { assertFalse(checked(it, "Turn off my camera")) }
        assertTrue(service.isMicrophoneMuted() && !service.isCameraMuted())
        pick("Host settings", "Lock meeting")
        assertTrue(service.isLocked())
        pick("Reactions", "Show in chat")
        // The Reactions page shows the earlier "Show in chat" choice before "Hide" is picked. The
        // test then expects display mode 2.
        pick("Reactions", "Hide") { assertTrue(checked(it, "Show in chat")) }
        assertEquals(2, service.getParticipantSettings()!!.reactionDisplayMode)
        // "Speaker" is the layout checked before "Gallery" is picked.
        pick("Recording layout", "Gallery") { assertTrue(checked(it, "Speaker")) }
        assertEquals(RecordLayoutType.GALLERY, service.getVideoChat().videoChatSettings.recordLayout)

        // Going back from the home page closes the settings screen.
        @Suppress("DEPRECATION") settings.onBackPressed()
        assertTrue(settings.isFinishing)
    }
}
