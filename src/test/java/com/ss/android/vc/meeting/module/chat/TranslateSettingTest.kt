/*
 * Checks the chat translation language picker in the settings activity against
 * TranslateSettingsManager. The saved state is set before the activity starts, and the picker
 * opens checked on the saved language. Each tap saves the choice, updates the subtitle language in
 * the activity's event repo, and moves the single check mark. The first row turns translation off
 * and sets the subtitle language to "source".
 */
package com.ss.android.vc.meeting.module.chat

import android.os.Looper
import android.widget.CheckedTextView
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.lark.sdk.MeetingServer
import com.ss.android.lark.videochat.R
import com.ss.android.vc.lark.setting.VideoChatSettingActivity
import com.ss.android.vc.meeting.module.chat.translate.TranslateSettingsManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TranslateSettingTest {
    /**
     * Lays the list out before each read, because the RecyclerView only creates rows at layout and
     * rebinds them after a check change.
     */
    private fun rows(list: RecyclerView): List<CheckedTextView> {
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        return (0 until list.childCount).map { list.getChildAt(it) as CheckedTextView }
    }

    @Test
    fun pickerShowsTheSavedLanguageAndTurnsTranslationOnAndOff() {
        MeetingServer.setTranslateLanguages(listOf(LanguageInfo("en", "English"), LanguageInfo("ja", "Japanese")))
        // Saved as enabled with "ja" before launch, so row 2 (Japanese) must open checked.
        TranslateSettingsManager.setEnabled(true)
        TranslateSettingsManager.setLanguage("ja")
        val activity = Robolectric.setupActivity(VideoChatSettingActivity::class.java)
        val list = activity.findViewById<RecyclerView>(R.id.chat_translate_languages_rv)
        assertEquals(listOf("No translation", "English", "Japanese"), rows(list).map { it.text.toString() })
        assertEquals(listOf(false, false, true), rows(list).map { it.isChecked })

        // Row 1 is English: translation stays on, "en" is saved and passed to the subtitle event.
        rows(list)[1].performClick()
        assertTrue(TranslateSettingsManager.isEnabled())
        assertEquals("en", TranslateSettingsManager.getSavedLanguage())
        assertEquals("en", activity.eventRepo.subtitleEvent.language)
        assertEquals(listOf(false, true, false), rows(list).map { it.isChecked })

        rows(list)[0].performClick()
        assertFalse(TranslateSettingsManager.isEnabled())
        assertEquals("source", activity.eventRepo.subtitleEvent.language)
        assertEquals(listOf(true, false, false), rows(list).map { it.isChecked })

        // Opened straight into the picker, back here finishes the activity, unlike the ChatTest
        // case where the picker was reached from the settings home.
        activity.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }
}
