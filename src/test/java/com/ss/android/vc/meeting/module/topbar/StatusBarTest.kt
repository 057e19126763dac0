/*
 * Robolectric tests open the in-meeting screen for a meeting created on MeetingServer and check
 * that the status bar indicators (recording, lock, transcribing, minutes, interpretation) follow
 * server-side changes. They also check that taps on these indicators record click events or open
 * the minutes page. open() creates the meeting, stores its id, builds the activity and drains the
 * main looper. Every later server change is followed by idle(), because the screen applies updates
 * only when the main looper runs. clicks() filters tracker events by the stored meeting id, so it
 * gives a meaningful answer only after open().
 */
package com.ss.android.vc.meeting.module.topbar

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bytedance.lark.sdk.MeetingServer
import com.bytedance.lark.sdk.MinutesServer
import com.ss.android.lark.app.R
import com.ss.android.lark.passport.signinsdk_api.account.TenantInfo
import com.ss.android.lark.passportc.api.SignInStandIn
import com.ss.android.lark.passportc.entity.UserSession
import com.ss.android.vc.entity.ByteviewUser
import com.ss.android.vc.entity.InMeetingData
import com.ss.android.vc.entity.LanguageType
import com.ss.android.vc.entity.Participant
import com.ss.android.vc.entity.ParticipantMeetingRole
import com.ss.android.vc.entity.VideoChat
import com.ss.android.vc.meeting.module.base.InMeetingActivity
import meeting.grid.getMeetingComponent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import tracker.VcEventTracker
import vc.meeting.statuspanel.StatusPanelPopup
import vc.meeting.statuspanel.StatusPanelViewControl

@RunWith(RobolectricTestRunner::class)
class StatusBarTest {
    /**
     * Set by open() and read by clicks(), so each test's click list covers only its own meeting.
     */
    private lateinit var meetingId: String

    private fun open(myRole: ParticipantMeetingRole): InMeetingActivity {
        // User "2" is the host and joins at time 1; the signed-in user "1" joins at time 2 in the
        // role under test.
        meetingId = MeetingServer.createMeeting(VideoChat.Type.MEET, "Weekly", listOf(
            Participant(ByteviewUser("2"), ParticipantMeetingRole.HOST, joinTime = 1),
            Participant(ByteviewUser("1"), myRole, joinTime = 2))).id
        val app = RuntimeEnvironment.getApplication()
        // setup() takes the activity through create, start and resume; the intent carries the
        // meeting id the screen loads.
        val activity = Robolectric.buildActivity(InMeetingActivity::class.java, InMeetingActivity.intent(app, meetingId)).setup().get()
        // Runs the tasks posted while the screen loaded, so assertions see the meeting's initial
        // state rather than an empty bar.
        idle()
        return activity
    }

    /**
     * In Robolectric's paused looper mode, runs every main-looper task that is due now without
     * moving the clock forward.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Only VISIBLE counts as shown; both INVISIBLE and GONE read as hidden.
     */
    private fun InMeetingActivity.shown(id: Int) = findViewById<View>(id).visibility == View.VISIBLE

    /**
     * Returns the "click" parameter of each matching event in recording order, so assertions check
     * order as well as count.
     */
    private fun clicks() = VcEventTracker.pendingEvents()
        .filter { it.name == "vc_meeting_onthecall_click" && it.meetingId == meetingId }.map { it.params.getString("click") }

    @Before
    fun signIn() {
        // Signs in user "1" before every test, which makes the participant that open() adds as "1"
        // the local user.
        SignInStandIn.get().signIn(UserSession("1", TenantInfo("t1", "Tenant")))
    }

    @Test
    fun indicatorsFollowTheMeetingAndReportTaps() {
        val activity = open(ParticipantMeetingRole.PARTICIPANT)
        // A new meeting has neither recording nor lock set, so both indicators start hidden.
        assertTrue(!activity.shown(R.id.status_bar_recording) && !activity.shown(R.id.status_bar_lock))

        // Three server changes are queued, and one idle() below applies them all before the
        // assertions.
        MeetingServer.setRecord(meetingId, InMeetingData.RecordMeetingData(InMeetingData.RecordMeetingData.RecordingStatus.RECORDING))
        MeetingServer.setLocked(meetingId, true)
        MeetingServer.setTranscribeStatus(meetingId, InMeetingData.TranscribeStatusData(InMeetingData.TranscribeStatusData.Status.TRANSCRIBING))
        idle()
        assertTrue(activity.shown(R.id.status_bar_recording) && activity.shown(R.id.status_bar_lock))
        assertTrue(activity.shown(R.id.status_bar_transcribing))

        // Taps lock first and then recording; the expected list keeps that order and holds no
        // other click events for this meeting.
        activity.findViewById<View>(R.id.status_bar_lock).performClick()
        activity.findViewById<View>(R.id.status_bar_recording).performClick()
        assertEquals(listOf("lock", "record"), clicks())

        // Unlocking must hide the indicator again, so the bar tracks the lock in both directions.
        MeetingServer.setLocked(meetingId, false)
        idle()
        assertTrue(!activity.shown(R.id.status_bar_lock))
    }

    @Test
    fun minutesStartForTheHostAndBothEntriesOpenTheSameMinutesPage() {
        // With the co-host role, the first tap on minutes starts minutes on the server; with the
        // participant role the same tap is refused with a toast.
        val activity = open(ParticipantMeetingRole.CO_HOST)
        val minutes = activity.findViewById<View>(R.id.status_bar_minutes)
        minutes.performClick()
        idle()
        // The expected page is the minutes host path plus the id MinutesServer assigned to this
        // meeting, and it must equal the URL the server stored.
        val page = "https://minutes.localhost/minutes/" + MinutesServer.meetingMinutes(meetingId)
        assertEquals(page, MeetingServer.getMinutesUrl(meetingId))
        // The selected state marks that minutes are now running.
        assertTrue(minutes.isSelected)

        // A second tap while minutes run opens the page with ACTION_VIEW instead of starting
        // minutes again.
        minutes.performClick()
        val opened = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals(page, opened.dataString)
        // The two taps are expected to yield four "minutes" click events and exactly one view
        // event for this meeting.
        assertEquals(listOf("minutes", "minutes", "minutes", "minutes"), clicks())
        assertEquals(1, VcEventTracker.pendingEvents().count { it.name == "vc_meeting_onthecall_view" && it.meetingId == meetingId })

        // Locking makes the lock indicator visible, and tapping it opens the status panel.
        MeetingServer.setLocked(meetingId, true)
        idle()
        activity.findViewById<View>(R.id.status_bar_lock).performClick()
        // Looks up the panel through the root view control by its popup class and casts it to
        // reach its content view.
        val panel = activity.rootViewControl.findViewControl(StatusPanelPopup::class.java) as StatusPanelViewControl
        // Finds the panel row titled "Minutes" and taps its primary action, which is expected to
        // open the same page as the bar entry.
        val list = panel.contentView.findViewById<ViewGroup>(R.id.status_panel_list)
        (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.status_item_title).text.toString() == "Minutes" }
            .findViewById<View>(R.id.status_item_primary).performClick()
        assertEquals(page, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.dataString)
    }

    @Test
    fun aParticipantAskingForMinutesIsRefusedWithAToast() {
        val activity = open(ParticipantMeetingRole.PARTICIPANT)
        activity.findViewById<View>(R.id.status_bar_minutes).performClick()
        idle()
        // A refused request leaves the meeting with no minutes URL.
        assertEquals(null, MeetingServer.getMinutesUrl(meetingId))
        // The refusal appears as the latest toast, whose text comes from the named string
        // resource.
        assertEquals(activity.getString(R.string.View_G_UnableEndRecordTryTry_Toast), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theBarShowsTheMeetingLockAndTheListeningLanguage() {
        val activity = open(ParticipantMeetingRole.PARTICIPANT)
        val languages = listOf(LanguageType("en", "English"), LanguageType("ja", "Japanese"))
        // Setting interpretation languages on the server shows the interpretation indicator, while
        // the lock stays hidden.
        MeetingServer.updateSettings(meetingId) { it.interpretationLanguages = languages }
        idle()
        assertTrue(activity.shown(R.id.status_bar_interpretation) && !activity.shown(R.id.status_bar_lock))

        // Picks the second language, Japanese, as the local listening language and then locks the
        // meeting; a single idle() applies both before the checks.
        activity.getMeetingComponent().rootControl.getInterpretationControl().updateSelfLanguage(languages[1])
        MeetingServer.setLocked(meetingId, true)
        idle()
        assertTrue(activity.shown(R.id.status_bar_lock))
        assertEquals("Japanese", activity.findViewById<TextView>(R.id.status_bar_interpretation).text.toString())
    }
}
