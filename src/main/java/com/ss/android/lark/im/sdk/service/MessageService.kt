/*
 * Declares the message contract: sending, retrying, resending, deleting, status updates and
 * reading messages and their info. There are several ways to send. sendMessage and
 * sendMessageInstance report a String through IGetDataCallback, while sendMessageWithMonitor and
 * sendMessageAsync report to a MonitorMessageSendCallback. Reads come as cached lookups,
 * synchronous maps or callback fetches keyed by message ID. Listeners are BottomBarViewControl
 * instances registered with addMessageListener and paired with removeMessageListener.
 */
package com.ss.android.lark.im.sdk.service

import com.bytedance.lark.pb.im.v1.PullMessageLinkMessagesResponse
import com.norriren.framework.callback.IGetDataCallback
import com.ss.android.lark.chat.core.model.entity.ChatMessageResponse
import com.ss.android.lark.chat.entity.message.Message
import com.ss.android.lark.chat.entity.message.MessageFoldDetail
import com.ss.android.lark.chat.entity.message.MessageInfo
import com.ss.android.lark.chat.entity.message.MessageParams
import com.ss.android.lark.chat.entity.message.SendStatus
import com.ss.android.lark.chat.service.impl.MonitorMessageSendCallback

import java.util.concurrent.Executor

import messagerange.MessageRangeResult
import messagestatus.MessageStatusResult

interface MessageService {

    fun sendMessageInstance(message: Message, callback: IGetDataCallback<String>)

    fun retryMessage(msg: Message.Params, callback: IGetDataCallback<String>)

    fun deleteMessage(messageId: String)

    fun clearMessages(cId: String)

    fun updateSendStatus(cId: String, status: SendStatus)

    fun resendMessage(msg: Message.Params, callback: IGetDataCallback<String>)

    fun getExecutor(): Executor

    /**
     * Returns the protobuf response directly rather than through a callback, so the caller waits
     * for the result.
     */
    fun pullLinkMessages(token: String, msgIdList: MutableList<String>, previewToken: String): PullMessageLinkMessagesResponse

    fun getMessageCount(chatId: String): Int

    /**
     * The callback map may itself be null, and its values are non-null, unlike getMessagesMap,
     * whose values may be null per ID.
     */
    fun fetchMessages(ids: MutableList<String>, callback: IGetDataCallback<MutableMap<String, Message>?>)

    fun getMessagesMap(ids: MutableList<String>): MutableMap<String, Message?>

    fun addMessageListener(listener: BottomBarViewControl)

    fun removeMessageListener(listener: BottomBarViewControl)

    fun getMessagesByIds(ids: MutableList<String>): MutableMap<String, Message?>

    fun getMessagesCached(ids: MutableList<String>): MutableMap<String, Message?>

    fun updateMessageFold(messageFold: Message, isSuperGroup: Boolean, foldDetail: MessageFoldDetail)

    fun fetchMessageInfos(ids: MutableList<String>, callback: IGetDataCallback<Map<String, MessageInfo>>)

    fun fetchMessageList(pullMessageParam: MessageListParam, callback: IGetDataCallback<MutableList<MessageInfo>>)

    fun getMessageInfo(id: String): MessageInfo?

    fun getMessageInfos(id: MutableList<String>): Map<String, MessageInfo>

    fun getMessage(messageId: String): Message?

    fun fetchMessagesMap(ids: MutableList<String>, callback: IGetDataCallback<MutableMap<String, Message>?>)

    /**
     * Requests count messages of the chat starting at startPosition, and the range comes back as a
     * MessageRangeResult.
     */
    fun fetchChatMessages(
        chatId: String,
        startPosition: Int,
        count: Int,
        callback: IGetDataCallback<MessageRangeResult>
    )

    fun deleteLocalMessages(chatId: String)

    fun sendMessageWithMonitor(message: MessageParams<*, *>, callback: MonitorMessageSendCallback)

    /**
     * Pulls only the listed positions of the chat and returns the response synchronously.
     */
    fun pullChatMessages(chatId: String, targetMsgPositions: List<Int>): ChatMessageResponse

    fun fetchMessageText(messageId: String, isSelf: Boolean, callback: IGetDataCallback<String>)

    fun fetchMessageStatus(param : MessageStatusParam, callback: IGetDataCallback<MessageStatusResult>)

    fun fetchMessageReadStatus(param: MessageReadParam, callback: IGetDataCallback<MessageStatusResult>)

    fun sendMessage(message: MessageParams<*, *>, callback: IGetDataCallback<String>)

    fun sendImages(chatId: String, imagePaths: MutableList<String>, keepOrigin: Boolean, callback: IGetDataCallback<String>)

    fun sendMessageAsync(message: MessageParams<*, *>, callback: MonitorMessageSendCallback)

    fun pullMessageResponse(pullMessageParam: PullMessageParam): ChatMessageResponse

}
