/*
 * Checks the in-meeting chat against messages pushed by MeetingServer. Messages arriving before
 * the panel opens are counted on the bar and top-bar badges, and the panel shows them once opened.
 * Undecryptable encrypted messages are reported in place, a language picked in the settings
 * activity adds a translation row under each message, and back steps out one level at a time.
 * Panel rows are read as TextViews in order, so each translation shows as its own row after the
 * original.
 */
package com.ss.android.vc.meeting.module.chat

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.core.view.allViews
import androidx.recyclerview.widget.RecyclerView
import android.widget.LinearLayout
import android.widget.TextView
import chatmessage.ChatMessage
import com.bytedance.lark.sdk.MeetingServer
import com.bytedance.lark.sdk.TranslateServer
import com.ss.android.vc.lark.setting.VideoChatSettingActivity
import com.ss.android.lark.app.R
import com.ss.android.vc.meeting.module.base.InMeetingActivity
import com.ss.android.vc.meeting.module.chat.mvp.ChatContract
import com.ss.android.vc.meeting.module.openMeeting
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
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class ChatTest {
    @Test
    fun encryptedMessagesFromTheBackendShowAsTextAndFailuresAreReported() {
        val activity = openMeeting()
        val id = activity.getMeetingComponent().meetingService.meetingId
        // With encryption on, "Hello" still shows as text; the raw 40-byte payload sent with the
        // flag set to true is shown as the decrypt-failed string in its place.
        MeetingServer.enableChatEncryption(id)
        MeetingServer.sendChatMessage(id, "2", "Hello")
        MeetingServer.deliverChatMessage(id, ChatMessage("m2", "2", ByteArray(40) { it.toByte() }, true))

        // "Bye" is sent after the panel is open, to check that live messages are added after the
        // earlier ones.
        activity.rootViewControl.findViewControl(ChatContract::class.java)!!.showChat(activity, false)
        MeetingServer.sendChatMessage(id, "2", "Bye")
        val list = activity.findViewById<LinearLayout>(R.id.chat_panel_messages)
        assertEquals(listOf("Hello", activity.getString(R.string.chat_decrypt_failed), "Bye"),
            (0 until list.childCount).map { (list.getChildAt(it) as TextView).text.toString() })
    }

    @Test
    fun aBackendMessageRaisesTheUnreadCountOnTheBarAndTopBarUntilChatOpens() {
        val activity = openMeeting()
        val id = activity.getMeetingComponent().meetingService.meetingId
        MeetingServer.sendChatMessage(id, "2", "Hi")
        MeetingServer.sendChatMessage(id, "2", "There")
        val barBadge = activity.findViewById<TextView>(R.id.bottom_bar_chat_badge)
        val topBadge = activity.findViewById<TextView>(R.id.topbar_unread)
        // Two messages sent before the chat opened give the same count on both badges.
        assertEquals(listOf("2", "2"), listOf(barBadge.text.toString(), topBadge.text.toString()))
        assertEquals(listOf(View.VISIBLE, View.VISIBLE), listOf(barBadge.visibility, topBadge.visibility))

        activity.rootViewControl.findViewControl(ChatContract::class.java)!!.showChat(activity, false)
        // Opening the chat hides both badges, and the panel still holds the two earlier messages.
        assertEquals(listOf(View.GONE, View.GONE), listOf(barBadge.visibility, topBadge.visibility))
        assertEquals(2, activity.findViewById<LinearLayout>(R.id.chat_panel_messages).childCount)
    }

    /** Opens the meeting's chat by taps: the bar's more menu, then its "Chat" item. */
    private fun openChat(activity: InMeetingActivity) {
        // Finds "Chat" by its label rather than its position, so this helper keeps working if the
        // menu order changes.
        activity.findViewById<View>(R.id.bottom_bar_more).performClick()
        val menu = ShadowAlertDialog.getLatestAlertDialog()
        shadowOf(menu).clickOnItem((0 until menu.listView.adapter.count).first { menu.listView.adapter.getItem(it).toString() == "Chat" })
    }

    @Test
    fun chatTranslationPickedInTheSettingsTranslatesTheOpenChatAndBackReturnsToTheSettingsHome() {
        // Languages and phrases are set on the servers before the meeting opens, so the picker and
        // the translations see them.
        MeetingServer.setTranslateLanguages(listOf(LanguageInfo("en", "English"), LanguageInfo("de", "German")))
        TranslateServer.putPhrase("Hello", "de", "Hallo")
        TranslateServer.putPhrase("Bye", "de", "Tschüss")
        val activity = openMeeting()
        val id = activity.getMeetingComponent().meetingService.meetingId
        MeetingServer.sendChatMessage(id, "2", "Hello")
        openChat(activity)
        val list = activity.findViewById<LinearLayout>(R.id.chat_panel_messages)
        val shown = { (0 until list.childCount).map { (list.getChildAt(it) as TextView).text.toString() } }
        assertEquals(listOf("Hello"), shown())

        activity.findViewById<View>(R.id.topbar_more).performClick()
        // The settings screen is built from the intent the top-bar more button started, so it gets
        // the same extras as in the app.
        val settings = Robolectric.buildActivity(VideoChatSettingActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        // Scans every TextView under the content view, so rows are found by their text on
        // whichever settings page is showing.
        val rows = { settings.findViewById<ViewGroup>(android.R.id.content).allViews.filterIsInstance<TextView>() }
        rows().single { it.text.toString() == "Chat translation" }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val languages = settings.findViewById<RecyclerView>(R.id.chat_translate_languages_rv)
        // A RecyclerView creates no child rows until it is measured and laid out.
        languages.measure(0, 0); languages.layout(0, 0, 1000, 2000)
        // Child 0 is "No translation", as in TranslateSettingTest, so with English and German
        // loaded, child 2 picks German.
        languages.getChildAt(2).performClick()
        assertEquals(listOf("Hello", "Hallo"), shown())

        // Back from the language picker returns to the settings home instead of finishing: the
        // picker list is gone and the "Audio and video" row is back.
        @Suppress("DEPRECATION") settings.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(settings.isFinishing)
        assertNull(settings.findViewById(R.id.chat_translate_languages_rv))
        assertTrue(rows().any { it.text.toString() == "Audio and video" })
        MeetingServer.sendChatMessage(id, "2", "Bye")
        // The choice still applies after leaving the picker, so a new message also gets its
        // translation row.
        assertEquals(listOf("Hello", "Hallo", "Bye", "Tschüss"), shown())
        // An unknown message id reports as not translated.
        assertFalse(activity.getMeetingComponent().rootControl.chatPresenter().isTranslated("no-such-message"))
    }

    @Test
    fun backClosesTheChatOpenedFromTheMoreMenuThenLeavesTheMeeting() {
        val activity = openMeeting()
        val control = activity.getMeetingComponent().rootControl.chatPresenter()
        openChat(activity)
        assertTrue(control.isChatWindowVisible)

        // The first back press closes the chat panel and leaves the activity running; the second
        // one finishes it.
        @Suppress("DEPRECATION") activity.onBackPressed()
        assertNull(activity.findViewById(R.id.chat_panel_messages))
        assertFalse(control.isChatWindowVisible || activity.isFinishing)
        @Suppress("DEPRECATION") activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }
}
