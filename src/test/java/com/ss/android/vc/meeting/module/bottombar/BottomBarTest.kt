/*
 * Drives the in-meeting bottom bar end to end under Robolectric. Each test starts from a
 * two-person meeting on MeetingServer, with host "2" and the signed-in user "1", and opens
 * InMeetingActivity for it. It then taps bar views or items of the latest AlertDialog and checks
 * three places: the server's copy of the local participant, the bar's own texts and visibility,
 * and the RTC engine. The click and pick helpers idle the main looper after each tap, because
 * server pushes and dialog callbacks arrive as posted messages. Menu positions used by pick follow
 * the item order asserted in theMoreMenuListsThePresentersEntriesAsItsStateSays.
 */
package com.ss.android.vc.meeting.module.bottombar

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.bytedance.lark.sdk.MeetingServer
import com.ss.android.lark.app.R
import com.ss.android.lark.passport.signinsdk_api.account.TenantInfo
import com.ss.android.lark.passportc.api.SignInStandIn
import com.ss.android.lark.passportc.entity.UserSession
import com.ss.android.vc.entity.ByteviewUser
import com.ss.android.vc.entity.MeetingSecuritySetting
import com.ss.android.vc.entity.Participant
import com.ss.android.vc.entity.ParticipantMeetingRole
import com.ss.android.vc.entity.VideoChat
import com.ss.android.vc.entity.VideoChatSettings
import com.ss.android.vc.entity.whiteboard.WhiteboardInfo
import com.ss.android.vc.meeting.module.base.InMeetingActivity
import com.ss.android.vc.meeting.module.multi.gridwidget.content.GridContentHost
import com.ss.android.vc.meeting.module.sharebox.LocalSharePrepareActivity
import com.ss.android.vc.meeting.module.subtitle.history.SubtitleHistoryActivity
import meeting.grid.getMeetingComponent
import com.ss.android.vc.meeting.module.chat.mvp.ChatPresenter
import com.ss.android.vc.meeting.module.chat.mvp.ChatPresenter2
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.AudioDeviceInfoBuilder
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class BottomBarTest {
    /**
     * Meeting created fresh in open() for each test; its id links the server calls to the
     * activity.
     */
    private lateinit var vc: VideoChat
    private lateinit var controller: ActivityController<InMeetingActivity>
    /**
     * Read through the controller on each access, so every helper sees the same live activity that
     * setup() created.
     */
    private val activity get() = controller.get()
    /**
     * The !! makes a test fail at once if the root control has no bottom bar, rather than later
     * with a vaguer assertion.
     */
    private val bar get() = activity.getMeetingComponent().rootControl.getBottomBar()!!
    /**
     * The engine whose mic, capture, effects and mirror flags the tests compare with what the bar
     * shows.
     */
    private val rtc get() = activity.getMeetingComponent().meetingService.getByteRtc()

    @Before
    fun open() {
        // Sign-in must come before the activity is built, so user "1" is the session user; me()
        // reads that same user back from the server.
        SignInStandIn.get().signIn(UserSession("1", TenantInfo("t1", "Tenant")))
        // Only "2" is given HOST, so the local user "1" starts with the default role; later tests
        // promote "1" to CO_HOST to unlock host menu items.
        vc = MeetingServer.createMeeting(VideoChat.Type.MEET, "Sync", listOf(
            Participant(ByteviewUser("2"), ParticipantMeetingRole.HOST), Participant(ByteviewUser("1"))))
        // setup() moves the activity to the resumed state; idle() then runs the work posted while
        // it was starting.
        controller = Robolectric.buildActivity(InMeetingActivity::class.java,
            InMeetingActivity.intent(RuntimeEnvironment.getApplication(), vc.id)).setup()
        idle()
    }

    /**
     * Runs every task already queued on the paused main looper; it does not move the clock, so
     * delayed tasks need idleFor.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()

    /**
     * Idling after the click lets the dialog, toast or server round trip it triggers finish before
     * the next assertion.
     */
    private fun click(id: Int) {
        activity.findViewById<View>(id).performClick()
        idle()
    }

    /**
     * Clicks by position in whichever AlertDialog opened last, so a nested list (a submenu, or a
     * menu opened by moreItems) is the one hit.
     */
    private fun pick(index: Int) {
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(index)
        idle()
    }

    /**
     * Leaves the more menu open on purpose, so a following pick(moreItems().indexOf(label)) clicks
     * the item in that same dialog.
     */
    private fun moreItems(): List<String> {
        click(R.id.bottom_bar_more)
        val list = ShadowAlertDialog.getLatestAlertDialog().listView
        return (0 until list.adapter.count).map { list.adapter.getItem(it).toString() }
    }

    /**
     * Fetches a new copy from the server on every call, so assertions see what the bar sent rather
     * than any cached local state; first() throws if "1" is missing.
     */
    private fun me() = MeetingServer.fetchMeeting(vc.id, "1")!!.participants.first { it.user.userId == "1" }

    @Test
    fun micAndCameraChangeTheServerAndTheirOwnIcons() {
        click(R.id.bottom_bar_mic)
        assertTrue(me().participantSettings.isMicrophoneMuted)
        assertEquals("Unmute", text(R.id.bottom_bar_mic))
        click(R.id.bottom_bar_camera)
        assertTrue(me().participantSettings.isCameraMuted)
        assertEquals("Start video", text(R.id.bottom_bar_camera))
        assertEquals("Unmute", text(R.id.bottom_bar_mic))
    }

    @Test
    fun callMeRingsThePhoneAndTheAnswerSwitchesTheBarToPhoneAudio() {
        // Call-me menu item 1 sets audioMode to 1 while the phone rings; answering on the server
        // moves it to 2 and stops local capture.
        click(R.id.bottom_bar_callme)
        pick(1)
        assertEquals(1, me().participantSettings.audioMode)
        // answerCallMe returns true only while a call to this user is pending; the cancel test
        // below gets false after cancelling.
        assertTrue(MeetingServer.answerCallMe(vc.id, "1"))
        idle()
        assertEquals(2, me().participantSettings.audioMode)
        assertEquals("Call my phone", text(R.id.bottom_bar_callme))
        assertEquals("Using phone audio", ShadowToast.getTextOfLatestToast())
        assertFalse(rtc.isCapturing)

        // Item 0 returns to device audio and turns the engine's mic back on; item 2 then
        // disconnects audio and sets audioMode 3.
        click(R.id.bottom_bar_callme)
        pick(0)
        assertEquals("Device audio", text(R.id.bottom_bar_callme))
        assertTrue(rtc.isMicOn)
        click(R.id.bottom_bar_callme)
        pick(2)
        assertEquals("Audio disconnected", ShadowToast.getTextOfLatestToast())
        assertEquals(3, me().participantSettings.audioMode)
    }

    @Test
    fun cancellingTheCallKeepsTheModeAndTellsTheCallEnded() {
        // Starts a call with item 1, then taps the call-me button again while it rings, which
        // opens a dialog whose negative button cancels the call.
        click(R.id.bottom_bar_callme)
        pick(1)
        click(R.id.bottom_bar_callme)
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        idle()
        // After the cancel the server has no pending call to answer, and the label stays on device
        // audio.
        assertFalse(MeetingServer.answerCallMe(vc.id, "1"))
        assertEquals("The call to your phone ended", ShadowToast.getTextOfLatestToast())
        assertEquals("Device audio", text(R.id.bottom_bar_callme))
    }

    @Test
    fun audioRoutePickerListsBluetoothOnlyWhileAHeadsetIsConnected() {
        val audio = shadowOf(activity.getSystemService(Context.AUDIO_SERVICE) as AudioManager)
        // Bluetooth SCO is marked available, but with no SCO device attached the picker still
        // shows 2 routes.
        audio.setIsBluetoothScoAvailableOffCall(true)
        click(R.id.bottom_bar_speaker)
        // shownList() puts the dialog title first, hence size - 1 to count only the routes.
        assertEquals(2, shownList().size - 1)
        ShadowAlertDialog.getLatestAlertDialog().dismiss()
        // Adding a SCO output device is enough to add the Bluetooth route, giving 3 entries on the
        // next open.
        audio.addOutputDevice(AudioDeviceInfoBuilder.newBuilder().setType(AudioDeviceInfo.TYPE_BLUETOOTH_SCO).build(), false)
        click(R.id.bottom_bar_speaker)
        assertEquals(3, shownList().size - 1)
    }

    @Test
    fun audioRoutePickerSwitchesTheRouteAndComesBackAfterRotation() {
        val audio = activity.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        click(R.id.bottom_bar_speaker)
        // Route item 0 turns speakerphone on and item 1 turns it off, as read back from
        // AudioManager.
        pick(0)
        assertTrue(audio.isSpeakerphoneOn)
        click(R.id.bottom_bar_speaker)
        pick(1)
        assertFalse(audio.isSpeakerphoneOn)

        click(R.id.bottom_bar_speaker)
        val before = ShadowAlertDialog.getLatestAlertDialog()
        // Switching to landscape and delivering the configuration change must close the open
        // picker and show a new one, so the picker survives rotation.
        RuntimeEnvironment.setQualifiers("+land")
        controller.configurationChange()
        idle()
        assertFalse(before.isShowing)
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing)
    }

    @Test
    fun labsFromTheMoreMenuApplyTheEffectToTheEngine() {
        // More item 1 opens the effects submenu; its item 2 sets the engine's "filter" effect to
        // "warm", and its item 1 turns on background blur.
        click(R.id.bottom_bar_more)
        pick(1)
        pick(2)
        assertEquals("warm", rtc.effects["filter"])
        click(R.id.bottom_bar_more)
        pick(1)
        pick(1)
        assertTrue(rtc.isBackgroundBlur)
    }

    @Test
    fun moreMenuOpensTheChatAndSharing() {
        // The view control registered under ChatPresenter2 carries the ChatPresenter as its
        // viewDependency; the test reads the pin state from it.
        val chat = activity.rootViewControl.findViewControl(ChatPresenter2::class.java)!!.viewDependency as ChatPresenter
        assertFalse(chat.isChatPinned())
        click(R.id.bottom_bar_more)
        // Item 3 ("Chat") both adds the message panel to the layout and pins the chat; item 4
        // ("Share") starts LocalSharePrepareActivity.
        pick(3)
        assertTrue(activity.findViewById<View>(R.id.chat_panel_messages) != null)
        assertTrue(chat.isChatPinned())
        click(R.id.bottom_bar_more)
        pick(4)
        assertEquals(LocalSharePrepareActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun barDialogsAndTheRecordToast() {
        click(R.id.bottom_bar_more)
        pick(0)
        // The participants dialog title counts both people in the meeting, giving "(2)".
        assertEquals("Participants (2)", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).title.toString())
        click(R.id.bottom_bar_more)
        pick(2)
        assertEquals("Meeting settings", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).title.toString())
        // Set before opening settings, so the checked state of row 0 must come from the engine's
        // mirror flag.
        rtc.isLocalMirror = true
        click(R.id.bottom_bar_more)
        pick(2)
        val mirror = ShadowAlertDialog.getLatestAlertDialog().listView
        assertTrue(mirror.isItemChecked(0))
        // Tapping the checked row 0 clears both the engine flag and the check, which the single
        // assertion checks together.
        shadowOf(mirror).performItemClick(0)
        assertFalse(rtc.isLocalMirror || mirror.isItemChecked(0))
        // Choosing row 1 and reopening settings shows it still checked, so the choice is kept
        // between dialogs.
        shadowOf(mirror).performItemClick(1)
        click(R.id.bottom_bar_more)
        pick(2)
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().listView.isItemChecked(1))
        // Called directly with a listener that ignores the choice; only the dialog title is
        // checked.
        bar.showSelectionDialog(activity, object : selectiondialog.SelectionDialog.Listener {
            override fun onSelected(index: Int) {}
        })
        assertEquals("Create", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).title.toString())
        bar.showHostDisallowRecord()
        assertEquals("The host does not allow recording", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun badgesShowWhatTheModulesSet() {
        // The participants badge starts at 2, the number of people created in open().
        assertEquals("2", text(R.id.bottom_bar_participants))
        // The first value of BottomBarState is the one shown on the chat badge.
        bar.updateUnreadCount(BottomBarState(3, 0, 0))
        assertEquals("3", text(R.id.bottom_bar_chat_badge))
        bar.setTranscribing(true)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.bottom_bar_transcribing).visibility)
        bar.setReactionCountFormat("12")
        assertEquals("12", text(R.id.bottom_bar_reactions))
        // A hand raised by the host arrives as a server push, so the notice appears only after
        // idling.
        MeetingServer.raiseHand(vc.id, "2")
        idle()
        assertEquals("1 hand raised", text(R.id.bottom_bar_notice))
    }

    @Test
    fun barHidesAndTheBackKeyClosesTheMoreMenuFirst() {
        // Hiding uses setBottomBarVisible and showing uses setBarVisible; both act on
        // bottom_bar_root.
        bar.setBottomBarVisible(false)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.bottom_bar_root).visibility)
        bar.setBarVisible(true)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.bottom_bar_root).visibility)
        click(R.id.bottom_bar_more)
        // The first back press only dismisses the open more menu; the activity finishes on the
        // second press.
        activity.onBackPressed()
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing)
        assertFalse(activity.isFinishing)
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun raisingTheHandGoesToTheServerAndShowsTheNotice() {
        // The hands button toggles the server flag, its own label and the notice; with no hands
        // raised the notice is GONE.
        click(R.id.bottom_bar_hands)
        assertTrue(me().isHandsUp)
        assertEquals("Lower hand", text(R.id.bottom_bar_hands))
        assertEquals("1 hand raised", text(R.id.bottom_bar_notice))
        click(R.id.bottom_bar_hands)
        assertFalse(me().isHandsUp)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.bottom_bar_notice).visibility)
    }

    @Test
    fun aRoleChangeFromTheServerReachesTheRoleListenersAndTheBar() {
        val roles = mutableListOf<ParticipantMeetingRole>()
        val permissions = mutableListOf<Boolean>()
        // Listener added after setup, so it only hears changes made later in this test.
        bar.addParticipantRoleListener(object : ParticipantRoleListener {
            override fun onRoleChanged(role: ParticipantMeetingRole) {
                roles.add(role)
            }

            override fun onPermissionChanged(allow: Boolean, isAudioMuted: Boolean) {
                permissions.add(allow)
            }
        })
        // As a webinar attendee the user loses both mic buttons and cannot raise a hand.
        MeetingServer.setMeetingRole(vc.id, "1", ParticipantMeetingRole.WEBINAR_ATTENDEE)
        idle()
        assertEquals(listOf(ParticipantMeetingRole.WEBINAR_ATTENDEE), roles)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.bottom_bar_mic).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.meeting_immersed_mic).visibility)
        assertFalse(activity.findViewById<View>(R.id.bottom_bar_hands).isEnabled)

        MeetingServer.setMeetingRole(vc.id, "1", ParticipantMeetingRole.PARTICIPANT)
        idle()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.bottom_bar_mic).visibility)
        assertTrue(activity.findViewById<View>(R.id.bottom_bar_hands).isEnabled)
        // Across both role changes onPermissionChanged fired once, with allow = true.
        assertEquals(listOf(true), permissions)
    }

    @Test
    fun aCoHostsImmersedMicIsEnabledWhileAttendeesMayNotUnmute() {
        val mic = activity.findViewById<View>(R.id.meeting_immersed_mic)
        // With unmute disallowed a plain participant's immersed mic is disabled; promoting "1" to
        // CO_HOST enables it again.
        MeetingServer.setUnmuteAllowed(vc.id, false)
        idle()
        assertFalse(mic.isEnabled)
        MeetingServer.setMeetingRole(vc.id, "1", ParticipantMeetingRole.CO_HOST)
        idle()
        assertTrue(mic.isEnabled)
    }

    @Test
    fun theMoreMenuListsThePresentersEntriesAsItsStateSays() {
        // The full menu for a plain participant, in order; the pick() indices in the other tests
        // rely on this order.
        assertEquals(listOf("Participants", "Effects", "Settings", "Chat", "Share", "Polls", "Poll results", "Breakout rooms",
            "Whiteboard", "Transcript", "Meeting info", "Reactions", "My AI", "Invite", "Switch layout", "Switch camera"), moreItems())
        ShadowAlertDialog.getLatestAlertDialog().dismiss()
        // Runs while "1" is still a plain participant, before the co-host promotion below.
        whiteboardAndSwitchLayoutShowWhatTheyStart()
        MeetingServer.setMeetingRole(vc.id, "1", ParticipantMeetingRole.CO_HOST)
        idle()
        val host = moreItems()
        // These host-only entries appear only after "1" becomes CO_HOST.
        assertTrue(host.containsAll(listOf("Countdown", "Start transcribing", "Turn on subtitles", "Start live stream", "Start recording")))
        // Picks from the menu that moreItems() just left open.
        pick(host.indexOf("Turn on subtitles"))
        assertTrue(MeetingServer.isSubtitleOn(vc.id))
        assertTrue("Turn off subtitles" in moreItems())
        pick(moreItems().indexOf("Start transcribing"))
        assertTrue("Stop transcribing" in moreItems())
        pick(moreItems().indexOf("Transcript"))
        // Opening the transcript is delayed, so the clock is moved 200 ms; idle() alone would not
        // run the delayed task.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertEquals(SubtitleHistoryActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        // Lobby: the people waiting to be let in.
        assertTrue(MeetingServer.updateSecuritySetting(vc.id, "2", true, MeetingSecuritySetting()))
        MeetingServer.knock(vc.id, Participant(ByteviewUser("3")))
        MeetingServer.knock(vc.id, Participant(ByteviewUser("4")))
        idle()
        // The menu label carries the waiting count, and the opened list shows the title followed
        // by each waiting user id in knock order.
        pick(moreItems().indexOf("Lobby (2)"))
        assertEquals(listOf("Lobby (2)", "3", "4"), shownList())
        // Breakout rooms: the host sets two rooms and starts them; joining before an assignment is refused.
        pick(moreItems().indexOf("Breakout rooms"))
        (shadowOf(ShadowAlertDialog.getLatestAlertDialog()).view as EditText).setText("2")
        // The neutral button applies the count typed into the dialog's EditText, giving two idle
        // rooms.
        tapButton(AlertDialog.BUTTON_NEUTRAL)
        assertEquals(listOf("Breakout rooms", "Room 1 · Idle", "Room 2 · Idle"), shownList())
        tapButton(AlertDialog.BUTTON_POSITIVE)
        tapButton(AlertDialog.BUTTON_POSITIVE)
        assertEquals("No open room is assigned to you", ShadowToast.getTextOfLatestToast())
        // Once host "2" assigns "1" to room-2, the positive button joins that room: its row reads
        // "On the call" and the button turns into "Leave room", which leaves it again.
        MeetingServer.assignBreakoutRoom(vc.id, "2", "1", "room-2")
        pick(moreItems().indexOf("Breakout rooms"))
        tapButton(AlertDialog.BUTTON_POSITIVE)
        assertEquals(listOf("Breakout rooms", "Room 1 · Idle", "Room 2 · On the call"), shownList())
        assertEquals("Leave room", ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).text)
        tapButton(AlertDialog.BUTTON_POSITIVE)
        assertEquals("Room 2 · Idle", shownList()[2])
        // Invite: the invitation goes out through the share sheet.
        pick(moreItems().indexOf("Invite"))
        // The invitation goes through a chooser, so the share intent is nested under EXTRA_INTENT
        // of the intent started on the application.
        val invite = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(invite.getStringExtra(Intent.EXTRA_TEXT)!!.contains(vc.meetNumber))
    }

    /** The more menu's Whiteboard and Switch layout, tapped by a participant. */
    private fun whiteboardAndSwitchLayoutShowWhatTheyStart() {
        val root = activity.getMeetingComponent().rootControl
        val whiteboard = root.getWhiteboard()!!
        // While host "2" shares a whiteboard, the menu offers neither starting nor stopping one.
        whiteboard.wbClient.share(WhiteboardInfo("theirs", ByteviewUser("2")))
        assertFalse(moreItems().any { it == "Whiteboard" || it == "Stop sharing" })
        ShadowAlertDialog.getLatestAlertDialog().dismiss()
        whiteboard.wbClient.stopSharing()
        // After the other share stops, picking Whiteboard makes "1" the local sharer, puts the
        // grid into SHARING, and swaps the menu item to "Stop sharing".
        pick(moreItems().indexOf("Whiteboard"))
        assertTrue(root.getWhiteboardControl()!!.isWhiteboardShown() && whiteboard.isLocalSharer())
        assertEquals(GridContentHost.State.SHARING, root.getGridHost()!!.gridContentState)
        moreItems().let { assertTrue("Stop sharing" in it && "Whiteboard" !in it) }

        // A lambda so that each call reads the grid's current tiles.
        val tiles = { activity.gridView!!.gridData.map { it.user.userId } }
        rtc.onActiveSpeaker("1_", true)
        // The first Switch layout shows only the active speaker, and the tile follows a new active
        // speaker; the second switch shows both, led by "2".
        pick(moreItems().indexOf("Switch layout"))
        assertEquals(listOf("1"), tiles())
        rtc.onActiveSpeaker("2_", true)
        assertEquals(listOf("2"), tiles())
        pick(moreItems().indexOf("Switch layout"))
        assertEquals(listOf("2", "1"), tiles())
    }

    /**
     * Title first, then every adapter item as text; the route and lobby tests rely on this layout.
     */
    private fun shownList(): List<String> {
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        val list = dialog.listView
        return listOf(shadowOf(dialog).title.toString()) + (0 until list.adapter.count).map { list.adapter.getItem(it).toString() }
    }

    /**
     * Taps a button of the latest dialog and idles, so the dialog's server action and any list
     * refresh are done before the next check.
     */
    private fun tapButton(which: Int) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick()
        idle()
    }
}
