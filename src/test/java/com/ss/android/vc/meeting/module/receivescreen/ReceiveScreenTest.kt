/*
 * Starts a screen share from participant 2 and checks the receive-screen view: first the sharer
 * label and stream binding, then, after a switch to landscape, a two-page pager that embeds the
 * grid, with an indicator and progress events on EmbedPageEventBus. Paging to the grid unbinds the
 * shared stream and paging back binds it again. Opening a sketch locks the pager and the indicator
 * until the sketch panel is closed.
 */
package com.ss.android.vc.meeting.module.receivescreen

import android.content.res.Configuration
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.bytedance.lark.sdk.MeetingServer
import com.ss.android.lark.app.R
import com.ss.android.vc.meeting.module.openMeeting
import com.ss.android.vc.meeting.module.sketch.SketchStateService
import com.ss.android.vc.module.inmeeting.embedgrid.widget.EmbedGridViewPager
import embedpage.EmbedPageEventBus
import embedpage.EmbedPageProgressEvent
import meeting.grid.getMeetingComponent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import presenter.PresenterProvider

/** The shared screen in the content area, with the grid embedded beside it on a phone in landscape. */
@RunWith(RobolectricTestRunner::class)
class ReceiveScreenTest {
    @Test
    fun sharedScreenShowsEmbedsTheGridInLandscapeAndPagesUnlessSketching() {
        val activity = openMeeting()
        val meeting = activity.getMeetingComponent()
        val meetingId = meeting.getMeetingKey()
        val progress = mutableListOf<EmbedPageProgressEvent>()
        // Every progress event is collected, and only the latest one is asserted.
        EmbedPageEventBus.instance.subscribe { progress.add(it) }
        MeetingServer.startScreenShare(meetingId, "2")
        shadowOf(Looper.getMainLooper()).idle()

        val view = activity.receiveScreen!!
        assertEquals("2 is sharing the screen", activity.findViewById<TextView>(R.id.receive_screen_sharer).text.toString())
        val render = activity.findViewById<View>(R.id.receive_screen_render)
        val streams = meeting.meetingService.getStreamManager()
        assertEquals("2_", streams.boundKey(render))

        // A copy of the current configuration with landscape orientation is passed directly to
        // onConfigurationChanged, without recreating the activity.
        activity.onConfigurationChanged(Configuration(activity.resources.configuration).apply {
            orientation = Configuration.ORIENTATION_LANDSCAPE })
        val indicator = view.getIndicator()!!.view
        assertEquals(View.VISIBLE, indicator.visibility)
        // There is one mark per page: while page 0 is current the first mark differs from the
        // second, and on page 1 they swap.
        assertEquals("\u25CF \u25CB", indicator.text.toString())
        // On page 0 the event carries offset 0f and index 0; on page 1 both become 1.
        assertEquals(EmbedPageProgressEvent(meetingId, 0f, 0), progress.last())
        // The pager is reached by walking three parents up from the render view, so this line
        // depends on the layout's nesting.
        val pager = activity.findViewById<View>(R.id.receive_screen_render).parent.parent.parent as EmbedGridViewPager
        assertTrue(pager.isTitleShown())

        pager.currentItem = 1
        assertEquals("\u25CB \u25CF", indicator.text.toString())
        // Leaving the screen page releases its stream binding.
        assertNull(streams.boundKey(render))
        assertEquals(EmbedPageProgressEvent(meetingId, 1f, 1), progress.last())
        pager.currentItem = 0
        assertEquals("2_", streams.boundKey(render))

        val sketch = PresenterProvider.find(activity, SketchStateService::class.java)!!
        view.presenter!!.openSketch()
        assertTrue(sketch.isSketchOn)
        // Sketching disables both swiping and the indicator; closing the panel turns scrolling
        // back on.
        assertFalse(pager.isScrollEnabled())
        assertFalse(indicator.isEnabled)
        view.presenter!!.closeSketchPanel()
        assertTrue(pager.isScrollEnabled())
    }
}
