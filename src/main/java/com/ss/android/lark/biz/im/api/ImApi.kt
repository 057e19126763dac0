package com.ss.android.lark.biz.im.api

import com.norriren.framework.callback.IGetDataCallback
import com.ss.android.lark.chat.core.model.entity.ChatMessageResponse
import com.ss.android.lark.chat.entity.chat.Chat
import com.ss.android.lark.chat.entity.message.MessageInfo
import dy2.MessageItem
import dy2.PageReceiver

/** Loads a chat's messages page by page. */
interface MessageListRepository {
    fun canLoadMore(): Boolean
    fun canLoadPre(): Boolean
    fun loadFirstPage(callback: IGetDataCallback<ChatMessageResponse>)
    fun loadNextPage(receiver: PageReceiver<MessageItem, MessageInfo>)
    fun loadPrePage(receiver: PageReceiver<MessageItem, MessageInfo>)
    fun fetchMissingMessages(missingPositions: List<Int>, callback: IGetDataCallback<Boolean>)
    fun loadPageAt(position: Int, fromServer: Boolean, receiver: PageReceiver<MessageItem, MessageInfo>)
}

/** Told of events on a message of the list. */
interface MessageEventListener {
    fun onMessageEvent(messageId: String)
}

/** May drop a message before the list shows it. */
fun interface MessageInterceptor {
    fun intercept(info: MessageInfo): Boolean
}

/** Settings of one message list. */
data class MessageListParams(val chatId: String, val pageSize: Int)

/** Gives messages to the list. */
interface MessageProvider

/** Sends messages into the chat. */
interface MessageSender {
    fun sendText(text: String)
}

/** May veto a change of the chat. */
fun interface ChatInterceptor {
    fun intercept(chat: Chat): Boolean
}

/** An app of the open platform bound to a chat. */
class OpenApp(val appId: String)

/** One page of bots. */
class BotsResponse(val botIds: List<String>, val hasMore: Boolean)

/** How a chatter's name is shown. */
enum class ChatterNameDisplayRule { NAME, ALIAS_FIRST }

/** The QR code of a chat. */
class ChatQRCodeInfoResponse(val token: String)

/** Images of a chat's history. */
class ImageHistoryResponse(val messageIds: List<String>) {
    enum class Direction { BEFORE, AFTER }
    enum class ResourceType { IMAGE, VIDEO }
}

/** Whom a chat's profile is shown to. */
enum class ProfileSource { DEFAULT, SEARCH }
