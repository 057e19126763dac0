package com.ss.android.lark.feed.app

import android.os.Bundle
import android.widget.ListView
import android.widget.SimpleAdapter
import androidx.fragment.app.FragmentActivity
import app.alviria.ReplyThreadMergeForwardCard
import com.bytedance.lark.sdk.MessageServer
import com.ss.android.lark.app.R
import com.ss.android.lark.chat.ImModule
import com.ss.android.lark.chat.api.service.IChatService
import com.ss.android.lark.chat.chatwindow.ChatWindowActivity
import com.ss.android.lark.chat.entity.chat.Chat
import com.ss.android.lark.chat.entity.message.Message
import com.ss.android.lark.chat.entity.message.content.ImageContent
import com.ss.android.lark.chat.entity.message.content.MergeForwardContent
import com.ss.android.lark.chat.entity.message.content.TextContent
import com.ss.android.lark.utils.LarkContext
import servicelocator.ServiceLocator

/**
 * The Messenger tab's page: the signed-in user's chats by name, each with its last message; a tap
 * opens the chat. Read again each time the page shows, so after a user switch it shows the new
 * user's chats.
 */
class FeedActivity : FragmentActivity() {
    private lateinit var list: ListView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.feed_activity)
        ImModule.init()
        list = findViewById(R.id.feed_chats)
    }

    override fun onResume() {
        super.onResume()
        val chatService = ServiceLocator.getService(LarkContext.getApplication(), IChatService::class.java) ?: return
        val rows = userChats(chatService).map { mapOf("id" to it.id, "name" to it.name, "last" to summary(chatService.getLastMessage(it.id))) }
        list.adapter = SimpleAdapter(this, rows, android.R.layout.simple_list_item_2, arrayOf("name", "last"), intArrayOf(android.R.id.text1, android.R.id.text2))
        list.setOnItemClickListener { _, _, position, _ -> startActivity(ChatWindowActivity.intent(this, rows[position]["id"]!!)) }
    }

    private fun summary(message: Message?): String {
        val content = message?.content
        return when {
            message != null && message.messageStatus != Message.Status.NORMAL -> getString(R.string.im_message_recalled)
            content is TextContent -> content.text
            content is ImageContent -> getString(R.string.im_message_image)
            content is MergeForwardContent -> ReplyThreadMergeForwardCard(this).getTitle(content)
            else -> ""
        }
    }

    companion object {
        /**
         * The signed-in user's chats by name. The chat service has no call that lists chats: the
         * server names them, the service gives them as this user sees them.
         */
        @JvmStatic
        fun userChats(chatService: IChatService): List<Chat> =
            chatService.syncGetChatsByIds(MessageServer.getChats().map { it.id }).values.filter { it.isMember }.sortedBy { it.name }
    }
}
