/*
 * Robolectric test that walks the Messenger tab end to end. It lists the signed-in user's chats,
 * opens a chat at its newest message, and sends messages including a blank one. It then shows a
 * forwarded thread as a card, opens the card's detail and the thread window, recalls a message,
 * and switches user. Every view is reached through the helpers in OpenChat.kt, which build each
 * started activity by hand from the recorded intent. The main looper is idled after each server
 * change.
 */
package com.ss.android.lark.feed.app

import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.lark.pb.basic.v1.Chatter
import com.bytedance.lark.sdk.ChatterServer
import com.bytedance.lark.sdk.MessageServer
import com.ss.android.lark.app.R
import com.ss.android.lark.chat.entity.message.content.TextContent
import com.ss.android.lark.main.app.MainActivity
import com.ss.android.lark.passport.signinsdk_api.account.TenantInfo
import com.ss.android.lark.passportc.api.SignInStandIn
import com.ss.android.lark.passportc.entity.UserSession
import com.ss.android.lark.threadwindow.ThreadWindowActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MessengerTabTest {
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun tabListsTheUsersChatsWhoseWindowOpensAtTheNewestAndShowsSentMessagesAndForwardedThreads() {
        // Two sessions are signed in; the rows expected first are 401's chats, and 402 is switched
        // to at the end.
        SignInStandIn.get().signIn(UserSession("401", TenantInfo("t1", "Acme")), UserSession("402", TenantInfo("t1", "Acme")))
        // Names chatter 403 "Ann"; the forwarded thread card is expected to read "Thread by Ann".
        ChatterServer.putChatter(Chatter("403", "", "", "", null).apply { name = "Ann" })
        val roadmap = MessageServer.createChat("Roadmap", listOf("401", "403"))
        (1..20).forEach { MessageServer.postMessage(roadmap.id, "403", "TEXT", "r$it", null) }
        val ops = MessageServer.createChat("Ops", listOf("401", "402", "403"))
        val root = MessageServer.postMessage(ops.id, "403", "TEXT", "Outage?", null)
        MessageServer.postReply(root.id, "401", "Fixed")
        // Only 402 belongs to Hiring, so it is expected in 402's list and not in 401's.
        MessageServer.createChat("Hiring", listOf("402"))
        idle()
        val app = Robolectric.buildActivity(MainActivity::class.java, Intent()).setup()
        val main = app.get()
        val feed = openMessengerTab(main)
        // Ops is listed before Roadmap, and its last entry is the root "Outage?", not the reply
        // "Fixed".
        assertEquals(listOf("Ops" to "Outage?", "Roadmap" to "r20"), feed.rows().map { it["name"] to it["last"] })

        val window = feed.tapChat(roadmap.id)
        val list = window.findViewById<RecyclerView>(R.id.chat_messages)
        // Re-reads the last visible position on each call, so it can be compared before and after
        // scrolling.
        val lastShown = { (list.layoutManager as LinearLayoutManager).findLastVisibleItemPosition() }
        // The window opens scrolled to the newest message, the adapter's last item.
        assertEquals(list.adapter!!.itemCount - 1, lastShown())
        list.scrollToPosition(0)
        idle()
        // The blank " " is sent between two real texts; the assertion below expects it not to
        // appear.
        listOf("first", " ", "second").forEach {
            window.findViewById<EditText>(R.id.chat_input).setText(it)
            window.findViewById<Button>(R.id.chat_send).performClick()
        }
        idle()
        val texts = window.messageListComponent.adapter.messages.map { (it.getMessageInfo().content as? TextContent)?.text }
        // The last three texts are r20, first and second, so the blank text added nothing. The
        // last visible item is the final one again, although the list was scrolled to 0 before
        // sending.
        assertEquals(listOf("r20", "first", "second", texts.size - 1), texts.takeLast(3) + lastShown())

        MessageServer.forwardThread(roadmap.id, "403", root.id)
        idle()
        // The forwarded thread arrives as the last row, and its card is that row's first child.
        val card = (list.findViewHolderForAdapterPosition(list.adapter!!.itemCount - 1)!!.itemView as ViewGroup).getChildAt(0)
        assertEquals("Thread by Ann", card.findViewById<TextView>(R.id.merge_forward_content).text.toString())
        val detail = window.tapForwardedThread()
        assertEquals(listOf("Outage?", "Fixed"), detail.detailView.shownMessages.map { (it.content as TextContent).text })
        detail.findViewById<TextView>(R.id.chat_thread_title).performClick()
        val thread = Robolectric.buildActivity(ThreadWindowActivity::class.java, shadowOf(detail).nextStartedActivity).setup().get()
        idle()
        assertEquals("Outage?", thread.findViewById<TextView>(R.id.thread_window_title).text.toString())
        val opsWindow = openMessengerTab(main).tapChat(ops.id)
        opsWindow.findViewById<EditText>(R.id.chat_input).setText("wrong chat, ignore")
        opsWindow.findViewById<Button>(R.id.chat_send).performClick()
        idle()
        // The call must return exactly one message from Ops, the one asked for at position 2;
        // deleting it changes Ops' last entry.
        MessageServer.deleteMessage(MessageServer.getMessages(ops.id, 2, 1).single().id)
        idle()
        // Roadmap's last entry is now the forwarded thread card's text.
        assertEquals(listOf("Ops" to "This message was recalled", "Roadmap" to "Thread by Ann"), openMessengerTab(main).rows().map { it["name"] to it["last"] })

        SignInStandIn.get().switchTo("402")
        idle()
        // After the switch only 402's chats are listed, Hiring and Ops.
        assertEquals(listOf("Hiring", "Ops"), openMessengerTab(main).rows().map { it["name"] })
        app.destroy()
    }
}
