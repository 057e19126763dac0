package app.vc.tabdetail

import android.view.View
import android.widget.TextView
import com.bytedance.lark.sdk.MeetingServer
import com.bytedance.lark.sdk.MeetingVoteServer
import com.ss.android.lark.app.R
import com.ss.android.lark.passport.signinsdk_api.account.TenantInfo
import com.ss.android.lark.passportc.api.SignInStandIn
import com.ss.android.lark.passportc.entity.UserSession
import com.ss.android.vc.entity.ByteviewUser
import com.ss.android.vc.entity.Participant
import com.ss.android.vc.entity.ParticipantMeetingRole
import com.ss.android.vc.entity.VideoChat
import com.ss.android.vc.meeting.module.base.InMeetingActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TabDetailTest {
    private fun open(meetingId: String) = Robolectric.buildActivity(TabDetailActivity::class.java,
        TabDetailActivity.intent(RuntimeEnvironment.getApplication(), meetingId)).setup().get()

    private fun TabDetailActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun showsTheMeetingFromTheBackendAndJoinsIt() {
        SignInStandIn.get().signIn(UserSession("1", TenantInfo("t1", "Tenant")))
        val vc = MeetingServer.createMeeting(VideoChat.Type.MEET, "Retro", listOf(
            Participant(ByteviewUser("1"), ParticipantMeetingRole.HOST, joinTime = 1),
            Participant(ByteviewUser("2"), ParticipantMeetingRole.PARTICIPANT, joinTime = 2)))
        val vote = MeetingVoteServer.publish(vc.id, "1", "Again?", listOf("Yes", "No"))
        MeetingVoteServer.vote(vc.id, vote.voteId, "2", listOf(vote.options[0].optionId))

        val page = open(vc.id)
        assertEquals("Retro", page.text(R.id.tab_detail_title))
        assertEquals("Meeting ${vc.meetNumber} · host 1 · 2 people", page.text(R.id.tab_detail_info))
        assertEquals("1, 2", page.text(R.id.tab_detail_sign_in))
        assertEquals("Again?: Yes 1, No 0", page.text(R.id.tab_detail_votes))
        assertEquals(View.GONE, page.findViewById<View>(R.id.tab_detail_loading).visibility)
        page.findViewById<View>(R.id.tab_detail_join).performClick()
        val started = shadowOf(page).nextStartedActivity
        assertEquals(InMeetingActivity::class.java.name, started.component!!.className)
        assertEquals(vc.id, started.getStringExtra(InMeetingActivity.EXTRA_MEETING_ID))

        val unknown = open("no-such-meeting")
        assertEquals("no meeting no-such-meeting", unknown.text(R.id.tab_detail_info))
        assertEquals(View.GONE, unknown.findViewById<View>(R.id.tab_detail_join).visibility)
    }
}
