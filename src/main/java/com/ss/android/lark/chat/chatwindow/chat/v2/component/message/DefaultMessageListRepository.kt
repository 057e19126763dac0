/*
 * Supplies the chat window's message list: it loads the first page, pages forward and backward,
 * loads a page at a given position and fetches missing positions. The paging checks compare the
 * data store's next and previous positions with the positions of the chat held in the LiveData.
 * The chat bundle picks one of two first-page paths. One sends a preload request and unwraps its
 * FetchResult through FirstPageWrappedCallback. The other blocks on an IO call and unwraps the
 * returned Result inline. Both paths build their request from a replaceable bottom bar provider,
 * which falls back to a default instance.
 */
package com.ss.android.lark.chat.chatwindow.chat.v2.component.message

import androidx.lifecycle.LiveData
import com.norriren.framework.callback.CallbackManager
import com.norriren.framework.callback.Entity.ErrorResult
import com.norriren.framework.callback.IGetDataCallback
import com.ss.android.lark.biz.im.api.MessageListRepository
import com.ss.android.lark.chat.chatwindow.chat.perload.PreloadManager
import com.ss.android.lark.chat.chatwindow.chat.v2.push.ChatContainer
import com.ss.android.lark.chat.core.model.ChannelDataFetcherStrategy
import com.ss.android.lark.chat.core.model.MessageExecutor
import com.ss.android.lark.chat.core.model.MessageFetchScene
import com.ss.android.lark.chat.core.model.MessagePageConfig
import com.ss.android.lark.chat.core.model.PageLoader
import com.ss.android.lark.chat.core.model.PageRequest
import com.ss.android.lark.chat.core.model.entity.ChatMessageResponse
import com.ss.android.lark.chat.entity.chat.Chat
import com.ss.android.lark.chat.entity.message.MessageInfo
import com.ss.android.lark.log.Log
import com.ss.android.lark.utils.statistics.PerfLog
import dy2.MessageDataStore
import dy2.MessageFetcher
import dy2.MessageItem
import dy2.MessageLoader
import dy2.PageReceiver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import be2.ChatBundle
import tz2.FetchResult
import kotlin.LazyThreadSafetyMode

/**
 * Each paging method builds a fresh request on every call. Only the fetcher is created lazily, so
 * the LiveData must hold a chat by the first fetchMissingMessages call.
 */
class DefaultMessageListRepository(
    private val dataStore: MessageDataStore,
    private val chatContainer: ChatContainer,
    private val chatBundle: ChatBundle,
    backgroundExecutor: MessageExecutor,
    workExecutor: MessageExecutor,
    callbackManager: CallbackManager,
    private val chatId: String,
    private val currentChatLiveData: LiveData<Chat>,
    /**
     * 初次加载时需要跳转到的消息定位
     * */
    private val showPosition: Int,
) : MessageListRepository {

    /**
     * Converts the preload callback into the caller's typed callback. A failed result, or data
     * that is not a ChatMessageResponse, becomes onError with a logged message, and errors pass
     * through unchanged.
     */
    class FirstPageWrappedCallback(private val callback: IGetDataCallback<ChatMessageResponse>) :
        IGetDataCallback<FetchResult<Any>> {
        override fun onSuccess(result: FetchResult<Any>) {
            // Closes the timing span opened in loadFirstPageV1 before the result is checked.
            // Successes and failed results both end it here, but the onError path below never ends
            // it.
            PerfLog.end("chat_fetch_first_page_data", "")
            if (!result.isSuccess) {
                val errMsg = "load first page error:${result.message}"
                Log.e("ChatWindowLog", errMsg)
                callback.onError(ErrorResult.Builder.newBuilder().message(errMsg).build())
                return
            } else if (result.data !is ChatMessageResponse) {
                Log.e(
                    "ChatWindowLog",
                    "load first page error, result data is not ChatMessageResponse"
                )
                callback.onError(
                    ErrorResult.Builder.newBuilder()
                        .message("load first page error, result data is not ChatMessageResponse").build()
                )
                return
            }
            callback.onSuccess(result.data)
        }

        override fun onError(err: ErrorResult) {
            callback.onError(err)
        }
    }

    /**
     * Kept so setProvider can fall back to it. Because of that fallback, provider is never null.
     */
    private val defaultProvider: BottomBarViewControl = DefaultBottomBarViewControl()
    private var provider: BottomBarViewControl = defaultProvider
    /**
     * The current chat is read only on first access. If the LiveData is empty at that moment,
     * error throws IllegalStateException. Because the initializer failed, the next access runs it
     * again.
     */
    private val fetcher: MessageFetcher by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        MessageFetcher(
            loader,
            dataStore,
            backgroundExecutor,
            workExecutor,
            callbackManager,
            currentChatLiveData.value ?: error("current chat == null")
        )
    }
    /**
     * Declared after fetcher but read only inside fetcher's lazy block. That block runs after
     * construction, so loader is already assigned when it is read.
     */
    private val loader = MessageLoader(
        chatContainer.getMessageSource(),
        workExecutor,
        chatId
    )

    /**
     * True only while the next position is non-negative and below the chat's
     * lastVisibleMessagePosition. With no chat the bound becomes -1, so the result is false.
     * Example: next 40 with bound 50 gives true, while next 50 gives false.
     */
    override fun canLoadMore(): Boolean {
        val position = dataStore.getNextPosition()
        return position >= 0 && position < (currentChatLiveData.value?.lastVisibleMessagePosition
            ?: -1)
    }

    /**
     * Needs a chat, and a previous position that is more than one above firstMessagePosition,
     * positive and not Int.MAX_VALUE. Example: with firstMessagePosition 0, previous position 1
     * gives false and 2 gives true.
     */
    override fun canLoadPre(): Boolean {
        val position = dataStore.getPrePosition()
        val chat = currentChatLiveData.value ?: return false
        return position > chat.firstMessagePosition + 1
                && position > 0
                && position != Int.MAX_VALUE
    }

    /**
     * The V2 path blocks the calling thread until data returns. V1 answers through the preload
     * callback.
     */
    override fun loadFirstPage(callback: IGetDataCallback<ChatMessageResponse>) {
        if (!chatBundle.usePreloadV2()) {
            loadFirstPageV1(callback)
        } else {
            Log.i("ChatLauncherV2", "fetch chat window list data use preload v2")
            loadFirstPageV2(callback)
        }
    }

    override fun loadNextPage(receiver: PageReceiver<MessageItem, MessageInfo>) {
        // The position is passed as a lambda, so the store is read when the page loader calls it
        // rather than when the request is built.
        val pageLoader = PageRequest(PageLoader.PositionProvider {
            dataStore.getNextPosition()
        }, MessagePageConfig.DEFAULT)
        loader.loadNext(pageLoader, receiver)
    }

    override fun loadPrePage(receiver: PageReceiver<MessageItem, MessageInfo>) {
        val pageLoader = PageRequest(PageLoader.PositionProvider {
            dataStore.getPrePosition()
        }, MessagePageConfig.DEFAULT)
        loader.loadPre(pageLoader, receiver)
    }

    fun setProvider(provider: BottomBarViewControl?) {
        this.provider = provider ?: defaultProvider
    }

    override fun fetchMissingMessages(
        missingPositions: List<Int>,
        callback: IGetDataCallback<Boolean>
    ) {
        fetcher.fetchMissing(missingPositions, callback)
    }

    override fun loadPageAt(
        position: Int,
        fromServer: Boolean,
        receiver: PageReceiver<MessageItem, MessageInfo>
    ) {
        // Values below -1 are clamped to -1. A negative result selects the first screen, and zero
        // or more selects a specific position. Example: -5 becomes -1 with FIRST_SCREEN, and 0
        // stays 0 with SPECIFIED_POSITION.
        val position = Math.max(position, -1)
        val scene =
            if (position >= 0) MessageFetchScene.SPECIFIED_POSITION else MessageFetchScene.FIRST_SCREEN
        val strategy =
            if (fromServer) ChannelDataFetcherStrategy.SYNC_SERVER_DATA else ChannelDataFetcherStrategy.RETURN_LOCAL_DATA
        val request = PageRequest(
            position,
            15,
            scene,
            strategy
        )
        loader.loadAt(request, receiver)
    }

    private fun loadFirstPageV1(callback: IGetDataCallback<ChatMessageResponse>) {
        val wrappedCallback = FirstPageWrappedCallback(callback)
        // Without a chat id the callback fails at once, before PerfLog.start, so no timing span is
        // opened.
        val chatId =
            currentChatLiveData.value?.id
                ?: return callback.onError(ErrorResult.Builder.newBuilder().message("chat id is null").build())
        PerfLog.start("chat_fetch_first_page_data", "")
        val request = provider.createFetchRequest(chatId, showPosition)
        PreloadManager.getInstance()
            .load<FetchResult<Any>>(request, wrappedCallback)
    }

    private fun loadFirstPageV2(callback: IGetDataCallback<ChatMessageResponse>) {
        // The push data holder is fetched before the chat id check and passed on to
        // loadFirstPageData together with the request.
        val holder = chatContainer.getPushDataHolder()
        val chatId =
            currentChatLiveData.value?.id
                ?: return callback.onError(ErrorResult.Builder.newBuilder().message("chat id is null").build())
        val request = provider.createFetchRequest(chatId, showPosition)
        // runBlocking on Dispatchers.IO suspends nothing for the caller; it blocks the current
        // thread until the load finishes and then yields a Result.
        runBlocking(Dispatchers.IO) {
            loadFirstPageData(request, holder, chatId, this@DefaultMessageListRepository)
        }.apply {
            // On success, null data is reported as an error and other data is cast to
            // ChatMessageResponse and delivered. On failure, the exception is cast to ErrorResult
            // and passed to onError.
            if (isSuccess) {
                PerfLog.end("chat_fetch_first_page_data", "")
                val data = getOrNull() ?: kotlin.run {
                    val errMsg = "load first page error, result data is not ChatMessageResponse"
                    Log.e("ChatWindowLog", errMsg)
                    return callback.onError(
                        ErrorResult.Builder.newBuilder()
                            .message(errMsg).build()
                    )
                }
                callback.onSuccess(data as ChatMessageResponse)
            } else {
                (exceptionOrNull() as ErrorResult?)?.let { err ->
                    callback.onError(err)
                }
            }
        }
    }
}
