/*
 * Robolectric tests that drive the chat window against the in-process message server. They cover
 * message paging, image error reports, message actions, keyboard plugins, and the title, banner
 * and tab views. Each test signs in user "101" through the @Before hook, builds a chat with
 * chat(), opens it with open(), and then asserts on the adapter's messages, the reported errors,
 * handler side effects or the inflated views. The main looper is idled after every post or load so
 * that queued work lands before the assertions run.
 */
package com.ss.android.lark.chat.chatwindow

import android.graphics.Bitmap
import android.os.Looper
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import banner.BannerData
import com.bytedance.lark.sdk.ImageServer
import com.bytedance.lark.sdk.MessageServer
import com.ss.android.lark.app.R
import com.ss.android.lark.appreciablelib.AppreciableKit
import com.ss.android.lark.biz.im.api.extension.ImExtensionType
import com.ss.android.lark.biz.im.api.extension.message.MessageActionHandler
import com.ss.android.lark.biz.im.api.extension.message.MessageActionHandlerProvider
import com.ss.android.lark.biz.im.extension.chat_window.banner.BannerType
import com.ss.android.lark.chat.entity.chat.ChatTab
import com.ss.android.lark.chat.entity.message.MessageInfo
import com.ss.android.lark.feed.app.openChatFromTab
import com.ss.android.lark.im.base.ExtensionRegistry
import com.ss.android.lark.keyboard.keyboard2.KeyboardPlugin
import com.ss.android.lark.passport.signinsdk_api.account.TenantInfo
import com.ss.android.lark.passportc.api.SignInStandIn
import com.ss.android.lark.passportc.entity.UserSession
import ij3.FeatureGate
import im.chat.window.ChatTabProvider
import keyboardcontrol.PluginHolder
import of2.MessageHandler
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ChatWindowActivityTest {
    /**
     * Handler picked by class for action 901; it appends each message id it handles to the shared
     * pinned list.
     */
    class Pin : MessageHandler {
        override fun handle(message: MessageInfo) { pinned += message.id }
    }

    /**
     * Handler for action 902; it records handled ids in flagged, so the test can show that this
     * one was not run.
     */
    class Flag : MessageHandler {
        override fun handle(message: MessageInfo) { flagged += message.id }
    }

    /**
     * Nothing shown clears these lists, so tests filter them by their own message id instead of
     * comparing whole lists.
     */
    companion object {
        val pinned = ArrayList<String>()
        val flagged = ArrayList<String>()
    }

    /**
     * Runs before each test, so every chat created and window opened is seen by user "101".
     */
    @Before
    fun signIn() = SignInStandIn.get().signIn(UserSession("101", TenantInfo("t1", "Acme")))

    /**
     * Creates a chat named "Design" with users 101 and 202 and posts count text messages "m1" to
     * "m<count>" from 202. A count of 0 gives an empty chat, since 1..0 is an empty range.
     */
    private fun chat(count: Int): String {
        val chat = MessageServer.createChat("Design", listOf("101", "202"))
        (1..count).forEach { MessageServer.postMessage(chat.id, "202", "TEXT", "m$it", null) }
        // Delivers the posted messages before any window opens, so its first load sees all of
        // them.
        shadowOf(Looper.getMainLooper()).idle()
        return chat.id
    }

    /** Opens the chat from the Messenger tab; a position to show is given by intent. */
    private fun open(chatId: String, position: Int = -1): ChatWindowActivity {
        // The default of -1 opens through the Messenger tab, which carries no position; any
        // position of 0 or more goes into the intent instead.
        if (position < 0) return openChatFromTab(chatId)
        val intent = ChatWindowActivity.intent(RuntimeEnvironment.getApplication(), chatId)
            .putExtra(ChatWindowActivity.EXTRA_POSITION, position)
        // setup() runs create, start and resume, and the idle after it lets the first page load.
        val activity = Robolectric.buildActivity(ChatWindowActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /**
     * Positions of the messages the adapter currently holds, in display order, so gaps between
     * loaded pages show up in the list.
     */
    private fun ChatWindowActivity.positions() = messageListComponent.adapter.messages.map { it.position }

    @Test
    fun pagesOfFifteenLoadAroundTheFirstScreenAndMissingPositionsAreFetched() {
        val chatId = chat(40)
        val window = open(chatId)
        // With 40 messages the first screen holds the newest page of 15, positions 26 to 40.
        assertEquals((26..40).toList(), window.positions())
        window.messageListComponent.loadPre()
        shadowOf(Looper.getMainLooper()).idle()
        // loadPre puts the 15 before the oldest loaded message in front: 11 to 25 join, giving 11
        // to 40.
        assertEquals((11..40).toList(), window.positions())

        // Asking for position 1 starts at the oldest message, so the page is 1 to 15.
        val atStart = open(chatId, 1)
        assertEquals((1..15).toList(), atStart.positions())
        atStart.messageListComponent.loadMore()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals((1..30).toList(), atStart.positions())
        // Fetches 3 messages from position 35 (35, 36, 37) and appends them after 30, leaving 31
        // to 34 unloaded.
        atStart.messageListComponent.loadMessages(35, 3)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals((1..30).toList() + (35..37), atStart.positions())
    }

    @Test
    fun failedImageIsReportedOnceAfterDelayAndALaterSuccessAs101() {
        // The gate is turned on before the window opens.
        FeatureGate.setEnabled("lark.image.err.detect", true)
        val chatId = chat(0)
        val broken = MessageServer.postMessage(chatId, "202", "IMAGE", null, "key-broken")
        val late = MessageServer.postMessage(chatId, "202", "IMAGE", null, "key-late")
        val window = open(chatId)
        // Only "key-late" gets a bitmap, and only after the window has opened; "key-broken" never
        // has one.
        ImageServer.putImage("key-late", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888))
        // Rebinds the rows so the late image is requested again.
        window.messageListComponent.notifyDataChange()
        // Advances the looper clock by 1600 ms and runs the delayed tasks that fall due within it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600))
        // Reports for other messages may be present, so only the two ids are kept; sorting by code
        // makes the order of reporting irrelevant.
        val codes = AppreciableKit.getInstance().reportedErrors
            .filter { it.extra?.get("message_id") in listOf(broken.id, late.id) }
            .map { it.extra!!["message_id"] to it.errorCode }.sortedBy { it.second }
        // Exactly two entries are expected: 101 for the late image and 404 for the broken one, one
        // report each.
        assertEquals(listOf(late.id to 101, broken.id to 404), codes)
    }

    @Test
    fun messageActionsRegisterTheirHandlersByClassAndRunTheChosenOne() {
        // The provider maps action ids to handlers, and each handler yields a pair of a class and
        // an instance of it.
        ExtensionRegistry.register(ImExtensionType.MESSAGE_ACTION_HANDLER_PROVIDER, MessageActionHandlerProvider {
            mapOf(901 to MessageActionHandler<Pin> { Pin::class.java to Pin() }, 902 to MessageActionHandler<Flag> { Flag::class.java to Flag() })
        })
        val chatId = chat(1)
        val window = open(chatId)
        val id = window.messageListComponent.adapter.messages.single().id
        // Selects the handler by the Pin class, not by action id.
        window.runMessageAction(id, Pin::class.java)
        assertEquals(listOf(id), pinned.filter { it == id })
        assertEquals(emptyList<String>(), flagged.filter { it == id })
    }

    @Test
    fun registeredPluginsShowOnTheKeyboard() {
        val window = open(chat(2))
        // The plugin's title becomes the text of the first Button in the plugin row.
        window.chatKeyboard.registerPlugin("poll", PluginHolder(object : KeyboardPlugin { override fun getTitle() = "Poll" }))
        assertEquals("Poll", (window.findViewById<LinearLayout>(R.id.chat_plugins).getChildAt(0) as Button).text)
    }

    @Test
    fun titleBannerAndTabsShowWhatTheChatGivesThem() {
        // A PIN tab provider whose action title is built from the chat in the jump context;
        // getTabItem and createTabPermission throw if called.
        ExtensionRegistry.register(ImExtensionType.CHAT_TAB_PROVIDER, object : ChatTabProvider {
            override fun createTabView(context: android.content.Context, chat: com.ss.android.lark.chat.entity.chat.Chat, data: MutableList<ChatTab>) = null
            override fun createTabAction(context: ChatTabProvider.ChatJumpTabContext) = object : ChatTabProvider.ChatTabAction {
                override fun getTabItem() = throw UnsupportedOperationException()
                override fun clickAction(): () -> Unit = {}
                override fun secondaryClickAction(): () -> Unit = {}
                override fun getTitle() = "Pins of ${context.chat.name}"
            }
            override fun createTabPermission(context: ChatTabProvider.ChatJumpTabContext) = throw UnsupportedOperationException()
            override fun createTabItem(chatId: String, chatTab: ChatTab) = null
            override fun type() = ChatTab.ChatTabType.PIN
        })
        // chat(0) gives the chat named "Design" with no messages.
        val window = open(chat(0))
        window.showBanner(BannerType.NOTICE, BannerData("Welcome"))
        val banner = window.findViewById<android.view.ViewGroup>(R.id.chat_banner).getChildAt(0) as TextView
        val tab = window.findViewById<LinearLayout>(R.id.chat_tabs).getChildAt(0) as TextView
        // The expected values are the chat name as title, the banner data's text, and "Pins of "
        // followed by the chat name.
        assertEquals(listOf("Design", "Welcome", "Pins of Design"),
            listOf(window.findViewById<TextView>(R.id.chat_title).text, banner.text, tab.text).map { it.toString() })
    }
}
