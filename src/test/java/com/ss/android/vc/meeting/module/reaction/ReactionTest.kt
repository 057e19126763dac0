package com.ss.android.vc.meeting.module.reaction

import android.os.Looper
import android.widget.EditText
import com.bytedance.lark.sdk.MeetingServer
import com.ss.android.lark.app.R
import com.ss.android.vc.entity.InMeetingData
import com.ss.android.vc.meeting.module.chat.mvp.ChatContract
import com.ss.android.vc.meeting.module.openMeeting
import meeting.grid.getMeetingComponent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** In-meeting reactions, and the reaction state the bar reads. */
@RunWith(RobolectricTestRunner::class)
class ReactionTest {
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun theBarsReactionStateReadsTheMeetingAndTextReachesTheChat() {
        val activity = openMeeting()
        val meeting = activity.getMeetingComponent()
        val state = meeting.rootControl.findControl(ReactionStateAccessor::class.java)!!
        MeetingServer.setRecord(meeting.getMeetingKey(), InMeetingData.RecordMeetingData(InMeetingData.RecordMeetingData.RecordingStatus.RECORDING))
        idle()
        assertTrue(state.isRecordingOn())

        activity.rootViewControl.findViewControl(ChatContract::class.java)!!.showChat(activity, false)
        state.sendTextToChat("Well done")
        assertEquals("Well done", activity.findViewById<EditText>(R.id.chat_panel_input).text.toString())
    }
}
