package com.ss.android.vc.meeting.module.chat

import android.view.View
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

    @Test
    fun aBackendMessageRaisesTheUnreadCountOnTheBarAndTopBarUntilChatOpens() {
        val activity = openMeeting()
        val id = activity.getMeetingComponent().meetingService.meetingId
        MeetingServer.sendChatMessage(id, "2", "Hi")
        MeetingServer.sendChatMessage(id, "2", "There")
        val barBadge = activity.findViewById<TextView>(R.id.bottom_bar_chat_badge)
        val topBadge = activity.findViewById<TextView>(R.id.topbar_unread)
        assertEquals(listOf("2", "2"), listOf(barBadge.text.toString(), topBadge.text.toString()))
        assertEquals(listOf(View.VISIBLE, View.VISIBLE), listOf(barBadge.visibility, topBadge.visibility))

        activity.rootViewControl.findViewControl(ChatContract::class.java)!!.showChat(activity, false)
        assertEquals(listOf(View.GONE, View.GONE), listOf(barBadge.visibility, topBadge.visibility))
        assertEquals(2, activity.findViewById<LinearLayout>(R.id.chat_panel_messages).childCount)
    }
}
