package com.ss.android.vc.meeting.module.statuspanel

import android.view.View
import android.widget.TextView
import com.ss.android.lark.app.R
import com.ss.android.vc.meeting.module.statuspanel.view.holders.RecordingItemViewHolder
import com.ss.android.vc.meeting.module.statuspanel.view.holders.TranscribeItemViewHolder
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import statusitem.RecordingStatusItem
import statusitem.TranscribeStatusItem
import vc.meeting.statuspanel.StatusPanelCallback

@RunWith(RobolectricTestRunner::class)
class StatusPanelRowsTest {
    /** The panel's side: records what the rows ask, and answers each stop request with [stopped]. */
    private class Panel(val stopped: Boolean) : StatusPanelCallback {
        val calls = mutableListOf<String>()
        override fun dismiss() {}
        override fun close() { calls += "close" }
        override fun viewTranscribing() { calls += "view" }
        override fun stopAi() {}
        override fun clearTranscribe() { calls += "clearTranscribe" }
        override fun getTitle() = ""
        override fun resetCountDown() {}
        override fun cancelCountDown() {}
        override fun onExtend() {}
        override fun onLock() {}
        override fun onInterpret() {}
        override fun onSwitchLanguage() {}
        override fun unlockMeeting() {}
        override fun showMinutes() {}
        override fun setTranscribeCallback(callback: (Boolean) -> Unit) { calls += "stopTranscribe"; callback(stopped) }
        override fun setRecordCallback(callback: (Boolean) -> Unit) { calls += "stopRecord"; callback(stopped) }
    }

    private val context = RuntimeEnvironment.getApplication()

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun recordingRowShowsTheFileAndStopsRecording() {
        val panel = Panel(stopped = true)
        val row = RecordingItemViewHolder(context, panel)
        row.bind(RecordingStatusItem(isWebinar = false, isLocalRecording = false, fileName = "a.mp4", isStoppable = true))
        assertEquals(context.getString(R.string.View_MV_MeetingRecording), row.itemView.text(R.id.status_item_title))
        assertEquals("The recording will be sent to a.mp4", row.itemView.text(R.id.status_item_description))
        row.itemView.findViewById<View>(R.id.status_item_primary).performClick()
        assertEquals(listOf("stopRecord", "close"), panel.calls)

        row.bind(RecordingStatusItem(isWebinar = true, isLocalRecording = true, fileName = null, isStoppable = false))
        assertEquals(context.getString(R.string.View_G_CurrentlyLocalRecording), row.itemView.text(R.id.status_item_description))
        assertEquals(View.GONE, row.itemView.findViewById<View>(R.id.status_item_primary).visibility)
    }

    @Test
    fun transcribeRowViewsAndClosesOnlyWhenStopped() {
        val panel = Panel(stopped = false)
        val row = TranscribeItemViewHolder(context, panel)
        row.bind(TranscribeStatusItem(isStoppable = true))
        assertEquals(context.getString(R.string.View_G_TranscribingShort), row.itemView.text(R.id.status_item_title))
        row.itemView.findViewById<View>(R.id.status_item_secondary).performClick()
        row.itemView.findViewById<View>(R.id.status_item_primary).performClick()
        assertEquals(listOf("stopTranscribe", "close", "view"), panel.calls)
    }
}
