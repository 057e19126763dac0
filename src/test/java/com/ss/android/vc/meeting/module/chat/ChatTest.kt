package com.ss.android.vc.meeting.module.chat

import android.widget.LinearLayout
import android.widget.TextView
import chatmessage.ChatMessage
import com.bytedance.lark.sdk.MeetingServer
import com.ss.android.lark.app.R
import com.ss.android.vc.meeting.module.chat.mvp.ChatContract
import com.ss.android.vc.meeting.module.openMeeting
import meeting.grid.getMeetingComponent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ChatTest {
    @Test
    fun encryptedMessagesFromTheBackendShowAsTextAndFailuresAreReported() {
        val activity = openMeeting()
        val id = activity.getMeetingComponent().meetingService.meetingId
        MeetingServer.enableChatEncryption(id)
        MeetingServer.sendChatMessage(id, "2", "Hello")
        MeetingServer.deliverChatMessage(id, ChatMessage("m2", "2", ByteArray(40) { it.toByte() }, true))

        activity.rootViewControl.findViewControl(ChatContract::class.java)!!.showChat(activity, false)
        MeetingServer.sendChatMessage(id, "2", "Bye")
        val list = activity.findViewById<LinearLayout>(R.id.chat_panel_messages)
        assertEquals(listOf("Hello", activity.getString(R.string.chat_decrypt_failed), "Bye"),
            (0 until list.childCount).map { (list.getChildAt(it) as TextView).text.toString() })
    }
}
