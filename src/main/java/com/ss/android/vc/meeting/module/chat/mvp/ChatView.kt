/*
 * Declares what a chat screen offers in an MVP setup. It covers the message list (loading,
 * removing, expiring, scrolling), the input bar, and error and translation display. The nested
 * ChatViewListener is the callback set through which the view asks about availability and requests
 * opening, item binding, refreshing and loading more.
 */
package com.ss.android.vc.meeting.module.chat.mvp

import android.app.Activity
import android.view.View
import com.ss.android.lark.widget.richtext.RichText
import com.ss.android.vc.mvpBase.MvpLiveView
import com.ss.android.vc.mvpBase.MvpView
import chatmessage.ChatMessage

interface ChatView : MvpView {

    /**
     * Its calls parallel ChatPresenter2's public ones. For example, onBindItemView and
     * updateUnreadBadge sit alongside bindItemView and updateUnreadCount.
     */
    interface ChatViewListener : MvpLiveView {
        fun isChatAvailable(): Boolean
        fun onOpenChat(mActivity: Activity?)
        fun onBindItemView(view: View?)
        fun onRefreshMessages()
        fun isInputVisible(): Boolean
        fun updateUnreadBadge(unreadCount: Int)
        fun onHideInput()
        fun onLoadMore()
    }

    fun appendRichText(text: RichText)

    fun hideInputBar()

    fun getMessageById(messageId: String): ChatMessage?

    fun getUnreadCount(): Int

    fun hasMoreMessages(): Boolean

    fun onNewMessage()

    fun loadMessages(pullLastPage: Boolean)

    fun refreshMessages()

    fun onOrientationChanged(isLandscape: Boolean)

    fun bindItemView(view: View?)

    fun removeMessages(messageIds: List<String>)

    fun onMessagesExpired(messageArrayList: MutableList<ChatMessage>, expiredPosition: Int)

    fun onMessageSendError(errorCode: Int, isEncrypt: Boolean)

    fun onDecryptFailed(errorCode: Int, isEncrypt: Boolean)

    fun showTranslateEntry()

    fun hideLoading()

    fun getChatName(): String

    fun scrollToBottom()

    fun resetInput()

    fun restoreInputText(memoryText: String?)

    fun openChat(mActivity: Activity?)
}
