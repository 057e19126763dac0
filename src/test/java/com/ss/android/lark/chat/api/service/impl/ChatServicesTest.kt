/*
 * Checks IM services looked up through ServiceLocator against in-memory servers. The tests cover
 * chat creation and membership across a user switch, message translation, topic groups, and
 * chatter, bot and message lookups. Each test signs in two users, with 101 as the current one, and
 * only then runs ImModule.init, before any service is fetched.
 */
package com.ss.android.lark.chat.api.service.impl

import com.bytedance.lark.pb.basic.v1.Chatter
import com.bytedance.lark.sdk.ChatterServer
import com.bytedance.lark.sdk.MessageServer
import com.bytedance.lark.sdk.TranslateServer
import com.norriren.framework.callback.Entity.ErrorResult
import com.norriren.framework.callback.IGetDataCallback
import com.ss.android.lark.biz.im.api.BotsResponse
import com.ss.android.lark.chat.ImModule
import com.ss.android.lark.chat.api.service.IChatService
import com.ss.android.lark.chat.api.service.ITranslateService
import com.ss.android.lark.chat.entity.chat.Chat
import com.ss.android.lark.im.sdk.service.ChatterService
import com.ss.android.lark.im.sdk.service.MessageService
import com.ss.android.lark.im.sdk.service.TopicGroupService
import com.ss.android.lark.passport.signinsdk_api.account.TenantInfo
import com.ss.android.lark.passportc.api.SignInStandIn
import com.ss.android.lark.passportc.entity.UserSession
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import servicelocator.ServiceLocator
import translatedata.TranslateMessagesResult

@RunWith(RobolectricTestRunner::class)
class ChatServicesTest {
    /**
     * Fetches a service using the application as context. The !! fails the test at once if none is
     * registered.
     */
    private fun <T> service(type: Class<T>): T = ServiceLocator.getService(RuntimeEnvironment.getApplication(), type)!!

    /**
     * Runs a callback-style call and returns what onSuccess handed over. An error, or a callback
     * that arrives after call returns, yields null, so the callers' !! turns either case into a
     * failure.
     */
    private fun <T> result(call: (IGetDataCallback<T>) -> Unit): T? {
        var value: T? = null
        call(object : IGetDataCallback<T> {
            override fun onSuccess(data: T) { value = data }
            override fun onError(errorResult: ErrorResult) {}
        })
        return value
    }

    @Before
    fun signIn() {
        SignInStandIn.get().signIn(UserSession("101", TenantInfo("t1", "Acme")), UserSession("202", TenantInfo("t2", "Globex")))
        ImModule.init()
    }

    @Test
    fun chatServiceAnswersForTheCurrentUserAndFollowsASwitch() {
        val chats = service(IChatService::class.java)
        // The creator, 101, is placed ahead of the given member 303.
        val chat = result<Chat> { chats.createChatWithMembers("Plans", listOf("303"), null, 0, it) }!!
        assertEquals(listOf("101", "303"), chats.getChatById(chat.id)!!.memberIds)
        assertEquals(true, chats.getChatById(chat.id)!!.isMember)
        SignInStandIn.get().switchTo("202")
        // The same service answers for whoever is current. After the switch to 202, who is not a
        // member, isMember turns false.
        assertEquals(false, chats.getChatById(chat.id)!!.isMember)
    }

    @Test
    fun translatingAMessageReturnsTheServersTranslation() {
        val chat = MessageServer.createChat("Intl", listOf("101"))
        val message = MessageServer.postMessage(chat.id, "101", "TEXT", "hola", null)
        // putPhrase gives the server its "en" translation of "hola". The result maps each message
        // id to its translated text.
        TranslateServer.putPhrase("hola", "en", "hello")
        val translated = result<TranslateMessagesResult> {
            service(ITranslateService::class.java).translateMessages(listOf(message.id), ITranslateService.TranslateTriggerType.MANUAL,
                "en", emptyList(), chat.id, emptyMap(), false, it)
        }
        assertEquals(mapOf(message.id to "hello"), translated!!.translations)
    }

    @Test
    fun topicGroupComesWithItsChatAndOptionInfoWhenSyncedAndNullForAnEmptyId() {
        val chat = MessageServer.createChat("Topics", listOf("101"))
        MessageServer.putTopicGroup(chat.id, "tg-1")
        MessageServer.setAnnounceUnread(chat.id, true)
        val topics = service(TopicGroupService::class.java)
        // Passing true loads the group's chat together with its option info, so the announce flag
        // set above shows through.
        val group = topics.getTopicGroup(chat.id, true)!!
        assertEquals(listOf("tg-1", "Topics", true), listOf(group.id, group.chat!!.name, group.chat!!.chatOptionInfo.isAnnounceIsUnread))
        // With false the group comes back without its chat, and an empty chat id gives no group at
        // all.
        assertNull(topics.getTopicGroup(chat.id, false)!!.chat)
        assertNull(topics.getTopicGroup("", true))
    }

    @Test
    fun chattersByIdBotsInPagesOfTwentyAndMessagesById() {
        (1..25).forEach { i ->
            ChatterServer.putChatter(Chatter("bot%02d".format(i), null, null, "medal-$i", null).apply { name = "Bot $i"; is_bot = true; avatar_key = "avatar-$i" })
        }
        // The %02d format zero-pads the ids, so i = 3 gives bot03.
        val chatters = service(ChatterService::class.java)
        assertEquals("Bot 3", chatters.getChatter("bot03")!!.name)
        assertEquals("Bot 4", result<com.ss.android.lark.chat.entity.chatter.Chatter> { chatters.fetchChatterByAvatar("avatar-4", it) }!!.name)
        assertNull(chatters.getChatter(""))
        val firstPage = result<BotsResponse> { chatters.fetchBots(it) }!!
        // 25 bots with a page size of 20 leave 5 for a later page, so hasMore is true.
        assertEquals(20 to true, firstPage.botIds.size to firstPage.hasMore)
        val chat = MessageServer.createChat("Bots", listOf("101"))
        val message = MessageServer.postMessage(chat.id, "bot01", "TEXT", "beep", null)
        // getMessage reports the sender id the message was posted with.
        assertEquals("bot01", service(MessageService::class.java).getMessage(message.id)!!.fromId)
    }
}
