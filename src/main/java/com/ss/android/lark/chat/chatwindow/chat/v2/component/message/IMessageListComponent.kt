/*
 * Declares the contract for a chat window's message list: the adapter, RecyclerView and message
 * snapshots it exposes, plus the operations callers use to load, update, select, scroll and remove
 * messages. Observers register through the add* methods using the nested listener interfaces,
 * which cover first-position, list-mode, speaker-mode, visibility, selection-count, message-id and
 * scroll events. It combines IChatComponent, an IListenerOwner typed to MessageListListener, and
 * MessageListController, and narrows the inherited messageList to a MutableLiveData.
 */
package com.ss.android.lark.chat.chatwindow.chat.v2.component.message

import android.widget.RelativeLayout
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import b03.AudioListener
import com.ss.android.lark.biz.im.api.MessageEventListener
import com.ss.android.lark.biz.im.api.MessageInterceptor
import com.ss.android.lark.biz.im.api.MessageListParams
import com.ss.android.lark.biz.im.api.MessageProvider
import com.ss.android.lark.biz.im.api.extension.scroll.ScrollScene
import com.ss.android.lark.chat.base.view.recycleview.ItemShineManager
import com.ss.android.lark.chat.chatwindow.chat.ChatAdapter
import com.ss.android.lark.chat.chatwindow.chat.ChatListDelegate
import com.ss.android.lark.chat.chatwindow.chat.v2.widget.ItemClickSupport
import com.ss.android.lark.chat.entity.chat.Chat
import com.ss.android.lark.chat.entity.chatter.ChatChatter
import com.ss.android.lark.chat.entity.message.MessageInfo
import com.ss.android.lark.chat.entity.message.content.AudioContent
import dy2.LoadingHelper
import ew2.MessageRange
import ke2.IListenerOwner
import q53.ChatMessage
import im.chat.window.MessageListBaseListener
import im.chat.window.MessageListController
import xm5.IChatComponent

/**
 * 聊天窗口消息列表组件
 */
interface IMessageListComponent : IChatComponent, IListenerOwner<IMessageListComponent.MessageListListener>, MessageListController {

    /**
     * This is the same ChatAdapter type that ChatImageErrDetector.bind accepts.
     */
    val adapter: ChatAdapter

    /**
     * These three snapshots have nullable element types, so callers must handle null entries.
     */
    val allMessages: List<ChatMessage<*>?>
    val visibleMessages: List<ChatMessage<*>?>
    val selectableMessages: List<ChatMessage<*>?>

    val recyclerView2: RecyclerView
    val messageListParams: MessageListParams
    val loadingHelper: LoadingHelper?
    val messageRange: MessageRange
    /**
     * Unlike allMessages, this list's element type is non-nullable, and MutableLiveData lets the
     * holder post new lists to observers.
     */
    override val messageList: MutableLiveData<List<ChatMessage<*>>>
    val listMode: ListMode
    val bannerContainer: RelativeLayout?
    val selectedIds: List<String?>?
    val itemShineManager: ItemShineManager<*>
    val listDelegate: ChatListDelegate
    val loadedCount: Int
    val itemCount: Int
    val isSelectMode: Boolean
    val isSelectEnabled: Boolean

    fun onAuditedFailed(msg: String)
    fun setLayoutManager(linearLayoutManager: LinearLayoutManager)
    fun resetState()
    fun refreshList()
    fun notifyDataChange()
    /**
     * These are paired checks, one for each paging direction; loadMessages takes a start position
     * and a limit count.
     */
    fun canLoadPre(): Boolean
    fun canLoadMore(): Boolean
    /**
     * This returns MessageInfo, the same type getMessageById returns for a single id.
     */
    fun getMessagesByIds(ids: Collection<String>): List<MessageInfo>
    fun readAudioMessage(messageId: String?)
    fun updateAudioState(messageId: String?, successState: AudioContent.AudioState?)
    fun setFirstMessagePosition(newFirstMsgPosition: Int)
    /**
     * Set the ListMode of adapter
     */
    fun setListMode(mode: ListMode?, selectedPosition: Int)

    /**
     * 滚动到指定消息位置
     *
     * @param scrollScene     滚动入口来源
     * @param messagePosition 目标消息下标
     * @param showAnim        是否显示动画
     * @param toBottom        是否滚动到底部
     * @param listener        状态监听器
     */
    fun scrollToPosition(scrollScene: ScrollScene?, messagePosition: Int, showAnim: Boolean, toBottom: Boolean, listener: ScrollStateListener? = null)

    /**
     * This overload takes only a scene, so there is no target position, animation flag or
     * listener.
     */
    fun scrollTo(scrollScene: ScrollScene?)

    fun hideBanner()
    fun setBannerHeight(bannerHeight: Int)

    fun addFirstPositionListener(firstPositionListener: FirstPositionListener)
    fun setSelectEnabled(canSelect: Boolean)
    fun setSelectedMessages(adapterPosition: Int, selected: List<out ChatMessage<*>?>?)

    /**
     * Both the key and the updater are nullable, and the updater works on nullable MessageInfo.
     */
    fun updateMsg(
        key: hf2.UpdateKey<String>?,
        updater: hf2.Updater<MessageInfo?>?
    )

    /**
     * This is the batch form of updateMsg; each PatchProvider is typed over String keys and
     * MessageInfo values.
     */
    fun batchUpdateMsg(
        patchProviderList: List<hf2.PatchProvider<String, MessageInfo>>?
    )

    /** Null when no loaded message has this id. */
    fun getMessageById(id: String?): MessageInfo?
    fun setItemProvider(provider: MessageItemProvider)
    fun removeMessages(ids: List<String>?)
    fun loadMessages(position: Int, limit: Int)
    fun addSelectionCountListener(selectionCountListener: SelectionCountListener?)
    /**
     * 添加消息事件监听
     */
    fun addListener(listener: MessageEventListener?)

    fun addAudioListener(listener: AudioListener?)

    fun addMessageIdListener(indexListener: MessageIdListener?)
    fun setItemShineManager(itemShineManager: ItemShineManager<*>?)
    fun addScrollListener(scrollListener: RecyclerView.OnScrollListener?)
    fun addProvider(provider: MessageProvider?)
    fun addInterceptor(interceptor: MessageInterceptor?)
    fun addItemClickListener(itemClickListener: ItemClickSupport.OnItemClickListener<ChatMessage<*>>?)

    fun setIntercept(intercept: Boolean)
    fun setMessageHandler(handler: MessageActionListenerAdapter)
    fun addSpeakerModeListener(speakerModeListener: SpeakerModeListener)

    fun addMessageVisibleListener(messageVisibleListener: MessageVisibleListener)
    fun postRunnable(runnable: Runnable)

    fun addListModeListener(listModeListener: ListModeListener)
    /**
     * Takes an adapter position and returns the matching data position, so positions from
     * RecyclerView callbacks can be converted before indexing message lists.
     */
    fun toDataPosition(adapterPos: Int): Int

    interface MessageIdListener {
        /**
         * add a index listener and callback with current the latest messageId
         *
         * @param messageId id
         */
        fun onMessageId(messageId: String?)
    }

    interface FirstPositionListener {
        /**
         * 当第一条消息更新的时候回调
         *
         * @param firstMessagePosition 位置
         */
        fun onFirstPositionChanged(firstMessagePosition: Int)
    }

    /**
     * Every callback here has an empty default body, so implementers override only the events they
     * need.
     */
    interface MessageListListener : MessageListBaseListener {
        /**
         * onList has changed
         */
        fun onListChanged() {}
        fun onChatChanged(chat: Chat) {}
        fun onChatterChanged(chatChatter: ChatChatter) {}

        /**
         * key event of list
         */
        @Deprecated("use MessageListKeyEventListener")
        fun onKeyEvent() {}
    }

    interface ListModeListener {
        fun onListModeChanged(listMode: ListMode)
    }

    interface SpeakerModeListener {
        fun onSpeakerModeChanged(isSpeakerMode: Boolean)
    }

    interface SimpleCallback {
        fun onCallback()
    }

    /**
     * This is the type read through listMode and passed, nullable, to setListMode together with a
     * selected position.
     */
    enum class ListMode {
        NORMAL,
        SELECT_MESSAGES_FOR_CALLER,
        MULTI_SELECT
    }

    /**
     * Passed as the optional last argument of scrollToPosition, where it defaults to null, so a
     * scroll may run without start or end callbacks.
     */
    interface ScrollStateListener {
        fun onScrollStart()
        fun onScrollEnd()
    }

    interface MessageVisibleListener {
        /**
         * The entity type comes from MessageVisibleManager and is nullable, so implementers must
         * accept null.
         */
        fun onMessageVisible(messageVisibleEntity: MessageVisibleManager.MessageVisibleEntity?)
    }

    interface SelectionCountListener {
        fun onSelectionCountChanged(selectedCount: Int)
    }
}
