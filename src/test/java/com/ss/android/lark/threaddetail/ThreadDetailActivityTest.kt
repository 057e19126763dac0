/*
 * Robolectric test that opens a thread forwarded into a chat through its card and adds a reply to
 * it. The message server holds a two-member chat whose root message from 202 has one reply from
 * 101, and an inbox chat for 101 alone into which 202 forwards that thread. The test checks the
 * messages shown, the title and the result of sending a reply.
 */
package com.ss.android.lark.threaddetail

import android.os.Looper
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.bytedance.lark.sdk.MessageServer
import com.ss.android.lark.app.R
import com.ss.android.lark.chat.entity.message.content.TextContent
import com.ss.android.lark.feed.app.openChatFromTab
import com.ss.android.lark.feed.app.tapForwardedThread
import com.ss.android.lark.passport.signinsdk_api.account.TenantInfo
import com.ss.android.lark.passportc.api.SignInStandIn
import com.ss.android.lark.passportc.entity.UserSession
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ThreadDetailActivityTest {
    @Test
    fun forwardedThreadOpensFromItsCardAndAReplyIsAdded() {
        SignInStandIn.get().signIn(UserSession("101", TenantInfo("t1", "Acme")))
        val chat = MessageServer.createChat("Launch", listOf("101", "202"))
        val root = MessageServer.postMessage(chat.id, "202", "TEXT", "Date?", null)
        MessageServer.postReply(root.id, "101", "Monday")
        val inbox = MessageServer.createChat("Inbox", listOf("101"))
        MessageServer.forwardThread(inbox.id, "202", root.id)
        // Opening the inbox chat and tapping the forwarded card yields the thread detail activity.
        val activity = openChatFromTab(inbox.id).tapForwardedThread()
        // A lambda rather than a value, so each call reads the list shown at that moment.
        val texts = { activity.detailView.shownMessages.map { (it.content as TextContent).text } }
        assertEquals(listOf("Date?", "Monday"), texts())
        // The title shows the name of the chat the thread came from, not the inbox.
        assertEquals("Launch", activity.findViewById<TextView>(R.id.chat_thread_title).text.toString())

        activity.findViewById<EditText>(R.id.chat_thread_input).setText("Tuesday")
        activity.findViewById<Button>(R.id.chat_thread_send).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("Date?", "Monday", "Tuesday"), texts())
        // After sending, the input is empty, the activity title is the root's text and the root
        // counts two replies.
        assertEquals(listOf("", "Date?", 2), listOf(activity.findViewById<EditText>(R.id.chat_thread_input).text.toString(),
            activity.title.toString(), MessageServer.getMessage(root.id).reply_count))
    }
}
