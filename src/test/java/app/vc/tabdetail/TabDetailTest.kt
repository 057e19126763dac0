package app.vc.tabdetail

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.bytedance.lark.sdk.CalendarServer
import com.bytedance.lark.sdk.MeetingServer
import com.bytedance.lark.sdk.MeetingVoteServer
import com.ss.android.lark.app.R
import com.ss.android.lark.calendar.impl.features.calendars.CalendarActivity
import com.ss.android.lark.calendar.impl.features.events.edit.EventEditActivity
import com.ss.android.lark.calendar.impl.rustadapter.doentity.CalendarEvent
import com.ss.android.lark.main.app.MainActivity
import com.ss.android.lark.passport.signinsdk_api.account.TenantInfo
import com.ss.android.lark.passportc.api.SignInStandIn
import com.ss.android.lark.passportc.entity.UserSession
import com.ss.android.vc.entity.ByteviewUser
import com.ss.android.vc.entity.InMeetingData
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

    @Test
    fun aPastMeetingsCalendarEventOpensItsDetailAfterEveryoneHasLeft() {
        SignInStandIn.get().signIn(UserSession("1", TenantInfo("t1", "Tenant")))
        val vc = MeetingServer.createMeeting(VideoChat.Type.MEET, "Planning", listOf(Participant(ByteviewUser("1"))))
        MeetingServer.join(vc.id, Participant(ByteviewUser("2")))
        MeetingServer.setRecord(vc.id, InMeetingData.RecordMeetingData(InMeetingData.RecordMeetingData.RecordingStatus.RECORDING))
        MeetingServer.setRecord(vc.id, InMeetingData.RecordMeetingData(InMeetingData.RecordMeetingData.RecordingStatus.NONE))
        listOf("1", "2").forEach { MeetingServer.leave(vc.id, it) }
        val now = System.currentTimeMillis() / 1000
        val event = CalendarServer.saveEvent("1", CalendarEvent("", "Planning", now - 3600, now - 600, "UTC", meetingId = vc.id))

        val app = Robolectric.buildActivity(MainActivity::class.java, Intent()).setup()
        app.get().findViewById<View>(R.id.main_tab_bar).findViewWithTag<View>("calendar").performClick()
        val calendar = Robolectric.buildActivity(CalendarActivity::class.java, shadowOf(app.get()).nextStartedActivity).setup().get()
        app.destroy()
        calendar.findViewById<View>(R.id.calendar_events).findViewWithTag<View>(event.id).performClick()
        val editor = Robolectric.buildActivity(EventEditActivity::class.java, shadowOf(calendar).nextStartedActivity).setup().get()
        editor.findViewById<View>(R.id.event_meeting_detail).performClick()
        val page = Robolectric.buildActivity(TabDetailActivity::class.java, shadowOf(editor).nextStartedActivity).setup().get()
        assertEquals("Planning", page.text(R.id.tab_detail_title))
        assertEquals("1, 2", page.text(R.id.tab_detail_sign_in))
        assertEquals("https://meeting.localhost/recording/${vc.id}/1", page.text(R.id.tab_detail_records))
        assertEquals(View.GONE, page.findViewById<View>(R.id.tab_detail_join).visibility)
    }
}
