/*
 * Defines the message list API for the chat window. It exposes the RecyclerView, the adapter and
 * the message data. It lets extensions scroll, observe changes, intercept messages, list items and
 * chat state, and invalidate one or several messages. Message data comes in two forms: messageList
 * as LiveData of ChatMessage for observing, and messages as a plain list. recyclerView and
 * messageAdapter are nullable, so callers must handle their absence. Adapter observers are the
 * only listeners here with a matching remove method.
 */
package im.chat.window

import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.lark.biz.im.api.ChatInterceptor
import com.ss.android.lark.biz.im.api.extension.message.MessageInterceptor
import com.ss.android.lark.biz.im.api.extension.scroll.ScrollController
import com.ss.android.lark.biz.im.api.message.params.MessageParams
import com.ss.android.lark.chat.entity.message.Message
import messagelist.ListListener
import messageadapter.MessageAdapter
import q53.ChatMessage
import mvp.MvpPresenterBase

/**
 * 消息列表控制器
 */
interface MessageListController: LifecycleOwner, MvpPresenterBase {
    val recyclerView: RecyclerView?

    val messageList: LiveData<List<ChatMessage<out Any>>>

    /**
     * Elements are typed Any? and may be null, unlike the ChatMessage items of messageList.
     */
    val messages : List<Any?>

    val messageAdapter: MessageAdapter?

    /**
     * 跳转到页面的最底部，用于跳动直接到最底部的场景
     */
    fun scrollToBottom()

    /**
     * 判断页面是否处于最底部的位置
     */
    fun isAtBottom(): Boolean

    /**
     * 监听会话列表变化的回调
     * @param listener 列表变化的回调
     */
    fun addMessageListListener(listener : MessageListListener)

    /**
     *
     * @param listListener 列表变化的底层回调
     */
    fun addListListener(listListener : ListListener)

    /**
     * 监听Adapter刷新情况
     */
    fun addAdapterObserver(observer : RecyclerView.AdapterDataObserver)

    /**
     * 移除对Adapter的监听
     */
    fun removeAdapterObserver(observer : RecyclerView.AdapterDataObserver)

    /**
     * 处理Message拦截逻辑
     */
    fun addMessageInterceptor(interceptor : MessageInterceptor)

    /**
     * 用于对列表消息的拦截
     */
    fun addListInterceptor(interceptor : ListInterceptor<Any?>)

    /**
     * 添加会话状态拦截逻辑
     */
    fun addChatInterceptor(interceptor : ChatInterceptor)

    /**
     * 获取ScrollController对接口
     */
    fun getScrollController() : ScrollController

    /**
     * 刷新指定位置的消息，如果位置没有在展示列表中即为无效
     * @param needInvalidateMessagePosition
     */
    fun invalidateMessageAt(needInvalidateMessagePosition : Int)

    /**
     * 批量刷新列表，同上
     * @param needInvalidateMessageIds
     */
    fun invalidateMessages(needInvalidateMessageIds : List<String>)

    /**
     * 刷新某一条消息，逻辑同上
     * @param needUpdateMessage
     */
    fun batchUpdate(needUpdateMessage : Message)

    /**
     * 监听消息列表变化的回调
     *
     */
    interface MessageListListener {
        /**
         * 消息列表的变化回调
         */
        fun onMessageListChanged() {}

        /**
         * 消息滑动的回调
         *
         * @param timeMillis 时间（毫秒）
         */
        fun onScrolled(timeMillis: Long) {}
    }

    /**
     * Parameters are keyed by their own class, so each MessageParams subtype can appear at most
     * once.
     */
    fun setMessageParams(params : Map<Class<out MessageParams>, MessageParams>)
}
