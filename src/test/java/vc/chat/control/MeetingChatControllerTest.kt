/*
 * Checks under Robolectric that the meeting's chat controller shows and hides the chat panel, and
 * that translating a message marks it translated in the root control's translate controller only
 * once translation is enabled and a target language is set.
 */
package vc.chat.control

import com.bytedance.lark.sdk.MeetingServer
import com.ss.android.vc.entity.chat.DisplayArea
import com.ss.android.vc.meeting.module.chat.translate.TranslateSettingsManager
import com.ss.android.vc.meeting.module.openMeeting
import meeting.grid.getMeetingComponent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MeetingChatControllerTest {
    @Test
    fun panelCallsReachTheChatViewAndTranslationGoesThroughItsControllerOnlyWhenOn() {
        val meeting = openMeeting().getMeetingComponent()
        val rootControl = meeting.rootControl
        val controller = rootControl.findControl(MeetingChatController::class.java)!!
        controller.showChatPanel()
        val shown = controller.isChatPanelVisible()
        controller.hideChatPanel()
        // The first value is read between show and hide, so the expected pair is true then false.
        assertEquals(listOf(true, false), listOf(shown, controller.isChatPanelVisible()))

        // User "2" sends a chat message to the open meeting, so its id is known to the translate
        // calls; !! fails the test if sending returns null.
        val id = MeetingServer.sendChatMessage(meeting.meetingService.meetingId, "2", "Hallo")!!.id
        TranslateSettingsManager.setEnabled(false)
        controller.translateMessage(id, DisplayArea.CHAT_PANEL)
        // This is read before any settings change, so the first element records the disabled case.
        val translatedWhileOff = rootControl.chatTranslateController!!.isTranslated(id)
        // The language is set before translation is enabled, so both are in place for the second
        // translate call.
        TranslateSettingsManager.setLanguage("en")
        TranslateSettingsManager.setEnabled(true)
        controller.translateMessage(id, DisplayArea.CHAT_PANEL)
        assertEquals(listOf(false, true), listOf(translatedWhileOff, rootControl.chatTranslateController!!.isTranslated(id)))
    }
}
