package vc.meetingdetails

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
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
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MeetingDetailsTest {
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun theTitleOpensTheMeetingsDetailsAndItsButtonsAct() {
        SignInStandIn.get().signIn(UserSession("1", TenantInfo("t1", "Tenant")))
        val vc = MeetingServer.createMeeting(VideoChat.Type.MEET, "Review", listOf(
            Participant(ByteviewUser("2"), ParticipantMeetingRole.HOST, joinTime = 1),
            Participant(ByteviewUser("1"), ParticipantMeetingRole.PARTICIPANT, joinTime = 2)))
        MeetingServer.updateSettings(vc.id) { it.password = "4821"; it.isEnableLobby = true }
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(InMeetingActivity::class.java, InMeetingActivity.intent(app, vc.id)).setup().get()
        idle()

        activity.findViewById<View>(R.id.topbar_title).performClick()
        val card = ShadowDialog.getLatestDialog().findViewById<View>(R.id.meeting_details_topic).rootView
        fun text(id: Int) = card.findViewById<TextView>(id).text.toString()
        fun shown(id: Int) = card.findViewById<View>(id).visibility == View.VISIBLE
        assertEquals("Meeting ID: ${vc.id}", text(R.id.meeting_details_id))
        assertEquals("Password: 4821", text(R.id.meeting_details_password))
        assertEquals("Organizer: ${vc.ownerUserId}", text(R.id.meeting_details_owner))
        assertTrue(shown(R.id.meeting_details_waiting_room) && !shown(R.id.meeting_details_locked))
        assertTrue(!shown(R.id.meeting_details_calendar) && !shown(R.id.meeting_details_record))

        MeetingServer.setLocked(vc.id, true)
        MeetingServer.setMeetingRole(vc.id, "1", ParticipantMeetingRole.CO_HOST)
        idle()
        assertTrue(shown(R.id.meeting_details_locked) && shown(R.id.meeting_details_record))

        card.findViewById<View>(R.id.meeting_details_record).performClick()
        idle()
        assertTrue(activity.v3Component.meetingService.isRecording())

        card.findViewById<View>(R.id.meeting_details_invite).performClick()
        val invite = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, invite.action)
        assertEquals("Join the meeting \"Review\", meeting ID ${vc.meetNumber}",
            invite.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))

        card.findViewById<View>(R.id.meeting_details_share).performClick()
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("Join the meeting \"Review\", meeting ID ${vc.meetNumber}", clipboard.primaryClip!!.getItemAt(0).text)
        assertEquals("Meeting info copied", ShadowToast.getTextOfLatestToast())

        card.findViewById<View>(R.id.meeting_details_settings).performClick()
        assertEquals(VideoChatSettingActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
