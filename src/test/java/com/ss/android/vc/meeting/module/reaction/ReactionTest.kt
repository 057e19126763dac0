/*
 * Tests reactions sent from the reaction panel and the state the bottom bar reads through
 * ReactionStateAccessor. The first test finds panel buttons by their text with a recursive view
 * search, sends through the panel and the presenter, and checks what the server records per
 * participant, what is displayed and the bar's count; it ends by raising the local hand. The
 * second sets recording and assistant state on the server, checks that the accessor reflects it,
 * then pushes text into the open chat input.
 */
package com.ss.android.vc.meeting.module.reaction

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.bytedance.lark.sdk.MeetingServer
import com.ss.android.lark.app.R
import com.ss.android.vc.entity.InMeetingData
import com.ss.android.vc.meeting.module.chat.mvp.ChatContract
import com.ss.android.vc.meeting.module.openMeeting
import meeting.grid.getMeetingComponent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** In-meeting reactions, and the reaction state the bar reads. */
@RunWith(RobolectricTestRunner::class)
class ReactionTest {
    /**
     * Drains the main looper so posted updates are applied.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Depth-first search of the view tree for TextViews whose text equals text exactly; other
     * leaves contribute nothing, so the result can be empty.
     */
    private fun texts(root: View, text: String): List<TextView> = when (root) {
        is TextView -> if (root.text.toString() == text) listOf(root) else emptyList()
        is ViewGroup -> (0 until root.childCount).flatMap { texts(root.getChildAt(it), text) }
        else -> emptyList()
    }

    @Test
    fun aReactionFromThePanelReachesTheMeetingShowsAndIsCountedOnTheBar() {
        val activity = openMeeting()
        val meeting = activity.getMeetingComponent()
        val id = meeting.getMeetingKey()
        val presenter = meeting.rootControl.getReactionView() as ReactionPresenter
        val root = activity.findViewById<View>(R.id.meeting_root)

        presenter.showReactionPanel()
        // single() fails unless exactly one view reads THUMBSUP, so before sending only the
        // panel's button may carry that text.
        texts(root, "THUMBSUP").single().performClick()
        idle()
        // The server's reaction list for participant "2" must hold exactly this one reaction.
        assertEquals(listOf("THUMBSUP"), MeetingServer.getReactions(id, "2"))
        assertEquals(2, texts(root, "THUMBSUP").size) // the panel's button and the reaction shown
        assertEquals("1", activity.findViewById<TextView>(R.id.bottom_bar_reactions).text.toString())

        // Sending to the host must append HEART after THUMBSUP in participant 2's list, while
        // participant 1's list stays at THUMBSUP alone.
        presenter.sendReactionToHost("HEART", false, "panel")
        idle()
        assertEquals(listOf("THUMBSUP", "HEART"), MeetingServer.getReactions(id, "2"))
        assertEquals(listOf("THUMBSUP"), MeetingServer.getReactions(id, "1"))

        // Raising the hand must show on the local participant once posted work has run.
        presenter.updateHandsUpStatus(true, false, null, false)
        idle()
        assertTrue(meeting.meetingService.getLocalParticipant()!!.isHandsUp)
    }

    @Test
    fun theBarsReactionStateReadsItsModulesAndTextReachesTheChat() {
        val activity = openMeeting()
        val meeting = activity.getMeetingComponent()
        val id = meeting.getMeetingKey()
        val state = meeting.rootControl.findControl(ReactionStateAccessor::class.java)!!
        val presenter = meeting.rootControl.getReactionView() as ReactionPresenter
        MeetingServer.setRecord(id, InMeetingData.RecordMeetingData(InMeetingData.RecordMeetingData.RecordingStatus.RECORDING))
        MeetingServer.updateSettings(id) {
            it.isMyAIAvailable = true
            it.isAISummaryEnabled = true
        }
        idle()
        // isRecording() is compared with true, so a null result fails just as false does.
        assertTrue(state.isRecordingOn() && presenter.isRecording() == true)
        assertFalse(state.isAssistantOn())
        // Even with the assistant available and summary enabled, it counts as on only after a
        // participant switches it on.
        MeetingServer.switchMyAI(id, "2", true)
        idle()
        assertTrue(state.isAssistantOn())

        // The chat panel is opened before sending so that the text lands in its input field.
        activity.rootViewControl.findViewControl(ChatContract::class.java)!!.showChat(activity, false)
        state.sendTextToChat("Well done")
        assertEquals("Well done", activity.findViewById<EditText>(R.id.chat_panel_input).text.toString())
    }
}
