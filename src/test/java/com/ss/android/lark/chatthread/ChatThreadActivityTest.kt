/*
 * Robolectric test that follows a thread from the chat window into ChatThreadActivity. It seeds a
 * root message with two replies, taps the root's row, and builds the thread activity from the
 * intent that the tap recorded. It then checks the nested fragments, the injected services, the
 * thread's messages, the page title, and a reply sent from the thread's input.
 */
package com.ss.android.lark.chatthread

import android.os.Looper
import android.widget.Button
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.lark.sdk.MessageServer
import com.ss.android.lark.app.R
import com.ss.android.lark.chat.api.service.IChatService
import com.ss.android.lark.chat.entity.message.content.TextContent
import com.ss.android.lark.feed.app.openChatFromTab
import com.ss.android.lark.im.sdk.service.MessageService
import com.ss.android.lark.passport.signinsdk_api.account.TenantInfo
import com.ss.android.lark.passportc.api.SignInStandIn
import com.ss.android.lark.passportc.entity.UserSession
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import servicelocator.ServiceLocator

@RunWith(RobolectricTestRunner::class)
class ChatThreadActivityTest {
    @Test
    fun threadOpenedFromTheChatWindowShowsItsMessagesAndTakesAReply() {
        SignInStandIn.get().signIn(UserSession("101", TenantInfo("t1", "Acme")))
        val chat = MessageServer.createChat("Design", listOf("101", "202"))
        val root = MessageServer.postMessage(chat.id, "202", "TEXT", "Ship it?", null)
        MessageServer.postReply(root.id, "101", "Yes")
        MessageServer.postReply(root.id, "202", "Friday")
        val window = openChatFromTab(chat.id)
        // The root is the chat's only top-level message, so it sits at adapter position 0; !!
        // throws if that row has no view holder.
        window.findViewById<RecyclerView>(R.id.chat_messages).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Robolectric records the started intent without launching it, so the thread activity is
        // built from that intent by hand.
        val intent = shadowOf(window).nextStartedActivity

        val page = Robolectric.buildActivity(ChatThreadActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // single() requires exactly one fragment in the activity and exactly one child fragment
        // inside the container.
        val container = page.supportFragmentManager.fragments.single() as ChatThreadContainerFragment
        val thread = container.childFragmentManager.fragments.single() as ChatThreadFragment
        val app = RuntimeEnvironment.getApplication()
        // assertSame requires the fragments to hold the very instances the service locator returns
        // for the application.
        assertSame(ServiceLocator.getService(app, IChatService::class.java), container.chatService)
        assertSame(ServiceLocator.getService(app, MessageService::class.java), thread.messageService)
        val adapter = thread.contentAdapter as ThreadMessageAdapter
        // The root is listed first, followed by its replies in the order they were posted.
        assertEquals(listOf("Ship it?", "Yes", "Friday"), adapter.messages.map { (it.content as TextContent).text })
        assertEquals("Design", page.title)

        page.findViewById<EditText>(R.id.chat_thread_input).setText("On it")
        page.findViewById<Button>(R.id.chat_thread_send).performClick()
        // Idling delivers the sent reply before the list is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("Ship it?", "Yes", "Friday", "On it"), adapter.messages.map { (it.content as TextContent).text })
        val rootRow = page.findViewById<RecyclerView>(R.id.chat_thread_messages).findViewHolderForAdapterPosition(0) as ThreadMessageAdapter.Holder
        // Three replies: the two seeded ones plus "On it".
        assertEquals("3 replies", rootRow.replyCount.replyTv.text.toString())
    }
}
