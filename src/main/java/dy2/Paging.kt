package dy2

import com.norriren.framework.callback.CallbackManager
import com.norriren.framework.callback.Entity.ErrorResult
import com.norriren.framework.callback.IGetDataCallback
import com.ss.android.lark.chat.core.model.MessageExecutor
import com.ss.android.lark.chat.core.model.MessageFetchScene
import com.ss.android.lark.chat.core.model.PageRequest
import com.ss.android.lark.chat.entity.chat.Chat
import com.ss.android.lark.chat.entity.message.MessageInfo
import com.ss.android.lark.im.sdk.service.MessageService
import messagerange.MessageRangeResult
import java.util.TreeMap

/** A loaded message at its position. */
class MessageItem(val info: MessageInfo) {
    val position: Int get() = info.message.position
}

/** Receives a loaded page, in position order, or the error. */
interface PageReceiver<I, D> {
    fun onPage(items: List<I>)
    fun onError(error: ErrorResult)
}

/** Shows that a page is loading. */
class LoadingHelper {
    var isLoading = false
        private set

    fun show() { isLoading = true }
    fun hide() { isLoading = false }
}

/**
 * The loaded messages of one chat by position. The next page starts after the last one held, the
 * previous page ends before the first; empty, there is neither (-1 and Int.MAX_VALUE).
 */
class MessageDataStore {
    private val items = TreeMap<Int, MessageItem>()

    @Synchronized
    fun add(list: List<MessageItem>) = list.forEach { items[it.position] = it }

    @Synchronized
    fun getItems(): List<MessageItem> = ArrayList(items.values)

    @Synchronized
    fun getNextPosition(): Int = if (items.isEmpty()) -1 else items.lastKey()

    @Synchronized
    fun getPrePosition(): Int = if (items.isEmpty()) Int.MAX_VALUE else items.firstKey()

    @Synchronized
    fun clear() = items.clear()
}

/**
 * Loads pages of one chat from the message service on the executor. A next page starts after the
 * request's position, a previous page ends before it; the first screen is the chat's last page.
 */
class MessageLoader(val source: MessageService, private val executor: MessageExecutor, private val chatId: String) {

    fun loadNext(request: PageRequest, receiver: PageReceiver<MessageItem, MessageInfo>) =
        executor.execute { load(request.position + 1, request.count, receiver) }

    fun loadPre(request: PageRequest, receiver: PageReceiver<MessageItem, MessageInfo>) = executor.execute {
        val end = request.position
        val start = Math.max(1, end - request.count)
        load(start, end - start, receiver)
    }

    fun loadAt(request: PageRequest, receiver: PageReceiver<MessageItem, MessageInfo>) = executor.execute {
        val start = if (request.scene == MessageFetchScene.FIRST_SCREEN) {
            Math.max(1, source.getMessageCount(chatId) - request.count + 1)
        } else {
            request.position
        }
        load(start, request.count, receiver)
    }

    private fun load(start: Int, count: Int, receiver: PageReceiver<MessageItem, MessageInfo>) {
        source.fetchChatMessages(chatId, start, count, object : IGetDataCallback<MessageRangeResult> {
            override fun onSuccess(data: MessageRangeResult) = receiver.onPage(data.messages.map { MessageItem(it) })
            override fun onError(errorResult: ErrorResult) = receiver.onError(errorResult)
        })
    }
}

/** Fetches the messages at positions the list misses and adds them to the store. */
class MessageFetcher(
    private val loader: MessageLoader,
    private val store: MessageDataStore,
    private val backgroundExecutor: MessageExecutor,
    private val workExecutor: MessageExecutor,
    private val callbackManager: CallbackManager,
    private val chat: Chat
) {
    fun fetchMissing(positions: List<Int>, callback: IGetDataCallback<Boolean>) {
        val wrapped = callbackManager.wrapAndAddGetDataCallback(callback)
        backgroundExecutor.execute {
            val response = loader.source.pullChatMessages(chat.id, positions)
            store.add(response.messages.map { MessageItem(it) })
            workExecutor.execute { wrapped.onSuccess(response.messages.isNotEmpty()) }
        }
    }
}
