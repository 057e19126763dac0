/*
 * Tests live subtitles from three sides: the voiceprint control following the current speaker, the
 * inline line and side panel of RealtimeSubtitleViewControl, and language choice through the
 * settings page the panel starts. The server is driven through MeetingServer; subtitle sends and
 * on/off switches are asserted without idling, while settings changes are followed by draining the
 * main looper. The language page is built from the intent the meeting activity last started, and
 * its radio buttons are indexed by label.
 */
package com.ss.android.vc.meeting.module.subtitle

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.core.view.allViews
import com.ss.android.vc.lark.setting.VideoChatSettingActivity
import com.bytedance.lark.sdk.MeetingServer
import com.ss.android.vc.entity.Language
import com.ss.android.vc.entity.MeetingSubtitleData
import com.ss.android.vc.meeting.module.subtitle.realtime.mvp.RealtimeSubtitleViewControl
import com.ss.android.vc.meeting.module.openMeeting
import com.ss.android.vc.meeting.module.openMeetingWithSubtitles
import meeting.grid.getMeetingComponent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SubtitleTest {
    @Test
    fun speakerChangesAndSubtitlesOffReachTheVoiceprintModule() {
        val meeting = openMeeting().getMeetingComponent()
        val id = meeting.meetingService.meetingId
        val voiceprint = meeting.rootControl.getVoiceprintControl()!!
        MeetingServer.setSubtitleOn(id, true)
        MeetingServer.sendSubtitle(id, MeetingSubtitleData("s1", "Hello", MeetingSubtitleData.SSDSpeaker("2")))
        // A sent subtitle marks the voiceprint active and records its speaker; turning subtitles
        // off clears both.
        assertTrue(voiceprint.isActive())
        assertEquals("2", voiceprint.currentSpeakerId)

        MeetingServer.setSubtitleOn(id, false)
        assertFalse(voiceprint.isActive())
        assertNull(voiceprint.currentSpeakerId)
    }

    @Test
    fun liveSubtitlesShowAsTheyArriveAndTheSidePanelOffersTheLanguagesWhenThereAreSeveral() {
        val activity = openMeeting()
        val id = activity.getMeetingComponent().meetingService.meetingId
        val view = activity.rootViewControl.findViewControl(RealtimeSubtitleViewControl::class.java)!!
        // Replaces the meeting's subtitle languages with one Language per key, using the key for
        // both fields, then drains the looper.
        val languages = { keys: List<String> ->
            MeetingServer.updateSettings(id) { it.subtitleLanguages = keys.map { k -> Language(k, k) } }
            shadowOf(Looper.getMainLooper()).idle()
        }
        languages(listOf("en"))
        MeetingServer.setSubtitleOn(id, true)
        MeetingServer.sendSubtitle(id, MeetingSubtitleData("s1", "Hello", MeetingSubtitleData.SSDSpeaker("2")))
        MeetingServer.sendSubtitle(id, MeetingSubtitleData("s2", "Good morning", MeetingSubtitleData.SSDSpeaker("2")))
        assertEquals(View.VISIBLE, view.inlineView.visibility)
        // The inline line shows only the latest subtitle, while the panel's history joins all
        // lines with newlines in arrival order.
        assertEquals("Good morning", view.lineView.text.toString())

        view.openPanelButton.performClick()
        assertTrue(view.isPanelExpanded())
        assertEquals(View.GONE, view.inlineView.visibility)
        assertEquals("Hello\nGood morning", view.historyView.text.toString())
        // With a single language the panel hides the language button; it appears once two
        // languages are set.
        assertEquals(View.GONE, view.languageButton.visibility)

        view.closePanelButton.performClick()
        assertFalse(view.isPanelExpanded())
        assertEquals(View.VISIBLE, view.inlineView.visibility)

        languages(listOf("en", "ja"))
        view.openPanelButton.performClick()
        assertEquals(View.VISIBLE, view.languageButton.visibility)
        // Turning subtitles off leaves the inline view hidden.
        MeetingServer.setSubtitleOn(id, false)
        assertEquals(View.GONE, view.inlineView.visibility)
    }

    @Test
    fun theLanguagePickedFromTheSidePanelReachesTheMeetingAndTheLiveSubtitles() {
        val activity = openMeetingWithSubtitles()
        val meeting = activity.getMeetingComponent()
        val view = activity.rootViewControl.findViewControl(RealtimeSubtitleViewControl::class.java)!!
        view.openPanelButton.performClick()
        // Each call clicks the language button and builds the settings activity from the intent
        // just started; the returned map is keyed by the radio buttons' texts, so of two rows with
        // the same label only the last is kept.
        val languagePage = {
            view.languageButton.performClick()
            val page = Robolectric.buildActivity(VideoChatSettingActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
            val rows = page.findViewById<ViewGroup>(android.R.id.content).allViews.filterIsInstance<RadioButton>().toList()
            rows.associateBy { it.text.toString() }
        }
        val rows = languagePage()
        // English starts out checked; picking ja must reach the participant settings and the
        // subtitle view, and a freshly built page must show ja checked.
        assertTrue(rows.getValue("en").isChecked)
        rows.getValue("ja").performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("ja", meeting.meetingService.getParticipantSettings()!!.subtitleLanguage)
        assertEquals("Japanese", meeting.rootControl.getSubtitleView()!!.getSubtitleLanguage().displayName)
        assertTrue(languagePage().getValue("ja").isChecked)
    }
}
