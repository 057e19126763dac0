/*
 * Exercises the in-meeting assistant through its toolbar view, presenter and bottom bar control,
 * with each meeting opened with assistant chat and AI summary enabled. One test walks the status
 * panel from off to listening and back, including the usage bubble and the stop-confirmation and
 * upgrade dialogs. The other opens the assistant chat, checks the parameters it was launched with
 * and the quick actions it sends, then disables chat on the server to make a start fail. Dialog
 * buttons go through press, which drains the main looper so posted work has run before the
 * assertions.
 */
package com.ss.android.vc.meeting.module.myai

import android.app.AlertDialog
import android.os.Looper
import android.view.View
import com.bytedance.lark.sdk.MeetingServer
import com.ss.android.lark.app.R
import com.ss.android.vc.dependency.MeetingParticipantData
import com.ss.android.vc.entity.ActionType
import com.ss.android.vc.entity.InMeetingData
import com.ss.android.vc.entity.MyAIQuickActionConfig
import com.ss.android.vc.meeting.module.openMeetingWithAI
import com.ss.android.vc.meeting.module.myai.mvp.BottomBarViewControl
import com.ss.android.vc.meeting.module.myai.mvp.MyAIInitParams
import com.ss.android.vc.meeting.module.myai.mvp.MyAIToolbarView
import com.ss.android.vc.meeting.module.myai.mvp.MyAIViewControl
import myaichat.ChatTarget
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import request.ApiError
import request.RequestCallback
import tracker.VcEventTracker
import java.util.Locale
import upgrade.UpgradeFeature

@RunWith(RobolectricTestRunner::class)
class MyAITest {
    /**
     * Drains the tasks queued on the main looper.
     */
    private val idle = { shadowOf(Looper.getMainLooper()).idle() }

    /**
     * Both tests get a meeting with assistant chat and AI summary switched on; the helper returns
     * the meeting id paired with the activity, destructured at each call.
     */
    private fun openMeeting() = openMeetingWithAI {
        it.isMyAIChatEnabled = true
        it.isAISummaryEnabled = true
    }

    /**
     * Clicks the dialog button given by which, such as AlertDialog.BUTTON_POSITIVE, and then
     * drains the looper, since the click's effects may be posted rather than run at once.
     */
    private fun AlertDialog.press(which: Int) {
        getButton(which).performClick()
        idle()
    }

    @Test
    fun panelOpensSwitchesAndStopsWithUsageAndUnpaidUpgradePrompts() {
        val (id, activity) = openMeeting()
        val presenter = activity.myAI!!
        // The cast fails at runtime if the control found for MyAIToolbarView is not a
        // MyAIViewControl.
        val view = activity.rootViewControl.findViewControl(MyAIToolbarView::class.java) as MyAIViewControl
        assertEquals(View.VISIBLE, view.entry.visibility)

        view.entry.performClick()
        assertTrue(view.isPanelShowing())
        assertEquals(activity.getString(R.string.myai_off), view.status.text.toString())

        // Switching is asynchronous: entry selection and status text are checked only after idle.
        presenter.switchMyAI(true)
        idle()
        assertTrue(view.entry.isSelected) // the toolbar refreshed when listening started
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.status_bar_ai).visibility)
        assertEquals(activity.getString(R.string.myai_listening), view.status.text.toString())
        val myAiView = activity.v3Component.rootControl.getMyAiView()!!
        // Both the usage and the first value of the meeting-info pair must report listening before
        // the bubble is asked to show; its tip then carries the listening text.
        assertTrue(myAiView.getAIUsage().isListening && myAiView.getMeetingInfoPair().first)
        myAiView.showAIUsageBubbleIfNeed(view.entry)
        assertEquals(activity.getString(R.string.myai_listening), view.tip.text.toString())

        presenter.showStopConfirmDialog()
        // Confirming the stop must clear the entry selection and hide the status-bar indicator.
        view.dialog!!.press(AlertDialog.BUTTON_POSITIVE)
        assertFalse(view.entry.isSelected)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.status_bar_ai).visibility)
        presenter.switchMyAI(true)
        idle()
        myAiView.stopAi() // as the status panel stops it
        idle()
        assertEquals(activity.getString(R.string.myai_off), view.status.text.toString())
        // After the stop, the server's record of the meeting as fetched for participant 1 must
        // have no assistant owner.
        assertEquals(null, MeetingServer.fetchMeeting(id, "1").videoChatSettings.myAIOwnerId)

        // Upgrade is still needed after the positive press because the purchase ends unpaid, and
        // usage is then reported as limited.
        assertTrue(presenter.isUpgradeNeeded())
        presenter.showUpgradeDialog("panel", UpgradeFeature())
        view.dialog!!.press(AlertDialog.BUTTON_POSITIVE) // the purchase page answers: not paid
        assertTrue(presenter.isUpgradeNeeded() && myAiView.isAIUsageLimited())
    }

    @Test
    fun chatOpensWithTheMeetingsParametersAndSendsQuickActionsAndReportsAFailedStart() {
        val (id, activity) = openMeeting()
        val control = activity.v3Component.rootControl.findControl(BottomBarViewControl::class.java)!!
        activity.myAI!!.openChat()
        idle()
        val chat = control.myAIChatView!!
        assertFalse(control.isLaunching)
        // The chat context is built lazily through a provider; invoking it must target this
        // meeting with the "MEETING" type.
        assertEquals(ChatTarget(id, "MEETING"), chat.params.chatContextProvider!!().target)
        assertEquals("vc", chat.params.scene)
        // The tool ids hold a single empty string, not an empty list.
        assertEquals(listOf(""), chat.params.toolIds)
        assertTrue(chat.params.showInMeeting)

        // With a null speaker this participant-summary action must not send; the second tap, using
        // the control's first configured action with speaker 2, is the one recorded.
        chat.tapQuickAction(MyAIQuickActionConfig("summary_speaker", ActionType.SUMMARIZE_PARTICIPANT), null)
        chat.tapQuickAction(control.getQuickActionConfigs()[0], InMeetingData.Speaker("2"))
        assertEquals(1, chat.sent.size) // a speaker's summary without a speaker sends nothing
        val sent = chat.sent[0]
        assertEquals("SUMMARIZE_MEETING", sent.action.type)
        assertEquals(id, sent.action.params["meeting_id"])
        // The locale is compared with the JVM default at test time, so the expected tag follows
        // the machine running the test.
        assertEquals(Locale.getDefault().toLanguageTag(), sent.extraParams["vc_locale"])
        // The click must be recorded as a pending tracker event tagged with this meeting's id.
        assertTrue(VcEventTracker.pendingEvents().any { it.name == "vc_my_ai_summary_click" && it.meetingId == id })

        // With chat turned off on the server, calling openChat directly must fail: onError
        // receives an error and the retry toast is shown.
        MeetingServer.updateSettings(id) { it.isMyAIChatEnabled = false }
        var failure: ApiError? = null
        // failure is a captured var written from the callback, and it is read only after idle,
        // once the callback has run.
        control.openChat(MeetingParticipantData(activity), true, emptyList(), object : RequestCallback<MyAIInitParams> {
            override fun onSuccess(data: MyAIInitParams?) {}
            override fun onError(error: ApiError?) {
                failure = error
            }
        })
        idle()
        assertNotNull(failure)
        assertEquals(activity.getString(R.string.View_VM_ErrorTryAgain), ShadowToast.getTextOfLatestToast())
    }
}
