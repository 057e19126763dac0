/*
 * Tests SubtitleHistoryActivity, reached either from the live subtitles' side panel or from the
 * assistant's history entry. Because the page is started by an intent, startedPage advances the
 * main looper by 200 ms, takes the next intent the meeting activity started and builds the
 * activity from it under Robolectric. The tests check that lines, language and status follow the
 * meeting, that the assistant's entry opens a summary page once its subtitle switch is clicked,
 * and that the page finishes when subtitles stop or the meeting is left.
 */
package com.ss.android.vc.meeting.module.subtitle.history

import android.os.Looper
import android.widget.LinearLayout
import android.widget.TextView
import com.bytedance.lark.sdk.MeetingServer
import com.ss.android.lark.app.R
import com.ss.android.vc.entity.Language
import com.ss.android.vc.entity.MeetingSubtitleData
import com.ss.android.vc.meeting.module.base.InMeetingActivity
import com.ss.android.vc.meeting.module.myai.mvp.MyAIViewControl
import com.ss.android.vc.meeting.module.openMeetingWithAI
import com.ss.android.vc.meeting.module.openMeetingWithSubtitles
import com.ss.android.vc.meeting.module.subtitle.realtime.mvp.RealtimeSubtitleViewControl
import app.melrarex.SummaryViewControl
import meeting.grid.getMeetingComponent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SubtitleHistoryTest {
    private fun startedPage(meetingActivity: InMeetingActivity): SubtitleHistoryActivity {
        // idleFor advances the clock by 200 ms as well as running due tasks, so a delayed start is
        // delivered; nextStartedActivity is null if nothing was started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        val intent = shadowOf(meetingActivity).nextStartedActivity
        return Robolectric.buildActivity(SubtitleHistoryActivity::class.java, intent).setup().get()
    }

    /** With subtitles running, the live subtitles' side panel opens the history page. */
    private fun openHistory(meetingActivity: InMeetingActivity): SubtitleHistoryActivity {
        val subtitles = meetingActivity.rootViewControl.findViewControl(RealtimeSubtitleViewControl::class.java)!!
        subtitles.openPanelButton.performClick()
        subtitles.historyButton.performClick()
        return startedPage(meetingActivity)
    }

    private fun lines(page: SubtitleHistoryActivity): List<String> {
        val list = page.findViewById<LinearLayout>(R.id.subtitle_history_lines)
        // Every child of the list is cast to TextView, so a child of any other type throws
        // ClassCastException.
        return (0 until list.childCount).map { (list.getChildAt(it) as TextView).text.toString() }
    }

    @Test
    fun historyPageOpensWhileSubtitlesRunFollowsTheirLinesLanguageAndStatusAndClosesWhenTheyGoOff() {
        val meetingActivity = openMeetingWithSubtitles()
        val meeting = meetingActivity.getMeetingComponent()
        val id = meeting.meetingService.meetingId
        // A subtitle sent before the page opens must already be among its lines.
        MeetingServer.sendSubtitle(id, MeetingSubtitleData("s1", "Hello", MeetingSubtitleData.SSDSpeaker("2")))
        shadowOf(Looper.getMainLooper()).idle()

        val page = openHistory(meetingActivity)
        val status = page.findViewById<TextView>(R.id.subtitle_history_status)
        val language = page.findViewById<TextView>(R.id.subtitle_history_language)
        // Each line is the speaker id, a colon and a space, then the text.
        assertEquals(listOf("2: Hello"), lines(page))
        assertEquals("Subtitles on", status.text.toString())
        assertEquals("English", language.text.toString())

        // A spoken language that differs from the subtitle language is appended to the label after
        // a separator.
        meeting.rootControl.getSubtitleView()!!.onSpokenLanguageChanged("1", Language("en", "English"), Language("ja", "Japanese"))
        assertEquals("English · spoken: Japanese", language.text.toString())
        MeetingServer.sendSubtitle(id, MeetingSubtitleData("s2", "World", MeetingSubtitleData.SSDSpeaker("1")))
        assertEquals(listOf("2: Hello", "1: World"), lines(page))

        // Switching subtitles off finishes the open history page.
        MeetingServer.setSubtitleOn(id, false)
        assertTrue(page.isFinishing)
    }

    @Test
    fun theAssistantsEntryShowsTheHistoryUnlessTheAssistantRunsItsSubtitlesThenItsSummary() {
        val (id, meetingActivity) = openMeetingWithAI { it.isAISummaryEnabled = true }
        val assistant = meetingActivity.rootViewControl.findViewControl(MyAIViewControl::class.java)!!
        // The assistant, subtitles and summary are all set before idling, so the panel opens with
        // them in place.
        MeetingServer.switchMyAI(id, "1", true)
        MeetingServer.setSubtitleOn(id, true)
        MeetingServer.setMyAISummary(id, "Plan agreed")
        shadowOf(Looper.getMainLooper()).idle()
        assistant.entry.performClick()
        assistant.historyEntry.performClick()
        val history = startedPage(meetingActivity)
        // The first click opens the history lines; after the subtitle switch is clicked, the same
        // entry opens a page whose fragment shows the summary.
        assertNotNull(history.findViewById(R.id.subtitle_history_lines))
        history.onBackPressed()
        assertTrue(history.isFinishing)

        assistant.subtitleSwitch.performClick()
        assistant.historyEntry.performClick()
        val summaryPage = startedPage(meetingActivity)
        // The page must hold exactly one fragment, which is cast to SubtitleHistoryFragment to
        // reach its summary view control.
        val fragment = summaryPage.supportFragmentManager.fragments.single() as SubtitleHistoryFragment
        val summary = fragment.rootViewControl!!.findViewControl(SummaryViewControl::class.java)!!
        assertTrue(summary.isShowing)
        assertEquals("Plan agreed", summary.summary.text.toString())
        summaryPage.onBackPressed()
        assertTrue(summaryPage.isFinishing)
    }

    @Test
    fun historyPageClosesWhenTheMeetingEnds() {
        val meetingActivity = openMeetingWithSubtitles()
        val page = openHistory(meetingActivity)
        // Participant 1 leaving the meeting must finish the open history page once the looper is
        // drained.
        MeetingServer.leave(meetingActivity.getMeetingComponent().meetingService.meetingId, "1")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(page.isFinishing)
    }
}
