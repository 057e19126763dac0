/*
 * Wires one chat's window together in onCreate. It reads the chat id and start position from the
 * intent and loads the chat, finishing at once if the chat is unknown. It builds the message
 * repository, whose push adapter feeds new messages into the list component, then creates the
 * keyboard, the image error detector, the tabs and the message action handlers. The activity
 * itself implements the controller interfaces that extensions use and hands itself out through
 * ChatWindowContext properties, so banners, extend views, title interceptors and sent text all
 * land here. onDestroy cancels pending callbacks and undoes what onCreate attached.
 */
package com.ss.android.lark.chat.chatwindow

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import banner.BannerData
import banner.BannerItem
import be2.ChatBundle
import chathost.ChatWindowHost
import com.norriren.framework.callback.CallbackManager
import com.norriren.framework.callback.Entity.ErrorResult
import com.norriren.framework.callback.IGetDataCallback
import com.norriren.framework.callback.UICallbackExecutor
import com.ss.android.lark.app.R
import com.ss.android.lark.biz.im.api.MessageListParams
import com.ss.android.lark.biz.im.api.MessageSender
import com.ss.android.lark.biz.im.api.OpenApp
import com.ss.android.lark.biz.im.api.extension.ImExtensionType
import com.ss.android.lark.biz.im.api.extension.chat_window.ChatWindowOpenViewModel
import com.ss.android.lark.biz.im.api.extension.chat_window.ChatWindowTitleBar
import com.ss.android.lark.biz.im.api.extension.chat_window.TitleBarActionKey
import com.ss.android.lark.biz.im.api.extension.message.MessageActionHandlerProvider
import com.ss.android.lark.biz.im.api.extension.message.MessageExtension
import com.ss.android.lark.biz.im.extension.chat_window.keyboard_top.ExtendType
import com.ss.android.lark.chat.ImModule
import com.ss.android.lark.chat.api.service.IChatService
import com.ss.android.lark.chat.chatwindow.chat.v2.component.message.ChatImageErrDetector
import com.ss.android.lark.chat.chatwindow.chat.v2.component.message.DefaultMessageListRepository
import com.ss.android.lark.chat.chatwindow.chat.v2.component.message.MessageActionRouter
import com.ss.android.lark.chat.chatwindow.chat.v2.component.message.MessageListComponent
import com.ss.android.lark.chat.chatwindow.chat.v2.push.ChatContainer
import com.ss.android.lark.chat.chatwindow.chat.v2.push.MessagePushAdapter
import com.ss.android.lark.chat.entity.chat.Chat
import com.ss.android.lark.chat.entity.chat.ChatTab
import com.ss.android.lark.chat.entity.chatter.ChatChatter
import com.ss.android.lark.chat.entity.message.Message
import com.ss.android.lark.chat.entity.message.MessageParams
import com.ss.android.lark.chat.entity.message.content.TextContent
import com.ss.android.lark.chat.core.model.MessageExecutor
import com.ss.android.lark.chatthread.ChatThreadActivity
import com.ss.android.lark.im.base.ExtensionRegistry
import com.ss.android.lark.im.sdk.service.ChatterService
import com.ss.android.lark.im.sdk.service.MessageService
import com.ss.android.lark.utils.LarkContext
import dy2.MessageDataStore
import extend.ExtendData
import extend.ExtendItem
import ij3.FeatureGate
import im.chat.window.BannerController
import im.chat.window.ChatInfoProvider
import im.chat.window.ChatTabProvider
import im.chat.window.ChatWindowContext
import im.chat.window.ChatWindowController
import im.chat.window.ExtendController
import im.chat.window.Interceptor
import im.chat.window.TitleBarController
import k33.ChatContext
import mvp.MvpPresenterBase
import of2.MessageHandler
import servicelocator.ServiceLocator

/**
 * The chat window: the title bar with the chat's name, its tabs, banners, the message list of the
 * chat given by intent and the keyboard that sends into it. Extensions reach it as a
 * ChatWindowContext; message action providers register their handlers for this chat on open.
 */
class ChatWindowActivity : FragmentActivity(), ChatWindowContext, ChatInfoProvider, BannerController, ExtendController,
    TitleBarController, ChatWindowController, ChatWindowHost, MessageSender, MessageExtension {

    /**
     * Set in onCreate before anything reads it; chatContext and chatWindowViewModel are lazy so
     * they pick it up afterwards.
     */
    override lateinit var chatId: String
        private set
    /**
     * Holds the current chat: onCreate and refreshChat set it, and getChat reads it.
     */
    private val chatLiveData = MutableLiveData<Chat>()
    /**
     * Looked up through ServiceLocator on each access; a missing service throws in service().
     */
    private val chatService: IChatService get() = service(IChatService::class.java)
    private val messageService: MessageService get() = service(MessageService::class.java)
    /**
     * Receives the callbacks handed to the repository, so onDestroy can cancel them all at once.
     */
    private val callbackManager = CallbackManager()
    /**
     * Lazy so it is built only after chatId is set. The message action router registers handlers
     * into it, and runMessageAction reads them back.
     */
    private val chatContext by lazy { ChatContext(chatId) }
    private val bannerCallbacks = ArrayList<BannerController.Callback>()
    private val titleInterceptors = ArrayList<Interceptor<TitleBarActionKey>>()
    /**
     * One item per type; adding a second item of the same type replaces the first.
     */
    private val extendItems = LinkedHashMap<ExtendType, ExtendItem>()
    private lateinit var bannerView: RelativeLayout
    private lateinit var extendView: LinearLayout
    private lateinit var pushAdapter: MessagePushAdapter
    lateinit var messageListComponent: MessageListComponent
        private set
    lateinit var chatKeyboard: ChatKeyboard
        private set
    lateinit var imageErrDetector: ChatImageErrDetector
        private set

    /**
     * Throws an IllegalStateException naming the type instead of returning null when the locator
     * has no instance.
     */
    private fun <T> service(type: Class<T>): T = ServiceLocator.getService(LarkContext.getApplication(), type) ?: error("no ${type.simpleName}")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.chat_window_activity)
        ImModule.init()
        // A missing chat id extra gives an empty id; a missing position gives -1, which is passed
        // on unchanged to the repository, the bundle and the list start.
        chatId = intent.getStringExtra(EXTRA_CHAT_ID).orEmpty()
        val position = intent.getIntExtra(EXTRA_POSITION, -1)
        bannerView = findViewById(R.id.chat_banner)
        extendView = findViewById(R.id.chat_extend)
        // An unknown chat ends the activity before the list, detector or push adapter exist, which
        // is why onDestroy checks isInitialized.
        val chat = chatService.getChatById(chatId) ?: return finish()
        chatLiveData.value = chat
        titleBar.setTitle(chat.name)

        val dataStore = MessageDataStore()
        // Runs each task on the calling thread; the same executor fills both executor slots of the
        // repository.
        val direct = MessageExecutor { it.run() }
        // The push lambda reads messageListComponent, a lateinit assigned below, so it must not
        // run before that assignment.
        val repository = DefaultMessageListRepository(
            dataStore, ChatContainer(messageService, MessagePushAdapter(messageService) { messageListComponent.addPushed(it) }.also { pushAdapter = it }),
            ChatBundle(chatId, position, intent.getBooleanExtra(EXTRA_PRELOAD_V2, false)), direct, direct, callbackManager, chatId, chatLiveData, position
        )
        val recycler = findViewById<RecyclerView>(R.id.chat_messages)
        // The banner container is handed to the list component too, so it shares the container
        // with the banner methods below.
        messageListComponent = MessageListComponent(this, recycler, repository, dataStore, MessageListParams(chatId, 15), bannerView)
        messageListComponent.adapter.chat = chat
        imageErrDetector = ChatImageErrDetector(FeatureGate())
        imageErrDetector.bind(recycler, messageListComponent.adapter)
        // Each bound image row reports success or failure to the detector, which is bound to the
        // same recycler and adapter.
        messageListComponent.adapter.onImageBound = { msgId, key, loaded ->
            if (loaded) imageErrDetector.markSuccess(msgId, key) else imageErrDetector.onImageLoadFailed(msgId, key)
        }
        // Tapping a message that belongs to a thread opens that thread; messages without a thread
        // id do nothing.
        messageListComponent.adapter.onMessageClick = { message ->
            message.getMessageInfo().message.threadId?.let { startActivity(ChatThreadActivity.intent(this, it)) }
        }
        // The activity is passed as the MessageSender, so text that no handler or plugin consumes
        // goes through sendText below.
        chatKeyboard = ChatKeyboard(this, findViewById(R.id.chat_input), findViewById(R.id.chat_send), findViewById(R.id.chat_plugins), this)

        // Handler keys of all providers, deduplicated and sorted, so dispatch order does not
        // follow provider registration order.
        val keys = ExtensionRegistry.getExtensions(ImExtensionType.MESSAGE_ACTION_HANDLER_PROVIDER, MessageActionHandlerProvider::class.java)
            .flatMap { it.getActionHandlers().keys }.distinct().sorted()
        MessageActionRouter(this).dispatchMessageActions(chatContext, keys)
        showTabs(chat)
        // The list starts before pushes are attached.
        messageListComponent.start(position)
        pushAdapter.attach(chatId)
    }

    override fun onDestroy() {
        // Cancelling first keeps pending repository callbacks from reaching a window that is being
        // torn down.
        callbackManager.cancelCallbacks()
        if (::pushAdapter.isInitialized) pushAdapter.detach()
        if (::imageErrDetector.isInitialized) imageErrDetector.reset()
        super.onDestroy()
    }

    private fun showTabs(chat: Chat) {
        val tabs = findViewById<LinearLayout>(R.id.chat_tabs)
        // Each provider gets a context with a ChatTab of its own type. Providers that are not
        // visible, or that return no action, add no tab.
        ExtensionRegistry.getExtensions(ImExtensionType.CHAT_TAB_PROVIDER, ChatTabProvider::class.java).forEach { provider ->
            val context = ChatTabProvider.ChatJumpTabContext(this, ChatTab(0, provider.type(), ""), chat)
            val action = if (provider.isTabVisible(context)) provider.createTabAction(context) else null
            if (action != null) tabs.addView(TextView(this).apply {
                text = action.getTitle()
                setPadding(16, 8, 16, 8)
                setOnClickListener { action.clickAction().invoke() }
            })
        }
    }

    /** Runs the handlers of the given class that this chat's message actions registered, on the message. */
    fun runMessageAction(messageId: String, handlerClass: Class<out MessageHandler>) {
        // An id the list does not hold returns without running any handler.
        val info = messageListComponent.getMessagesByIds(listOf(messageId)).firstOrNull() ?: return
        chatContext.handlerRegistry.getHandlers(handlerClass).forEach { it.handle(info) }
    }

    override fun sendText(text: String) {
        // Success is ignored; a failure is shown as a short toast of its debug message, posted to
        // the UI thread.
        messageService.sendMessage(MessageParams<TextContent, Any>(chatId, Message.Type.TEXT, TextContent(text), null), object : IGetDataCallback<String> {
            override fun onSuccess(data: String) {}
            override fun onError(errorResult: ErrorResult) = UICallbackExecutor.execute {
                Toast.makeText(this@ChatWindowActivity, errorResult.debugMsg, Toast.LENGTH_SHORT).show()
            }
        })
    }

    override val context: Context get() = this
    override val host: Any get() = this
    override val extendController: ExtendController get() = this
    override val bannerController: BannerController get() = this
    override val messageList get() = messageListComponent
    override val titleBar by lazy { ChatWindowTitleBar(findViewById(R.id.chat_title)) }
    override val chatWindowController: ChatWindowController get() = this
    override val messageSender: MessageSender get() = this
    override val chatWindowHost: ChatWindowHost get() = this
    override val chatWindowViewModel by lazy { ChatWindowOpenViewModel(chatId, intent.getIntExtra(EXTRA_POSITION, -1)) }
    override val keyboardController get() = chatKeyboard
    override val titleBarView: View get() = titleBar.titleView

    /**
     * Returns the first of the activity, list component and keyboard that is an instance of the
     * class, so the activity wins when several match. Returns null when none matches.
     */
    override fun <T : MvpPresenterBase> getService(clazz: Class<T>): T? = listOf<Any>(this, messageListComponent, chatKeyboard).firstOrNull { clazz.isInstance(it) }?.let { clazz.cast(it) }

    override fun getChat(): Chat? = chatLiveData.value
    /**
     * ChatterService is asked only when the chat service yields another chatter's id; otherwise
     * the result is null.
     */
    override fun getP2pChatter(): ChatChatter? = chatService.getOtherP2PChatterId(getChat())?.let { service(ChatterService::class.java).getChatChatter(chatId, it) }
    override fun getOpenApp(): OpenApp? = null
    /**
     * A chat id that is not numeric gives null.
     */
    override fun getChatId(): Long? = chatId.toLongOrNull()
    override fun getAppId(): String? = null
    override fun refreshChat() {
        // When the chat is not found, the current chat and title stay in place.
        chatService.getChatById(chatId)?.let { chatLiveData.value = it; titleBar.setTitle(it.name) }
    }
    override fun finishChatWindow() {
        // The first interceptor that returns true for BACK keeps the window open, and later
        // interceptors are not asked.
        if (titleInterceptors.none { it.intercept(TitleBarActionKey.BACK) }) finish()
    }

    override fun addInterceptor(interceptor: Interceptor<TitleBarActionKey>) { titleInterceptors.add(interceptor) }
    override fun removeInterceptor(interceptor: Interceptor<TitleBarActionKey>) { titleInterceptors.remove(interceptor) }

    /**
     * A banner is found by its view tag being equal to its type, and the first match wins.
     */
    private fun bannerOf(type: Int): View? = (0 until bannerView.childCount).map { bannerView.getChildAt(it) }.firstOrNull { it.tag == type }
    /**
     * Keeps at most one banner per type: an old view is removed before the new one is tagged and
     * added.
     */
    override fun setBannerView(type: Int, view: View) {
        bannerOf(type)?.let { bannerView.removeView(it) }
        view.tag = type
        bannerView.addView(view)
    }
    override fun showBanner(type: Int, data: BannerData) = setBannerView(type, TextView(this).apply { text = data.text })
    override fun showBannerView(key: Int, banner: BannerItem<*>) = setBannerView(key, banner.createView(this))
    /**
     * Hiding keeps the view in place; a later setBannerView for the same type replaces it.
     */
    override fun hideBanner(bannerType: Int) { bannerOf(bannerType)?.visibility = View.GONE }
    override fun removeBanner(key: Int) {
        // Callbacks fire only when a banner with that key existed and was removed.
        bannerOf(key)?.let { bannerView.removeView(it); bannerCallbacks.forEach { it.onBannerEvent() } }
    }
    override fun addBannerCallback(callback: BannerController.Callback) { bannerCallbacks.add(callback) }

    override fun addExtend(extend: ExtendItem) { extendItems[extend.type] = extend }
    override fun showExtend(type: ExtendType, data: ExtendData) {
        // Removing first keeps one view per type. A registered item builds the view; otherwise a
        // plain text view shows data.text.
        removeExtend(type)
        val view = extendItems[type]?.createView(this) ?: TextView(this).apply { text = data.text }
        view.tag = type
        extendView.addView(view)
    }
    /**
     * findViewWithTag compares tags with equals, so the type value finds the view tagged in
     * showExtend.
     */
    override fun hideExtend(type: ExtendType) { extendView.findViewWithTag<View>(type)?.visibility = View.GONE }
    override fun removeExtend(type: ExtendType) { extendView.findViewWithTag<View>(type)?.let { extendView.removeView(it) } }

    companion object {
        const val EXTRA_CHAT_ID = "chat_id"
        const val EXTRA_POSITION = "position"
        const val EXTRA_PRELOAD_V2 = "preload_v2"

        @JvmStatic
        fun intent(context: Context, chatId: String): Intent = Intent(context, ChatWindowActivity::class.java).putExtra(EXTRA_CHAT_ID, chatId)
    }
}
