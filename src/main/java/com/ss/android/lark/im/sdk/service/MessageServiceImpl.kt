/*
 * Works against MessageServer on behalf of one user: every send posts a message authored by
 * userId, and every read parses the stored server message through MessageParser anew. The
 * constructor registers the instance for pushes, and each push is parsed and then handed to every
 * added listener on the UI executor. An IllegalArgumentException thrown while sending becomes
 * error 404, and read-state queries always fail with 501.
 */
package com.ss.android.lark.im.sdk.service

import com.bytedance.lark.pb.im.v1.PullMessageLinkMessagesResponse
import com.bytedance.lark.sdk.MessageServer
import com.norriren.framework.callback.Entity.ErrorResult
import com.norriren.framework.callback.IGetDataCallback
import com.norriren.framework.callback.UICallbackExecutor
import com.ss.android.lark.chat.core.model.entity.ChatMessageResponse
import com.ss.android.lark.chat.entity.message.Message
import com.ss.android.lark.chat.entity.message.MessageFoldDetail
import com.ss.android.lark.chat.entity.message.MessageInfo
import com.ss.android.lark.chat.entity.message.MessageParams
import com.ss.android.lark.chat.entity.message.SendStatus
import com.ss.android.lark.chat.entity.message.content.ImageContent
import com.ss.android.lark.chat.entity.message.content.TextContent
import com.ss.android.lark.chat.service.impl.MonitorMessageSendCallback
import com.ss.android.lark.parser.internal.ChatParser
import com.ss.android.lark.parser.internal.MessageParser
import messagerange.MessageRangeResult
import messagestatus.MessageStatusResult
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executor

/**
 * The IM SDK's message service over the messaging server for the signed-in user: sends as that
 * user, reads messages by id or position and hands the server's pushes to the listeners on the UI
 * thread. Send states are kept here until cleared.
 */
class MessageServiceImpl(private val userId: String) : MessageService, MessageServer.PushListener {
    /**
     * Copy-on-write, so a push delivered on the UI executor iterates a snapshot that concurrent
     * adds or removes do not disturb.
     */
    private val listeners = CopyOnWriteArrayList<BottomBarViewControl>()
    /**
     * Keyed by the id passed to updateSendStatus. clearMessages and deleteLocalMessages each
     * remove one key.
     */
    private val sendStatus = ConcurrentHashMap<String, SendStatus>()

    init {
        // Registering in init means pushes can arrive as soon as the constructor has run.
        MessageServer.addPushListener(this)
    }

    override fun onMessagePushed(message: com.bytedance.lark.pb.basic.v1.Message) {
        // Parsing happens on the thread that delivered the push; only the listener calls move to
        // the UI executor.
        val info = MessageParser.parseMessage(message)
        UICallbackExecutor.execute { listeners.forEach { it.onMessagePushed(info) } }
    }

    /**
     * Only text and the first image key are forwarded, so any other content posts with both null.
     * The server's new message id is the result.
     */
    private fun post(chatId: String, type: Message.Type, content: Any?): String {
        val text = (content as? TextContent)?.text
        val imageKey = (content as? ImageContent)?.imageSet?.firstOrNull()?.key
        return MessageServer.postMessage(chatId, userId, type.name, text, imageKey).id
    }

    /**
     * An IllegalArgumentException from the server becomes error 404 with its message, while any
     * other exception reaches the caller.
     */
    private fun send(params: MessageParams<*, *>, callback: IGetDataCallback<String>) = try {
        callback.onSuccess(post(params.chatId, params.type, params.content))
    } catch (e: IllegalArgumentException) {
        callback.onError(ErrorResult(404, e.message))
    }

    private fun info(id: String): MessageInfo? = MessageServer.getMessage(id)?.let { MessageParser.parseMessage(it) }

    /**
     * Every requested id stays a key, with null for a missing message, and a repeated id keeps one
     * entry.
     */
    private fun messages(ids: List<String>): MutableMap<String, Message?> = ids.associateWith { info(it)?.message }.toMutableMap()

    /**
     * Same path as send, but takes the chat, type and content from an existing Message.
     */
    override fun sendMessageInstance(message: Message, callback: IGetDataCallback<String>) = try {
        callback.onSuccess(post(message.chatId, message.type, message.content))
    } catch (e: IllegalArgumentException) {
        callback.onError(ErrorResult(404, e.message))
    }
    override fun sendMessage(message: MessageParams<*, *>, callback: IGetDataCallback<String>) = send(message, callback)
    override fun sendMessageAsync(message: MessageParams<*, *>, callback: MonitorMessageSendCallback) = send(message, callback)
    override fun sendMessageWithMonitor(message: MessageParams<*, *>, callback: MonitorMessageSendCallback) = send(message, callback)
    /**
     * Posts one image message per path, using the path as image key, and calls onSuccess once per
     * posted id. A failure ends the loop, so images already posted stay posted and onError follows
     * their successes.
     */
    override fun sendImages(chatId: String, imagePaths: MutableList<String>, keepOrigin: Boolean, callback: IGetDataCallback<String>) = try {
        imagePaths.forEach { callback.onSuccess(MessageServer.postMessage(chatId, userId, Message.Type.IMAGE.name, null, it).id) }
    } catch (e: IllegalArgumentException) {
        callback.onError(ErrorResult(404, e.message))
    }
    override fun retryMessage(msg: Message.Params, callback: IGetDataCallback<String>) = resendMessage(msg, callback)
    /**
     * Posts nothing: succeeds with the same id when the server still holds the message, and
     * otherwise fails with 404.
     */
    override fun resendMessage(msg: Message.Params, callback: IGetDataCallback<String>) =
        if (info(msg.id) != null) callback.onSuccess(msg.id) else callback.onError(ErrorResult(404, "no message ${msg.id}"))
    override fun deleteMessage(messageId: String) = MessageServer.deleteMessage(messageId)
    override fun clearMessages(cId: String) { sendStatus.remove(cId) }
    override fun updateSendStatus(cId: String, status: SendStatus) { sendStatus[cId] = status }
    /**
     * Runs each task through UICallbackExecutor, the same executor that delivers pushes.
     */
    override fun getExecutor(): Executor = Executor { UICallbackExecutor.execute(it) }
    override fun pullLinkMessages(token: String, msgIdList: MutableList<String>, previewToken: String) =
        PullMessageLinkMessagesResponse(msgIdList.mapNotNull { MessageServer.getMessage(it) })
    override fun getMessageCount(chatId: String): Int = MessageServer.getMessageCount(chatId)
    /**
     * Missing ids are left out here, unlike getMessagesMap, which keeps them with null.
     */
    override fun fetchMessages(ids: MutableList<String>, callback: IGetDataCallback<MutableMap<String, Message>?>) =
        callback.onSuccess(ids.mapNotNull { info(it)?.message }.associateBy { it.id }.toMutableMap())
    override fun fetchMessagesMap(ids: MutableList<String>, callback: IGetDataCallback<MutableMap<String, Message>?>) = fetchMessages(ids, callback)
    override fun getMessagesMap(ids: MutableList<String>) = messages(ids)
    override fun getMessagesByIds(ids: MutableList<String>) = messages(ids)
    override fun getMessagesCached(ids: MutableList<String>) = messages(ids)
    override fun getMessage(messageId: String): Message? = info(messageId)?.message
    override fun getMessageInfo(id: String): MessageInfo? = info(id)
    /**
     * Missing ids are dropped, and entries are keyed by the parsed message's own id.
     */
    override fun getMessageInfos(id: MutableList<String>): Map<String, MessageInfo> = id.mapNotNull { info(it) }.associateBy { it.id }
    override fun fetchMessageInfos(ids: MutableList<String>, callback: IGetDataCallback<Map<String, MessageInfo>>) = callback.onSuccess(getMessageInfos(ids))
    override fun updateMessageFold(messageFold: Message, isSuperGroup: Boolean, foldDetail: MessageFoldDetail) {}
    override fun fetchMessageList(pullMessageParam: MessageListParam, callback: IGetDataCallback<MutableList<MessageInfo>>) = callback.onSuccess(
        MessageServer.getMessages(pullMessageParam.chatId, pullMessageParam.startPosition, pullMessageParam.count).map { MessageParser.parseMessage(it) }.toMutableList())
    override fun fetchChatMessages(chatId: String, startPosition: Int, count: Int, callback: IGetDataCallback<MessageRangeResult>) =
        callback.onSuccess(MessageRangeResult(MessageServer.getMessages(chatId, startPosition, count).map { MessageParser.parseMessage(it) }))
    override fun deleteLocalMessages(chatId: String) { sendStatus.remove(chatId) }
    override fun pullChatMessages(chatId: String, targetMsgPositions: List<Int>): ChatMessageResponse = ChatMessageResponse(
        ChatParser.parseChat(MessageServer.getChat(chatId)),
        targetMsgPositions.sorted().flatMap { MessageServer.getMessages(chatId, it, 1) }.map { MessageParser.parseMessage(it) })
    override fun pullMessageResponse(pullMessageParam: PullMessageParam) = pullChatMessages(pullMessageParam.chatId, pullMessageParam.positions)
    override fun fetchMessageText(messageId: String, isSelf: Boolean, callback: IGetDataCallback<String>) {
        val content = info(messageId)?.content
        // Only text content produces a result; an image, another kind of content or a missing
        // message gives 404.
        if (content is TextContent) callback.onSuccess(content.text) else callback.onError(ErrorResult(404, "no text in $messageId"))
    }
    override fun fetchMessageStatus(param: MessageStatusParam, callback: IGetDataCallback<MessageStatusResult>) =
        callback.onError(ErrorResult(501, "read state is not kept by the server"))
    override fun fetchMessageReadStatus(param: MessageReadParam, callback: IGetDataCallback<MessageStatusResult>) =
        callback.onError(ErrorResult(501, "read state is not kept by the server"))
    /**
     * A listener added twice is called twice per push, and remove drops one occurrence.
     */
    override fun addMessageListener(listener: BottomBarViewControl) { listeners.add(listener) }
    override fun removeMessageListener(listener: BottomBarViewControl) { listeners.remove(listener) }
}
