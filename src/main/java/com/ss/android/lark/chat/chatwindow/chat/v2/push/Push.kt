/*
 * MessagePushAdapter registers itself as a listener on the MessageService and forwards to onPush
 * only pushed messages whose chat id equals the attached one, until detach. ChatContainer holds
 * one service and one such adapter together.
 */
package com.ss.android.lark.chat.chatwindow.chat.v2.push

import com.ss.android.lark.chat.entity.message.MessageInfo
import com.ss.android.lark.im.sdk.service.BottomBarViewControl
import com.ss.android.lark.im.sdk.service.MessageService

/** Passes the pushed messages of one chat on to the list. */
class MessagePushAdapter(private val service: MessageService, private val onPush: (MessageInfo) -> Unit) :
    BottomBarViewControl {
    private var chatId: String? = null

    /**
     * Registers only when no chat is attached, so switching chats changes the filter without
     * registering a second time.
     */
    fun attach(chatId: String) {
        if (this.chatId == null) service.addMessageListener(this)
        this.chatId = chatId
    }

    fun detach() {
        service.removeMessageListener(this)
        chatId = null
    }

    override fun onMessagePushed(info: MessageInfo) {
        if (info.message.chatId == chatId) onPush(info)
    }
}

/** Where a chat window gets its messages and pushes. */
class ChatContainer(private val messageSource: MessageService, private val pushDataHolder: MessagePushAdapter) {
    fun getMessageSource(): MessageService = messageSource
    fun getPushDataHolder(): MessagePushAdapter = pushDataHolder
}
