/*
 * Binds a RecyclerView to a ChatAdapter and keeps its rows in step with a MessageDataStore that
 * holds the loaded messages. Each change is written to the store and then passed through
 * refreshList, which rebuilds the rows and notifies the listener lists. Such changes include the
 * first page loaded in start, a page requested while scrolling, a push in addPushed, and any edit,
 * removal or reset. When scrolling or fetching, messages are found by their data position, not
 * their adapter index. Lookups by id read the store, while messages, visibleMessages and itemCount
 * read the rows that are shown.
 */
package com.ss.android.lark.chat.chatwindow.chat.v2.component.message

import android.widget.RelativeLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import b03.AudioListener
import com.norriren.framework.callback.Entity.ErrorResult
import com.norriren.framework.callback.IGetDataCallback
import com.norriren.framework.callback.UICallbackExecutor
import com.ss.android.lark.biz.im.api.ChatInterceptor
import com.ss.android.lark.biz.im.api.MessageEventListener
import com.ss.android.lark.biz.im.api.MessageInterceptor
import com.ss.android.lark.biz.im.api.MessageListParams
import com.ss.android.lark.biz.im.api.MessageListRepository
import com.ss.android.lark.biz.im.api.MessageProvider
import com.ss.android.lark.biz.im.api.extension.scroll.ScrollController
import com.ss.android.lark.biz.im.api.extension.scroll.ScrollScene
import com.ss.android.lark.biz.im.api.message.params.MessageParams
import com.ss.android.lark.chat.base.view.recycleview.ItemShineManager
import com.ss.android.lark.chat.chatwindow.chat.ChatAdapter
import com.ss.android.lark.chat.chatwindow.chat.ChatListDelegate
import com.ss.android.lark.chat.chatwindow.chat.v2.widget.ItemClickSupport
import com.ss.android.lark.chat.core.model.entity.ChatMessageResponse
import com.ss.android.lark.chat.entity.message.Message
import com.ss.android.lark.chat.entity.message.MessageInfo
import com.ss.android.lark.chat.entity.message.content.AudioContent
import com.ss.android.lark.im.sdk.service.LazyChatterService
import dy2.LoadingHelper
import dy2.MessageDataStore
import dy2.MessageItem
import dy2.PageReceiver
import ew2.MessageRange
import hf2.PatchProvider
import hf2.UpdateKey
import hf2.Updater
import messagelist.ListListener
import q53.ChatMessage
import com.ss.android.lark.biz.im.api.extension.message.MessageInterceptor as ExtensionMessageInterceptor
import im.chat.window.ListInterceptor
import im.chat.window.MessageListController

/**
 * The chat window's message list: shows the loaded messages of the data store in position order,
 * loads the first page on start, the previous page at the top and the next page at the bottom,
 * and adds the messages the server pushes.
 */
class MessageListComponent(
    private val owner: LifecycleOwner,
    override val recyclerView2: RecyclerView,
    private val repository: MessageListRepository,
    private val dataStore: MessageDataStore,
    override val messageListParams: MessageListParams,
    override val bannerContainer: RelativeLayout?
) : IMessageListComponent, LifecycleOwner by owner {

    override val adapter = ChatAdapter()
    /**
     * Assigned in refreshList through value, which LiveData allows only on the main thread.
     */
    override val messageList = MutableLiveData<List<ChatMessage<*>>>(emptyList())
    override val loadingHelper = LoadingHelper()
    override var listMode = IMessageListComponent.ListMode.NORMAL
        private set
    /**
     * Replaced as a whole by setSelectedMessages, and may hold null ids because each selected
     * row's id is copied as it is.
     */
    override val selectedIds = ArrayList<String?>()
    /**
     * Run by the scroll listener in init. A first visible row of 0 asks for the previous page and
     * takes precedence, so a list that shows both ends only loads earlier pages. Otherwise,
     * reaching index itemCount - 1 (for example row 19 of 20) calls loadMore.
     */
    override val listDelegate = ChatListDelegate { first, last -> if (first == 0) loadPre() else if (last >= adapter.itemCount - 1) loadMore() }
    override var isSelectEnabled = false
        private set
    private var shineManager: ItemShineManager<*> = ItemShineManager<String>()
    private var handler: MessageActionListenerAdapter? = null
    private var intercept = false
    /**
     * These lists are ArrayLists, so a listener added twice is notified twice, always in
     * registration order.
     */
    private val listeners = ArrayList<IMessageListComponent.MessageListListener>()
    private val controllerListeners = ArrayList<MessageListController.MessageListListener>()
    private val listListeners = ArrayList<ListListener>()
    private val interceptors = ArrayList<MessageInterceptor>()
    private val extensionInterceptors = ArrayList<ExtensionMessageInterceptor>()
    private val listInterceptors = ArrayList<ListInterceptor<Any?>>()
    private val chatInterceptors = ArrayList<ChatInterceptor>()
    private val eventListeners = ArrayList<MessageEventListener>()
    private val idListeners = ArrayList<IMessageListComponent.MessageIdListener>()
    private val firstPositionListeners = ArrayList<IMessageListComponent.FirstPositionListener>()
    private val listModeListeners = ArrayList<IMessageListComponent.ListModeListener>()
    private val clickListeners = ArrayList<ItemClickSupport.OnItemClickListener<ChatMessage<*>>>()
    private var messageParams: Map<Class<out MessageParams>, MessageParams> = emptyMap()

    /**
     * Shared by loadPre and loadMore. Both callbacks post through UICallbackExecutor, and a failed
     * page only hides the loading view.
     */
    private val pageReceiver = object : PageReceiver<MessageItem, MessageInfo> {
        override fun onPage(items: List<MessageItem>) = UICallbackExecutor.execute { addItems(items) }
        override fun onError(error: ErrorResult) = UICallbackExecutor.execute { loadingHelper.hide() }
    }

    init {
        // Set before the adapter; every cast of layoutManager to LinearLayoutManager in this class
        // relies on it being this type.
        recyclerView2.layoutManager = LinearLayoutManager(recyclerView2.context)
        recyclerView2.adapter = adapter
        recyclerView2.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
                val lm = view.layoutManager as LinearLayoutManager
                // RecyclerView also calls onScrolled with dy 0 when a layout changes the visible
                // range, so paging is requested only when the list actually moved vertically.
                if (dy != 0) listDelegate.onListScrolled(lm.findFirstVisibleItemPosition(), lm.findLastVisibleItemPosition())
                controllerListeners.forEach { it.onScrolled(System.currentTimeMillis()) }
            }
        })
    }

    /**
     * Loads the first page, shown from its newest message when no position is given; the list then
     * follows the server's pushes through addPushed.
     */
    fun start(position: Int = -1) {
        // Shown here and hidden by addItems or by the error callback, so every outcome of the
        // first-page request clears it.
        loadingHelper.show()
        repository.loadFirstPage(object : IGetDataCallback<ChatMessageResponse> {
            override fun onSuccess(data: ChatMessageResponse) {
                addItems(data.messages.map { MessageItem(it) })
                // Both the default -1 and 0 count as no position and jump to the last row; a
                // positive position leaves the scroll wherever the new rows put it.
                if (position <= 0) scrollToBottom()
            }
            override fun onError(errorResult: ErrorResult) = loadingHelper.hide()
        })
    }

    /** Adds a pushed message; the list follows it when at the bottom or when the user just sent it. */
    fun addPushed(info: MessageInfo) {
        // Read before addItems. With 30 rows and row 29 visible this is true, but after the add
        // row 29 would no longer be the last row.
        val atBottom = isAtBottom()
        // Also read before the add; true only for a message beyond the store's next position whose
        // sender is the logged-in chatter.
        val sent = info.message.position > dataStore.getNextPosition() && info.message.fromId == LazyChatterService().getLoginChatter().id
        addItems(listOf(MessageItem(info)))
        if (atBottom || sent) scrollToBottom()
    }

    fun loadPre() {
        // Does nothing when the repository reports no earlier page; results arrive through
        // pageReceiver.
        if (repository.canLoadPre()) repository.loadPrePage(pageReceiver)
    }

    fun loadMore() {
        if (repository.canLoadMore()) repository.loadNextPage(pageReceiver)
    }

    /**
     * position is an adapter index and must lie within adapter.messages, or the lookup throws;
     * each click listener receives the same row.
     */
    fun performClick(position: Int) = clickListeners.forEach { it.onItemClicked(position, adapter.messages[position]) }

    /**
     * The one entry point for new items from pages, pushes and batchUpdate: it hides the loading
     * view, stores the items, then rebuilds the rows.
     */
    private fun addItems(items: List<MessageItem>) {
        loadingHelper.hide()
        dataStore.add(items)
        refreshList()
    }

    override fun refreshList() {
        // Rows are rebuilt from the store each time, and a message is dropped if any
        // MessageInterceptor or extension interceptor returns true for it. For example, 5 stored
        // messages with one intercepted give 4 rows.
        var list: List<Any?> = dataStore.getItems().map { it.info }
            .filter { info -> interceptors.none { it.intercept(info) } && extensionInterceptors.none { it.intercept(info) } }
            .map { ChatMessage<Any>(it) }
        // Each list interceptor receives the previous one's output, in registration order, and may
        // reorder, drop or add entries.
        listInterceptors.forEach { list = it.intercept(list) }
        // Entries that are not ChatMessage, such as ones a list interceptor inserted, are
        // discarded here and never reach the adapter or the listeners.
        val rows = list.filterIsInstance<ChatMessage<*>>()
        adapter.setMessages(rows)
        messageList.value = rows
        listeners.forEach { it.onListChanged() }
        controllerListeners.forEach { it.onMessageListChanged() }
        listListeners.forEach { it.onListUpdated(rows.size) }
        // Only the last row's id is reported; an empty list, as after resetState, reports nothing.
        rows.lastOrNull()?.let { last -> idListeners.forEach { it.onMessageId(last.id) } }
    }

    override val recyclerView: RecyclerView get() = recyclerView2
    override val messages: List<Any?> get() = adapter.messages
    override val messageAdapter get() = adapter
    override val allMessages: List<ChatMessage<*>?> get() = adapter.messages
    override val visibleMessages: List<ChatMessage<*>?>
        get() {
            val lm = recyclerView2.layoutManager as LinearLayoutManager
            return adapter.getMessagesInRange(lm.findFirstVisibleItemPosition(), lm.findLastVisibleItemPosition(), false)
        }
    override val selectableMessages: List<ChatMessage<*>?> get() = adapter.messages.filter { it.getMessageStatus() == Message.Status.NORMAL }
    override val messageRange: MessageRange get() = MessageRange(dataStore.getPrePosition(), dataStore.getNextPosition())
    override val itemShineManager: ItemShineManager<*> get() = shineManager
    /**
     * Counts store items before interceptors run, so it can exceed the number of rows shown.
     */
    override val loadedCount: Int get() = dataStore.getItems().size
    override val itemCount: Int get() = adapter.itemCount
    override val isSelectMode: Boolean get() = listMode != IMessageListComponent.ListMode.NORMAL

    override fun canLoadPre() = repository.canLoadPre()
    override fun canLoadMore() = repository.canLoadMore()
    override fun scrollToBottom() = recyclerView2.scrollToPosition(Math.max(0, adapter.itemCount - 1))
    override fun isAtBottom(): Boolean {
        val lm = recyclerView2.layoutManager as LinearLayoutManager
        // An empty list counts as at the bottom. If nothing is laid out yet, RecyclerView reports
        // -1, which does not count.
        return adapter.itemCount == 0 || lm.findLastVisibleItemPosition() >= adapter.itemCount - 1
    }
    /**
     * Scenes from the controller always scroll without animation, not toward the bottom, and with
     * no listener argument.
     */
    override fun getScrollController() = ScrollController { scene, position -> scrollToPosition(scene, position, false, false) }
    /**
     * messagePosition is a data position, matched against each row's position. onScrollStart runs
     * once and onScrollEnd runs once on every path: the row is found, it is loaded and scrolled
     * to, it is loaded but still absent (for example because it was intercepted), or the load
     * fails.
     */
    override fun scrollToPosition(scrollScene: ScrollScene?, messagePosition: Int, showAnim: Boolean, toBottom: Boolean, listener: IMessageListComponent.ScrollStateListener?) {
        listener?.onScrollStart()
        val index = adapter.messages.indexOfFirst { it.position == messagePosition }
        if (index >= 0) {
            recyclerView2.scrollToPosition(index)
            listener?.onScrollEnd()
        } else repository.loadPageAt(messagePosition, false, object : PageReceiver<MessageItem, MessageInfo> {
            override fun onPage(items: List<MessageItem>) = UICallbackExecutor.execute {
                addItems(items)
                val loaded = adapter.messages.indexOfFirst { it.position == messagePosition }
                if (loaded >= 0) recyclerView2.scrollToPosition(loaded)
                listener?.onScrollEnd()
            }
            override fun onError(error: ErrorResult) = UICallbackExecutor.execute {
                loadingHelper.hide()
                listener?.onScrollEnd()
            }
        })
    }
    override fun scrollTo(scrollScene: ScrollScene?) = scrollToBottom()

    /** Fetches the positions from position on that the store does not hold yet. */
    override fun loadMessages(position: Int, limit: Int) {
        // Compares against the positions the store holds now. For example, position 10 and limit 5
        // with 10, 11 and 13 held fetches 12 and 14; a limit of 0 or less returns at once.
        val held = dataStore.getItems().map { it.position }.toSet()
        val missing = (position until position + limit).filter { it !in held }
        if (missing.isEmpty()) return
        repository.fetchMissingMessages(missing, object : IGetDataCallback<Boolean> {
            // Success only rebuilds the rows from the store and ignores the Boolean; an error does
            // nothing.
            override fun onSuccess(data: Boolean) = refreshList()
            override fun onError(errorResult: ErrorResult) {}
        })
    }

    /**
     * Both lookups search the store, so they also find messages that interceptors hide from the
     * rows.
     */
    override fun getMessagesByIds(ids: Collection<String>) = dataStore.getItems().map { it.info }.filter { it.id in ids }
    override fun getMessageById(id: String?): MessageInfo? = dataStore.getItems().firstOrNull { it.info.id == id }?.info
    override fun removeMessages(ids: List<String>?) {
        // A null id list keeps every item, but the store is still cleared, refilled and refreshed.
        val keep = dataStore.getItems().filter { it.info.id !in ids.orEmpty() }
        dataStore.clear()
        dataStore.add(keep)
        refreshList()
    }
    override fun updateMsg(key: UpdateKey<String>?, updater: Updater<MessageInfo?>?) {
        // If either argument is null the call does nothing, not even a refresh.
        if (key == null || updater == null) return
        // A matched item whose updater returns null stays as it was; all items are then passed
        // back to dataStore.add.
        val items = dataStore.getItems().map { item -> if (key.matches(item.info.id)) updater.update(item.info)?.let { MessageItem(it) } ?: item else item }
        dataStore.add(items)
        refreshList()
    }
    override fun batchUpdateMsg(patchProviderList: List<PatchProvider<String, MessageInfo>>?) =
        patchProviderList.orEmpty().forEach { p -> updateMsg({ it == p.key }, { old -> old?.let { p.patch(it) } }) }
    override fun batchUpdate(needUpdateMessage: Message) = addItems(listOf(MessageItem(MessageInfo(needUpdateMessage))))
    override fun invalidateMessageAt(needInvalidateMessagePosition: Int) {
        // Looks up the data position among the rows; a position that is not shown, including an
        // intercepted one, redraws nothing.
        val index = adapter.messages.indexOfFirst { it.position == needInvalidateMessagePosition }
        if (index >= 0) adapter.notifyItemChanged(index)
    }
    override fun invalidateMessages(needInvalidateMessageIds: List<String>) =
        adapter.messages.forEachIndexed { i, m -> if (m.id in needInvalidateMessageIds) adapter.notifyItemChanged(i) }
    override fun notifyDataChange() = adapter.notifyDataSetChanged()
    override fun resetState() {
        dataStore.clear()
        refreshList()
    }
    override fun setListMode(mode: IMessageListComponent.ListMode?, selectedPosition: Int) {
        // A null mode falls back to NORMAL, and listeners are told even when the mode did not
        // change.
        listMode = mode ?: IMessageListComponent.ListMode.NORMAL
        listModeListeners.forEach { it.onListModeChanged(listMode) }
    }
    override fun setSelectEnabled(canSelect: Boolean) { isSelectEnabled = canSelect }
    override fun setSelectedMessages(adapterPosition: Int, selected: List<ChatMessage<*>?>?) {
        selectedIds.clear()
        selected.orEmpty().forEach { selectedIds.add(it?.id) }
    }
    override fun readAudioMessage(messageId: String?) = updateAudioState(messageId, AudioContent.AudioState.READ)
    override fun updateAudioState(messageId: String?, successState: AudioContent.AudioState?) {
        // Returns without any change when the id is not in the store, its content is not
        // AudioContent, or the new state is null.
        val content = dataStore.getItems().firstOrNull { it.info.id == messageId }?.info?.content as? AudioContent ?: return
        content.audioState = successState ?: return
        // The content is changed in place, so only the row is redrawn and refreshList does not
        // run.
        invalidateMessages(listOfNotNull(messageId))
    }
    override fun setFirstMessagePosition(newFirstMsgPosition: Int) = firstPositionListeners.forEach { it.onFirstPositionChanged(newFirstMsgPosition) }
    override fun toDataPosition(adapterPos: Int) = adapter.messages.getOrNull(adapterPos)?.position ?: -1
    override fun postRunnable(runnable: Runnable) { recyclerView2.post(runnable) }
    override fun setLayoutManager(linearLayoutManager: LinearLayoutManager) { recyclerView2.layoutManager = linearLayoutManager }
    /**
     * The string given is treated as a message id and removed like any other.
     */
    override fun onAuditedFailed(msg: String) = removeMessages(listOf(msg))
    override fun hideBanner() { bannerContainer?.removeAllViews() }
    override fun setBannerHeight(bannerHeight: Int) { bannerContainer?.layoutParams?.height = bannerHeight }
    override fun setItemShineManager(itemShineManager: ItemShineManager<*>?) { shineManager = itemShineManager ?: shineManager }
    override fun setMessageHandler(handler: MessageActionListenerAdapter) { this.handler = handler }
    override fun setIntercept(intercept: Boolean) { this.intercept = intercept }
    override fun setItemProvider(provider: MessageItemProvider) {}
    override fun setMessageParams(params: Map<Class<out MessageParams>, MessageParams>) { messageParams = params }

    override fun addListener(listener: IMessageListComponent.MessageListListener) { listeners.add(listener) }
    override fun removeListener(listener: IMessageListComponent.MessageListListener) { listeners.remove(listener) }
    override fun addListener(listener: MessageEventListener?) { listener?.let { eventListeners.add(it) } }
    override fun addMessageListListener(listener: MessageListController.MessageListListener) { controllerListeners.add(listener) }
    override fun addListListener(listListener: ListListener) { listListeners.add(listListener) }
    /**
     * Observers are registered on the adapter itself, so they receive the notifyItemChanged and
     * notifyDataSetChanged calls made here.
     */
    override fun addAdapterObserver(observer: RecyclerView.AdapterDataObserver) = adapter.registerAdapterDataObserver(observer)
    override fun removeAdapterObserver(observer: RecyclerView.AdapterDataObserver) = adapter.unregisterAdapterDataObserver(observer)
    override fun addMessageInterceptor(interceptor: ExtensionMessageInterceptor) { extensionInterceptors.add(interceptor) }
    override fun addInterceptor(interceptor: MessageInterceptor?) { interceptor?.let { interceptors.add(it) } }
    override fun addListInterceptor(interceptor: ListInterceptor<Any?>) { listInterceptors.add(interceptor) }
    override fun addChatInterceptor(interceptor: ChatInterceptor) { chatInterceptors.add(interceptor) }
    override fun addMessageIdListener(indexListener: IMessageListComponent.MessageIdListener?) { indexListener?.let { idListeners.add(it) } }
    override fun addFirstPositionListener(firstPositionListener: IMessageListComponent.FirstPositionListener) { firstPositionListeners.add(firstPositionListener) }
    override fun addListModeListener(listModeListener: IMessageListComponent.ListModeListener) { listModeListeners.add(listModeListener) }
    override fun addItemClickListener(itemClickListener: ItemClickSupport.OnItemClickListener<ChatMessage<*>>?) { itemClickListener?.let { clickListeners.add(it) } }
    override fun addScrollListener(scrollListener: RecyclerView.OnScrollListener?) { scrollListener?.let { recyclerView2.addOnScrollListener(it) } }
    override fun addSelectionCountListener(selectionCountListener: IMessageListComponent.SelectionCountListener?) {}
    override fun addAudioListener(listener: AudioListener?) {}
    override fun addProvider(provider: MessageProvider?) {}
    override fun addSpeakerModeListener(speakerModeListener: IMessageListComponent.SpeakerModeListener) {}
    override fun addMessageVisibleListener(messageVisibleListener: IMessageListComponent.MessageVisibleListener) {}
}
