/*
 * Opens a meeting hosted by the signed-in user, with one guest, and checks the interpretation
 * entry on the meeting screen. It checks when the entry appears, how its dialogs set the listening
 * language and the interpreters, and how the status panel's interpretation row follows the choice.
 * Settings and record changes pushed into the meeting backend reach the activity only once the
 * main looper is drained. Choices made in the dialogs are read back from the meeting component and
 * from the backend's copy of the meeting. The dialogs are stepped in order with pick, each step
 * acting on the latest alert dialog.
 */
package app.meeting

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
import com.ss.android.vc.entity.InMeetingData
import com.ss.android.vc.entity.InterpreterSetting
import com.ss.android.vc.entity.LanguageType
import com.ss.android.vc.entity.Participant
import com.ss.android.vc.entity.ParticipantMeetingRole
import com.ss.android.vc.entity.SetInterpreter
import com.ss.android.vc.entity.VideoChat
import com.ss.android.vc.meeting.module.base.InMeetingActivity
import meeting.grid.getMeetingComponent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import vc.meeting.statuspanel.StatusPanelViewControl

/** The interpretation from the meeting screen: its entry, the listening language, the interpreters, the status panel's row. */
@RunWith(RobolectricTestRunner::class)
class InterpretationTest {
    /**
     * The two interpretation languages; their order fixes the dialog positions and the direction
     * of the interpreter setting.
     */
    private val languages = listOf(LanguageType("en", "English"), LanguageType("ja", "Japanese"))
    /**
     * User "2" joins as a plain participant and is the one later made interpreter.
     */
    private val guest = ByteviewUser("2")

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Clicks the item at index in the most recent alert dialog, then drains the looper so the next
     * dialog or the result is in place.
     */
    private fun pick(index: Int) {
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(index)
        idle()
    }

    @Test
    fun theEntryShowsWhenItsConditionsHoldAndPicksTheLanguageAndTheInterpreters() {
        SignInStandIn.get().signIn(UserSession("1", TenantInfo("t1", "Tenant")))
        val vc = MeetingServer.createMeeting(VideoChat.Type.MEET, "Review", listOf(
            Participant(ByteviewUser("1"), ParticipantMeetingRole.HOST), Participant(guest)))
        val activity = Robolectric.buildActivity(InMeetingActivity::class.java,
            InMeetingActivity.intent(RuntimeEnvironment.getApplication(), vc.id)).setup().get()
        idle()
        val entry = activity.findViewById<TextView>(R.id.interp_entry)
        // Hiding the bottom bar removes one condition for the entry, so only recording can bring
        // it back.
        activity.findViewById<View>(R.id.meeting_bottom_bar).visibility = View.GONE
        MeetingServer.updateSettings(vc.id) { it.interpretationLanguages = languages }
        idle()
        // Interpreted, but neither the bar shows nor the meeting records: no entry.
        assertEquals(View.GONE, entry.visibility)
        // Starting a recording is enough for the entry to show while the bar stays hidden.
        MeetingServer.setRecord(vc.id, InMeetingData.RecordMeetingData(InMeetingData.RecordMeetingData.RecordingStatus.RECORDING))
        idle()
        assertEquals(View.VISIBLE, entry.visibility)

        // Opens the status panel popup, so its list holds the interpretation row when the language
        // changes.
        val panel = activity.rootViewControl.findViewControl(StatusPanelViewControl::class.java)!!
        panel.showPopupAt(activity.findViewById(R.id.status_bar_interpretation))
        entry.performClick()
        pick(0) // the listening language
        // The original audio takes index 0 and English index 1, so index 2 is languages[1].
        pick(2) // Japanese, after the original audio
        assertEquals(languages[1], activity.getMeetingComponent().rootControl.getInterpretationControl().getLanguageType())
        assertEquals("Japanese", entry.text.toString())
        val list = panel.contentView.findViewById<ViewGroup>(R.id.status_panel_list)
        // Finds the row by its title; single fails if no row or more than one row has that title.
        val row = (0 until list.childCount).map { list.getChildAt(it) }
            .single { it.findViewById<TextView>(R.id.status_item_title).text.toString() == "Interpretation" }
        assertEquals("Japanese", row.findViewById<TextView>(R.id.status_item_description).text.toString())

        entry.performClick()
        pick(1) // the interpreters
        pick(1) // the guest
        // The guest interprets from English, the first language, into Japanese, the second.
        val setting = InterpreterSetting(guest, languages[0], languages[1])
        assertEquals(listOf(SetInterpreter(guest, setting)), MeetingServer.fetchMeeting(vc.id, "1").videoChatSettings.interpreters)
        // The latest dialog still shows the guest's item as checked after the pick.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().listView.isItemChecked(1))
    }
}
