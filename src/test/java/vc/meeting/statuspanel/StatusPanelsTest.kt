/*
 * Drives an in-meeting activity under Robolectric, with the signed-in user as host, through the
 * countdown picker and bar, polls, the meeting details card and the status panel popup. Each test
 * changes meeting state on the server side or taps views, then calls idle so that work posted to
 * the main looper runs before it reads anything. It then asserts on shown text, toasts, tones,
 * started intents and tracked events. The helpers more, rows, click, texts, findText and lastClick
 * find menu entries, panel rows and views by their visible text rather than by position.
 */
package vc.meeting.statuspanel

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.CheckBox
import android.widget.TextView
import com.bytedance.lark.sdk.MeetingServer
import com.bytedance.lark.sdk.MeetingVoteServer
import eventtracker.VcEventTracker
import com.norriren.component.universe_design.timepicker.impl.base.WheelView
import com.ss.android.lark.app.R
import com.ss.android.lark.passport.signinsdk_api.account.TenantInfo
import com.ss.android.lark.passportc.api.SignInStandIn
import com.ss.android.lark.passportc.entity.UserSession
import com.ss.android.vc.entity.ByteviewUser
import com.ss.android.vc.entity.InMeetingData
import com.ss.android.vc.entity.LanguageType
import com.ss.android.vc.entity.MeetingSubtitleData
import com.ss.android.vc.entity.Participant
import com.ss.android.vc.entity.ParticipantMeetingRole
import com.ss.android.vc.entity.VideoChat
import com.ss.android.vc.lark.setting.VideoChatSettingActivity
import com.ss.android.vc.meeting.module.base.InMeetingActivity
import com.ss.android.vc.meeting.module.topbar.minutes.MinutesManager
import meeting.Meeting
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
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowToneGenerator
import java.time.Duration

/** The in-meeting panels: countdown, status panel and its click events, meeting details, chat control. */
@RunWith(RobolectricTestRunner::class)
class StatusPanelsTest {
    private lateinit var activity: InMeetingActivity
    /**
     * This is the meeting component taken from the activity; rootControl and meetingService hold
     * the state the views are checked against.
     */
    private lateinit var meeting: Meeting

    @Before
    fun openMeetingAsHost() {
        // User 1 signs in before the meeting exists, so the host participant created below is the
        // local user; host-only actions such as unlock and record depend on this.
        SignInStandIn.get().signIn(UserSession("1", TenantInfo("t1", "Tenant")))
        // User 1 joins as host at 100 and user 2 as a participant at 200; tests later use user 2
        // as a second voter and as a subtitle speaker.
        val vc = MeetingServer.createMeeting(VideoChat.Type.MEET, "Review", listOf(
            Participant(ByteviewUser("1"), ParticipantMeetingRole.HOST, joinTime = 100),
            Participant(ByteviewUser("2"), ParticipantMeetingRole.PARTICIPANT, joinTime = 200)))
        // setup() takes the activity through create, start and resume, so its views can be found
        // by id.
        activity = Robolectric.buildActivity(InMeetingActivity::class.java,
            InMeetingActivity.intent(RuntimeEnvironment.getApplication(), vc.id)).setup().get()
        // Runs the main-looper tasks that setup posted before the meeting component is read.
        idle()
        meeting = activity.getMeetingComponent()
    }

    /**
     * Advances the Robolectric main-looper clock by the given seconds and runs each task due by
     * then; with 0, only tasks already due run.
     */
    private fun idle(seconds: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /** Opens the bottom bar's more menu and taps its entry named [name]. */
    private fun more(name: String) {
        activity.findViewById<View>(R.id.bottom_bar_more).performClick()
        // The more button opens its menu as an alert dialog, so the latest such dialog is that
        // menu.
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        val list = dialog.listView
        // Clicks the first adapter position whose item text equals name; first throws if no entry
        // matches, which fails the test.
        shadowOf(dialog).clickOnItem((0 until list.adapter.count).first { list.adapter.getItem(it).toString() == name })
        // Lets the action the entry starts run before the caller checks its result.
        idle()
    }

    @Test
    fun countdownIsPickedStartedTicksRemindsAndEnds() {
        more("Countdown")
        val picker = ShadowDialog.getLatestDialog()
        assertTrue(picker.isShowing)
        // Setting currentItem skips scrolling; the bar's later 02:00 confirms which duration this
        // index selects.
        picker.findViewById<WheelView>(R.id.countdown_duration_wheel_view).currentItem = 1 // 2 min
        picker.findViewById<View>(R.id.countdown_remind_entry).performClick()
        val remind = picker.findViewById<WheelView>(R.id.countdown_remind_minutes_wheel_view)
        // Only the first two reminder entries are checked: None at index 0, and 1 min at index 1,
        // which is chosen next.
        assertEquals(listOf("None", "1 min"), (0..1).map { remind.getAdapter()!!.getItem(it) })
        remind.currentItem = 1
        // Closing the reminder sheet commits the choice, which then shows on the remind entry's
        // label.
        picker.findViewById<View>(R.id.dialog_icon_close).performClick()
        assertEquals("Remind me: 1 min", picker.findViewById<TextView>(R.id.countdown_remind_entry).text.toString())
        // With sound on, the 1-minute reminder is expected to play exactly one tone.
        picker.findViewById<CheckBox>(R.id.countdown_sound).isChecked = true
        picker.findViewById<View>(R.id.countdown_start).performClick()
        idle()
        assertFalse(picker.isShowing)

        val bar = activity.findViewById<TextView>(R.id.countdown_bar_time)
        assertEquals("02:00", bar.text.toString())
        // Sixty seconds after 02:00, 01:00 remains, which equals the 1-minute reminder, so the
        // reminder toast and tone are expected at this point.
        idle(60)
        assertEquals("01:00", bar.text.toString())
        assertEquals("1 min left", ShadowToast.getTextOfLatestToast())
        assertEquals(1, ShadowToneGenerator.getPlayedTones().size)
        bar.performClick() // closes the countdown on the bar, reported as a status-bar click
        assertEquals(View.GONE, bar.visibility)
        // The newest tracked event is expected to be the bar click just made.
        val click = VcEventTracker.pendingEvents().last()
        assertEquals("vc_mobile_status_bar_click", click.name)
        // All four parameters are read as strings, including the landscape flag.
        assertEquals(listOf("close", "countdown", "android_mobile", "false"),
            listOf("click", "status_type", "non_pc_type", "if_landscape_screen").map { click.params.getString(it) })
        // A further 60 seconds takes the 2-minute countdown to its end, after which the ended
        // toast and a stopped countdown view are expected.
        idle(60)
        assertEquals("Countdown ended", ShadowToast.getTextOfLatestToast())
        assertFalse(meeting.rootControl.getCountdownView().isRunning())
    }

    @Test
    fun aReminderNoShorterThanTheCountdownIsDropped() {
        more("Countdown")
        val picker = ShadowDialog.getLatestDialog()
        val duration = picker.findViewById<WheelView>(R.id.countdown_duration_wheel_view)
        duration.currentItem = 2 // 3 min
        picker.findViewById<View>(R.id.countdown_remind_entry).performClick()
        // Index 2 is taken as the 2-minute reminder, whose "2 min left" toast is checked as absent
        // below.
        picker.findViewById<WheelView>(R.id.countdown_remind_minutes_wheel_view).currentItem = 2
        picker.findViewById<View>(R.id.dialog_icon_close).performClick()
        // Shortening the duration after the reminder is chosen leaves a 2-minute reminder on a
        // 1-minute countdown, which is the case under test.
        duration.currentItem = 0 // 1 min
        picker.findViewById<View>(R.id.countdown_start).performClick()
        idle(1)
        assertTrue(meeting.rootControl.getCountdownView().isRunning())
        // The countdown runs, yet the 2-minute reminder's toast never shows.
        assertFalse(ShadowToast.showedToast("2 min left"))
    }

    /**
     * Walks the tree depth first in child order and gathers the non-empty text of each TextView
     * leaf; a ViewGroup adds only its children's text, so the result is the visible labels in
     * layout order.
     */
    private fun texts(root: View): List<String> = if (root is ViewGroup) (0 until root.childCount).flatMap { texts(root.getChildAt(it)) }
        else listOfNotNull((root as? TextView)?.text?.toString()?.takeIf { it.isNotEmpty() })

    @Test
    fun voteIsPublishedVotedAndItsResultsVotersAndPagesShow() {
        // voteControl() must exist here; isVoting stays false until a poll is published.
        val votes = meeting.rootControl.voteControl()!!
        assertFalse(votes.isVoting)
        more("Polls")
        val editor = ShadowDialog.getLatestDialog()
        editor.findViewById<EditText>(R.id.vote_editor_topic).setText("Lunch?")
        // Options go one per line; the results show only Pizza and Sushi, so the trailing newline
        // is expected to add no empty option.
        editor.findViewById<EditText>(R.id.vote_editor_options).setText("Pizza\nSushi\n")
        // Clicks the first view in the dialog whose text matches exactly; !! fails the test when
        // none does.
        fun click(text: String) = findText(editor.window!!.decorView, text)!!.performClick()
        click("Publish")
        assertTrue(votes.isVoting)
        // The signed-in user's vote gives Sushi 1 and the poll 1 voter.
        click("Sushi")
        assertEquals(listOf("Lunch? (1 voted)", "Pizza: 0", "Sushi: 1"), texts(editor.window!!.decorView))
        // Another participant's vote is pushed to the results on screen.
        val vote = MeetingVoteServer.ongoing(meeting.meetingService.getMeetingId())!!
        // User 2 votes for the second option, Sushi, on the server; after idle the same dialog
        // shows 2 voted and Sushi: 2 without being reopened.
        MeetingVoteServer.vote(meeting.meetingService.getMeetingId(), vote.voteId, "2", listOf(vote.options[1].optionId))
        idle()
        assertEquals(listOf("Lunch? (2 voted)", "Pizza: 0", "Sushi: 2"), texts(editor.window!!.decorView))
        // Tapping a result row shows its voters: the option name followed by voter ids 1 and 2.
        click("Sushi: 2")
        assertEquals(listOf("Sushi", "1", "2"), texts(editor.window!!.decorView))

        // Ten more polls, Q0 to Q9, from user 1 bring the meeting to 11 polls.
        repeat(10) { MeetingVoteServer.publish(meeting.meetingService.getMeetingId(), "1", "Q$it", listOf("a", "b")) }
        more("Poll results")
        val list = ShadowDialog.getLatestDialog().window!!.decorView
        // With 11 polls giving 12 texts, the first page holds 10 polls and More holds back the
        // eleventh.
        assertEquals(12, texts(list).size) // title, 10 votes, More
        findText(list, "More")!!.performClick()
        assertEquals(13, texts(list).size)
        // Index 11 is the poll that More loaded; since it is Q9, the last one published, the list
        // runs oldest first.
        assertEquals("Q9", texts(list)[11])
    }

    @Test
    fun meetingDetailsOpenFromTheTitleAndTheirButtonsAct() {
        val id = meeting.meetingService.getMeetingId()
        // A password and the lobby are set on the server; the card is expected to show the
        // password and the waiting-room row.
        MeetingServer.updateSettings(id) { it.password = "4821"; it.isEnableLobby = true }
        idle()
        // Tapping the top bar title opens the details card as the latest dialog.
        activity.findViewById<View>(R.id.topbar_title).performClick()
        val card = ShadowDialog.getLatestDialog().window!!.decorView
        fun text(id: Int) = card.findViewById<TextView>(id).text.toString()
        fun shown(id: Int) = card.findViewById<View>(id).visibility == View.VISIBLE
        assertEquals(listOf("Meeting ID: $id", "Password: 4821", "Organizer: ${meeting.videoChat.ownerUserId}"),
            listOf(R.id.meeting_details_id, R.id.meeting_details_password, R.id.meeting_details_owner).map { text(it) })
        // The waiting room shows because the lobby is on, and the locked row is hidden because the
        // meeting is not locked yet.
        assertTrue(shown(R.id.meeting_details_waiting_room) && !shown(R.id.meeting_details_locked) && !shown(R.id.meeting_details_calendar))

        card.findViewById<View>(R.id.meeting_details_record).performClick()
        idle()
        // As host, the record button starts recording once the looper has run.
        assertTrue(meeting.meetingService.isRecording())
        card.findViewById<View>(R.id.meeting_details_invite).performClick()
        // Invite starts an activity through the application context, so it is read from the
        // application's shadow; the shared text travels in the intent wrapped under EXTRA_INTENT.
        val invite = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        // The text uses the meeting number, not the meeting id, and the invite and share buttons
        // must both produce it.
        val text = "Join the meeting \"Review\", meeting ID ${meeting.videoChat.meetNumber}"
        assertEquals(text, invite.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))
        card.findViewById<View>(R.id.meeting_details_share).performClick()
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Share puts the same text on the clipboard as its first item.
        assertEquals(text, clipboard.primaryClip!!.getItemAt(0).text)
        card.findViewById<View>(R.id.meeting_details_settings).performClick()
        // Settings starts from the activity, so, unlike the invite, it is read from the activity's
        // shadow.
        assertEquals(VideoChatSettingActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        MeetingServer.setLocked(id, true)
        MeetingServer.setMeetingRole(id, "1", ParticipantMeetingRole.PARTICIPANT)
        idle()
        // The open card updates in place: the locked row appears, and with user 1 no longer host
        // the record button is hidden.
        assertTrue(shown(R.id.meeting_details_locked) && !shown(R.id.meeting_details_record))
    }

    @Test
    fun aRecordingStartedFromTheMoreMenuTellsWhomItsFileGoesTo() {
        // Starting a recording makes the recording status icon available, and tapping it opens the
        // status panel.
        more("Start recording")
        activity.findViewById<View>(R.id.status_bar_recording).performClick()
        // The popup is found by its StatusPanelPopup type and cast to the view control that the
        // row helpers take.
        val panel = activity.rootViewControl.findViewControl(StatusPanelPopup::class.java) as StatusPanelViewControl
        // The first row's description names user 1, the signed-in host, as the one who receives
        // the recording.
        assertEquals("The recording will be sent to 1", rows(panel)[0].findViewById<TextView>(R.id.status_item_description).text.toString())
    }

    /**
     * The panel's rows are the list's direct children, in order; each row has title, description,
     * primary and secondary views.
     */
    private fun rows(panel: StatusPanelViewControl): List<View> =
        panel.contentView.findViewById<ViewGroup>(R.id.status_panel_list).let { list -> (0 until list.childCount).map { list.getChildAt(it) } }

    /**
     * Clicks the given button in the first row with this title; first throws when no row matches.
     */
    private fun StatusPanelViewControl.click(title: String, button: Int) = rows(this)
        .first { it.findViewById<TextView>(R.id.status_item_title).text.toString() == title }.findViewById<View>(button).performClick()

    /**
     * Returns the click and status_type values of the newest status-bar click, skipping other
     * tracked events.
     */
    private fun lastClick() = VcEventTracker.pendingEvents().last { it.name == "vc_mobile_status_bar_click" }
        .params.let { p -> listOf("click", "status_type").map { p.getString(it) } }

    @Test
    fun statusPanelListsTheMeetingsStatusesAndActsOnThem() {
        val id = meeting.meetingService.getMeetingId()
        // Recording, transcription, lock, live streaming, a 120 000 ms countdown, minutes and
        // subtitles are all set on the server before the panel opens.
        MeetingServer.setRecord(id, InMeetingData.RecordMeetingData(InMeetingData.RecordMeetingData.RecordingStatus.RECORDING))
        MeetingServer.setTranscribeStatus(id, InMeetingData.TranscribeStatusData(InMeetingData.TranscribeStatusData.Status.TRANSCRIBING))
        MeetingServer.setLocked(id, true)
        MeetingServer.setLive(id, InMeetingData.LiveMeetingData(true))
        MeetingServer.startCountDown(id, 120_000, null, false)
        MinutesManager.getInstance().startMinutes(activity, id) {}
        MeetingServer.setSubtitleOn(id, true)
        MeetingServer.sendSubtitle(id, MeetingSubtitleData("s1", "hello", MeetingSubtitleData.SSDSpeaker("2")))
        idle()
        val panel = activity.rootViewControl.findViewControl(StatusPanelPopup::class.java) as StatusPanelViewControl
        val presenter = meeting.rootControl.findControl(StatusPanelPresenter::class.java)!!
        // Tapping the recording icon opens a panel that lists every active status, not only
        // recording.
        activity.findViewById<View>(R.id.status_bar_recording).performClick()
        assertTrue(panel.isShowing)
        // The row order is the panel's own: the countdown, set fifth, sits third, and turning
        // subtitles on adds no row.
        assertEquals(listOf("Meeting is being recorded", "Transcribing", "Countdown", "Meeting locked", "Live streaming", "Minutes"),
            rows(panel).map { it.findViewById<TextView>(R.id.status_item_title).text.toString() })
        // The presenter agrees with the server state; screen share was never started.
        assertTrue(presenter.isLockedByHost() && presenter.isLiveStreaming() && !presenter.isScreenShareOn())

        panel.click("Countdown", R.id.status_item_primary) // reset
        assertTrue(meeting.rootControl.getCountdownView().isRunning())
        panel.click("Countdown", R.id.status_item_secondary) // end
        idle()
        // Ending the countdown stops it and also closes the panel.
        assertFalse(meeting.rootControl.getCountdownView().isRunning() || panel.isShowing)

        // Each action closes the panel, so each step reopens it first, here anchored on the lock
        // icon.
        panel.showPopupAt(activity.findViewById(R.id.status_bar_lock))
        panel.click("Meeting locked", R.id.status_item_primary) // unlock
        idle()
        assertFalse(meeting.meetingService.isLocked() || panel.isShowing)
        // Unlocking from the panel is tracked with status type host_panel.
        assertEquals(listOf("unlock_meeting", "host_panel"), lastClick())

        panel.showPopupAt(activity.findViewById(R.id.status_bar_lock))
        panel.click("Transcribing", R.id.status_item_primary) // view
        // Viewing the transcript lists the subtitle sent earlier as the speaker id, a colon, then
        // the text.
        assertEquals("2: hello", ShadowAlertDialog.getLatestAlertDialog().listView.adapter.getItem(0))
        panel.showPopupAt(activity.findViewById(R.id.status_bar_lock))
        panel.click("Transcribing", R.id.status_item_secondary) // stop
        idle()
        // Stopping transcription sets the status back to NONE and closes the panel.
        assertEquals(InMeetingData.TranscribeStatusData.Status.NONE, meeting.meetingService.getTranscribeStatus())
        assertFalse(panel.isShowing)

        panel.showPopupAt(activity.findViewById(R.id.status_bar_lock))
        panel.click("Meeting is being recorded", R.id.status_item_primary) // stop
        idle()
        assertFalse(meeting.meetingService.isRecording() || panel.isShowing)
        // Stopping the recording is tracked as stop_record with status type record.
        assertEquals(listOf("stop_record", "record"), lastClick())

        panel.showPopupAt(activity.findViewById(R.id.status_bar_lock))
        panel.click("Minutes", R.id.status_item_primary)
        // The Minutes button opens the server's minutes URL as the started intent's data, and it
        // is tracked as stop_dictation with status type interview_dictation.
        assertEquals(MeetingServer.getMinutesUrl(id), shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.dataString)
        assertEquals(listOf("stop_dictation", "interview_dictation"), lastClick())
        panel.showPopupAt(activity.findViewById(R.id.status_bar_lock))
        // The panel's settings button leads to the same settings screen as the details card.
        panel.contentView.findViewById<View>(R.id.status_panel_settings).performClick()
        assertEquals(VideoChatSettingActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun theListeningLanguageIsPickedFromTheStatusPanel() {
        val languages = listOf(LanguageType("en", "English"), LanguageType("ja", "Japanese"))
        // Two interpretation languages on the meeting make the interpretation icon and row
        // available.
        MeetingServer.updateSettings(meeting.meetingService.getMeetingId()) { it.interpretationLanguages = languages }
        idle()
        val panel = activity.rootViewControl.findViewControl(StatusPanelPopup::class.java) as StatusPanelViewControl
        activity.findViewById<View>(R.id.status_bar_interpretation).performClick()
        // The Interpretation row's primary button opens a language picker and is tracked as
        // switch_language.
        panel.click("Interpretation", R.id.status_item_primary)
        assertEquals(listOf("switch_language", "interpretation"), lastClick())
        val picker = ShadowAlertDialog.getLatestAlertDialog()
        // Item 1 is Japanese, the second language set above, and the interpretation control is
        // expected to report it.
        shadowOf(picker).clickOnItem(1)
        assertEquals(languages[1], meeting.rootControl.getInterpretationControl().getLanguageType())
        panel.showPopupAt(activity.findViewById(R.id.status_bar_interpretation))
        // single() requires the reopened panel to hold exactly one row, whose description is the
        // chosen language's name.
        assertEquals("Japanese", rows(panel).single().findViewById<TextView>(R.id.status_item_description).text.toString())
    }

    /**
     * Searches depth first and returns the first leaf TextView whose text matches exactly; a
     * ViewGroup is never returned itself, and null means nothing matched.
     */
    private fun findText(root: View, text: String): View? = if (root is ViewGroup)
        (0 until root.childCount).firstNotNullOfOrNull { findText(root.getChildAt(it), text) }
        else root.takeIf { (it as? TextView)?.text?.toString() == text }
}
