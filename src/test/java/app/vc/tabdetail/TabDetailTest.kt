/*
 * Checks the meeting detail page opened by meeting id, fed from the meeting, vote and calendar
 * backends. The first test opens a live meeting with a vote. It checks the title, info line,
 * sign-in list and vote tally, then that join starts the meeting screen, and finally how an
 * unknown id is shown. The second test runs a meeting recorded twice until both participants
 * leave, and shows that a user who was never in it gets no detail. Then, from user 1's calendar,
 * it checks that the start prompt refuses the meeting and that the event editor opens its detail
 * with two recording links opened by ACTION_VIEW.
 */
package app.vc.tabdetail

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.bytedance.lark.sdk.CalendarServer
import com.bytedance.lark.sdk.MeetingServer
import com.bytedance.lark.sdk.MeetingVoteServer
import com.ss.android.lark.app.R
import com.ss.android.lark.calendar.impl.features.calendars.CalendarActivity
import com.ss.android.lark.calendar.impl.features.events.edit.EventEditActivity
import com.ss.android.lark.calendar.impl.rustadapter.doentity.CalendarEvent
import com.ss.android.lark.passport.signinsdk_api.account.TenantInfo
import com.ss.android.lark.passportc.api.SignInStandIn
import com.ss.android.lark.passportc.entity.UserSession
import com.ss.android.vc.entity.ByteviewUser
import com.ss.android.vc.entity.InMeetingData
import com.ss.android.vc.entity.Participant
import com.ss.android.vc.entity.ParticipantMeetingRole
import com.ss.android.vc.entity.VideoChat
import com.ss.android.vc.meeting.module.base.InMeetingActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.Taps

@RunWith(RobolectricTestRunner::class)
class TabDetailTest {
    @After
    fun close() = Taps.closeApp()

    /**
     * Builds the detail activity through its intent factory and runs it up to resumed.
     */
    private fun open(meetingId: String) = Robolectric.buildActivity(TabDetailActivity::class.java,
        TabDetailActivity.intent(RuntimeEnvironment.getApplication(), meetingId)).setup().get()

    /**
     * Reads a TextView's text as a String on any activity.
     */
    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun showsTheMeetingFromTheBackendAndJoinsIt() {
        SignInStandIn.get().signIn(UserSession("1", TenantInfo("t1", "Tenant")))
        val vc = MeetingServer.createMeeting(VideoChat.Type.MEET, "Retro", listOf(
            Participant(ByteviewUser("1"), ParticipantMeetingRole.HOST, joinTime = 1),
            Participant(ByteviewUser("2"), ParticipantMeetingRole.PARTICIPANT, joinTime = 2)))
        val vote = MeetingVoteServer.publish(vc.id, "1", "Again?", listOf("Yes", "No"))
        // User 2 votes for the first option, so the tally reads Yes 1, No 0.
        MeetingVoteServer.vote(vc.id, vote.voteId, "2", listOf(vote.options[0].optionId))

        val page = open(vc.id)
        assertEquals("Retro", page.text(R.id.tab_detail_title))
        // The info line joins the meet number, the host's id and the participant count.
        assertEquals("Meeting ${vc.meetNumber} · host 1 · 2 people", page.text(R.id.tab_detail_info))
        assertEquals("1, 2", page.text(R.id.tab_detail_sign_in))
        assertEquals("Again?: Yes 1, No 0", page.text(R.id.tab_detail_votes))
        // The loading indicator is hidden once the data is shown.
        assertEquals(View.GONE, page.findViewById<View>(R.id.tab_detail_loading).visibility)
        page.findViewById<View>(R.id.tab_detail_join).performClick()
        // Join starts InMeetingActivity with the meeting id in EXTRA_MEETING_ID.
        val started = shadowOf(page).nextStartedActivity
        assertEquals(InMeetingActivity::class.java.name, started.component!!.className)
        assertEquals(vc.id, started.getStringExtra(InMeetingActivity.EXTRA_MEETING_ID))

        // An unknown id shows "no meeting" followed by the id, and join is hidden.
        val unknown = open("no-such-meeting")
        assertEquals("no meeting no-such-meeting", unknown.text(R.id.tab_detail_info))
        assertEquals(View.GONE, unknown.findViewById<View>(R.id.tab_detail_join).visibility)
    }

    @Test
    fun anEndedMeetingsCalendarEventOpensItsDetailAndRecordingsButCannotStartIt() {
        // User 3 is signed in for the first open below and never joins this meeting.
        SignInStandIn.get().signIn(UserSession("3", TenantInfo("t1", "Tenant")))
        val vc = MeetingServer.createMeeting(VideoChat.Type.MEET, "Planning", listOf(Participant(ByteviewUser("1"))))
        MeetingServer.join(vc.id, Participant(ByteviewUser("2")))
        // Two cycles of recording on and off; the detail later lists one recording URL per cycle,
        // numbered 1 and 2.
        repeat(2) {
            MeetingServer.setRecord(vc.id, InMeetingData.RecordMeetingData(InMeetingData.RecordMeetingData.RecordingStatus.RECORDING))
            MeetingServer.setRecord(vc.id, InMeetingData.RecordMeetingData(InMeetingData.RecordMeetingData.RecordingStatus.NONE))
        }
        // Both participants leave, after which the calendar prompt below cannot start the meeting.
        listOf("1", "2").forEach { MeetingServer.leave(vc.id, it) }
        // Someone who was never in it does not get its detail.
        assertEquals("no meeting ${vc.id}", open(vc.id).text(R.id.tab_detail_info))
        // Seconds since the epoch; the event runs from ten minutes ago to twenty minutes ahead, so
        // the calendar shows it as starting.
        val now = System.currentTimeMillis() / 1000
        // Saved for user 1 with an empty id and linked by meetingId; the returned event's id is
        // the tag of its calendar row.
        val event = CalendarServer.saveEvent("1", CalendarEvent("", "Planning", now - 600, now + 1200, "UTC", meetingId = vc.id))

        // Signs in as user 1 through the app and opens the calendar tab.
        val calendar = Taps.tab(Taps.startApp(UserSession("1", TenantInfo("t1", "Tenant"))), "calendar", CalendarActivity::class.java)
        assertEquals("Planning is starting", calendar.text(R.id.calendar_prompt_text))
        // After tapping start, the prompt text changes and no activity is started.
        calendar.findViewById<View>(R.id.calendar_prompt_start).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("The meeting cannot be started", calendar.text(R.id.calendar_prompt_text))
        assertNull(shadowOf(calendar).nextStartedActivity)

        // The event's row, found by its tag inside calendar_events, opens the editor, and the
        // editor's meeting detail button opens the detail page.
        val editor = Taps.tap(calendar, calendar.findViewById<View>(R.id.calendar_events).findViewWithTag(event.id), EventEditActivity::class.java)
        val page = Taps.tap(editor, R.id.event_meeting_detail, TabDetailActivity::class.java)
        assertEquals("Planning", page.text(R.id.tab_detail_title))
        // Both participants are still listed, while join stays hidden.
        assertEquals("1, 2", page.text(R.id.tab_detail_sign_in))
        assertEquals(View.GONE, page.findViewById<View>(R.id.tab_detail_join).visibility)
        val records = page.findViewById<LinearLayout>(R.id.tab_detail_records)
        // The URLs are built from the meeting id with suffixes 1 and 2, in the order the records
        // list shows them.
        val urls = listOf(1, 2).map { "https://meeting.localhost/recording/${vc.id}/$it" }
        assertEquals(urls, (0 until records.childCount).map { (records.getChildAt(it) as TextView).text.toString() })
        // Tapping the second row starts an ACTION_VIEW intent carrying its URL.
        records.getChildAt(1).performClick()
        val opened = shadowOf(page).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals(urls[1], opened.dataString)
    }
}
