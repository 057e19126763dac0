/*
 * Checks two assistant views in a meeting: the summary panel and the combined panel. Each test
 * opens a meeting through openMeetingWithAI and turns the user's assistant on. It then changes
 * state through the meeting backend, or by clicking and dragging directly. Analytics are checked
 * by counting pending tracker events of one name before and after an action, so events left from
 * setup or earlier steps do not change the result. A feature gate decides whether a shown summary
 * starts collapsed with an expand button.
 */
package app.melrarex

import android.os.Looper
import android.view.View
import com.bytedance.lark.sdk.MeetingServer
import com.ss.android.lark.app.R
import com.ss.android.lark.featuregating.FeatureGatingModule
import com.ss.android.vc.meeting.module.base.InMeetingActivity
import com.ss.android.vc.meeting.module.openMeetingWithAI
import com.ss.android.vc.meeting.module.myai.mvp.MyAIToolbarView
import com.ss.android.vc.meeting.module.myai.mvp.MyAIViewControl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import presenter.PresenterProvider
import tracker.VcEventTracker

@RunWith(RobolectricTestRunner::class)
class AIPanelsTest {
    private val idle = { shadowOf(Looper.getMainLooper()).idle() }

    /** User "1" hosts a meeting whose assistant, with its summary, user "1" has turned on. */
    private fun openMeeting(): Pair<String, InMeetingActivity> {
        val (id, activity) = openMeetingWithAI { it.isAISummaryEnabled = true }
        activity.myAI!!.switchMyAI(true)
        idle()
        return Pair(id, activity)
    }

    /**
     * Counts pending tracker events by name; tests compare counts before and after each action.
     */
    private fun events(name: String) = VcEventTracker.pendingEvents().count { it.name == name }

    @Test
    fun summaryPanelShowsTheSummaryExpandsWhenAllowedAndItsTipOpensTheAssistant() {
        // Turns on the expand-button gate, so a shown summary is cut to two lines with an expand
        // control.
        FeatureGatingModule.getFeatureGatingService().setEnable("byteview.vc.subtitle.ai_summary.add_expand_button", true)
        val (id, activity) = openMeeting()
        val panel = activity.rootViewControl.findViewControl(SummaryPanelView::class.java) as SummaryViewControl
        // The panel stays hidden until a summary arrives.
        assertFalse(panel.isShowing)
        val views = events("vc_ai_summary_view")

        // A summary pushed from the backend shows the panel and logs exactly one view event.
        MeetingServer.setMyAISummary(id, "The team agreed on the plan")
        idle()
        assertTrue(panel.isShowing)
        assertEquals("The team agreed on the plan", panel.summary.text.toString())
        assertEquals(views + 1, events("vc_ai_summary_view"))
        assertEquals(2, panel.summary.maxLines) // the gate keeps it collapsed until expanded
        // Expanding lifts the line limit to Int.MAX_VALUE and hides the expand button.
        panel.expand.performClick()
        assertEquals(Int.MAX_VALUE, panel.summary.maxLines)
        assertEquals(View.GONE, panel.expand.visibility)

        val ctaClicks = events("vc_ai_summary_cta_click")
        // Tapping the tip logs one CTA click.
        panel.ctaTip.performClick()
        assertEquals(ctaClicks + 1, events("vc_ai_summary_cta_click"))
        val assistant = activity.rootViewControl.findViewControl(MyAIToolbarView::class.java) as MyAIViewControl
        assertTrue(assistant.isPanelShowing()) // the tip opens the assistant's panel, not the purchase page

        val durations = events("vc_ai_summary_duration")
        // Closing the panel hides it and logs one duration event.
        panel.closePanel()
        assertFalse(panel.isShowing)
        assertEquals(durations + 1, events("vc_ai_summary_duration"))
    }

    @Test
    fun combinedPanelKeepsItsPositionShowsTheUsageAndReportsDrags() {
        val (_, activity) = openMeeting()
        val view = activity.rootViewControl.findViewControl(MyAICombineView::class.java)!!
        // With the assistant on, the usage line reads the listening string. Switching it off for
        // user "1" in the backend changes the line to the off string once the looper drains.
        assertEquals(activity.getString(R.string.myai_listening), view.usage.text.toString())
        MeetingServer.switchMyAI(activity.v3Component.meetingService.getMeetingId(), "1", false)
        idle()
        assertEquals(activity.getString(R.string.myai_off), view.usage.text.toString())

        val drags = events("vc_ai_summary_drag")
        // Dragging to half shows the panel, logs one drag event and marks the assistant as
        // expanded.
        view.dragTo(0.5f)
        assertEquals(View.VISIBLE, view.panel.visibility)
        assertEquals(drags + 1, events("vc_ai_summary_drag"))
        assertTrue(activity.v3Component.rootControl.getMyAIControl()!!.isExpanded())

        // A new combined view bound to the same presenter, found through PresenterProvider, starts
        // at the 0.5 left by the earlier drag, so the fraction comes back from the presenter.
        val reopened = MyAICombineView(activity, activity.findViewById(R.id.meeting_root))
        reopened.bind(PresenterProvider.find(activity, CombinePresenter::class.java)!!)
        assertEquals(0.5f, reopened.fraction)
        // Dragging back to 0 collapses the assistant.
        reopened.dragTo(0f)
        assertFalse(activity.v3Component.rootControl.getMyAIControl()!!.isExpanded())
    }
}
