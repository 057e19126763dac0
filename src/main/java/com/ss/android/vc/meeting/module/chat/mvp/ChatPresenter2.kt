/*
 * Presents the in-meeting chat and switches between two forms according to
 * viewDependency.isChatAvailable(). When that is true, a LiveChatPresenter is bound into the
 * container_chat view and showChat opens a single shared ChatPanel. When it is false, showChat
 * builds a fresh dialog panel each time and bound item views carry an unread badge. Setup runs
 * from onPresenterCreate, which attaches the live chat view, and onDestroy releases the live chat
 * presenter and dismisses both panels. A chatVisible flag, cleared by onStop and set again by
 * onStart, decides when onStartChat is sent to the dependency.
 */
package com.ss.android.vc.meeting.module.chat.mvp

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.ss.android.lark.videochat.R
import com.ss.android.vc.meeting.framework.manager.MeetingManager
import com.ss.android.vc.meeting.module.chat.ChatDialogFactory
import com.ss.android.vc.meeting.module.chat.ChatHolder
import com.ss.android.vc.meeting.module.chat.ChatPanel
import com.ss.android.vc.meeting.module.mvp.MeetingModulePresenter
import com.ss.android.vc.meeting.module.mvptemp.MeetingService
import com.ss.android.vc.statistics.event.ChatStatistics
import com.ss.vc.base.platform.impl.Logger2
import meeting.Meeting
import meeting.viewcontrol.ViewControl
import livechat.LiveChatPresenter

class ChatPresenter2(
        private val rootView: ViewGroup,
        meetingViewHost: ViewControl,
        private val meetingService: MeetingService) : MeetingModulePresenter<ChatContract.ChatPresenterDependency>(rootView, meetingViewHost), ChatContract {

    private val logTag = "ChatViewControl"

    private var liveChatPresenter: LiveChatPresenter? = null

    private var chatPanel: ChatPanel? = null

    /** The chat last opened over the whole screen, where live chat is not available. */
    private var dialogPanel: ChatPanel? = null

    /**
     * Starts true, so the first onStart does nothing; only a start that follows onStop sends
     * onStartChat.
     */
    private var chatVisible: Boolean = true
    /**
     * Keyed by each item view's Int tag. Binding another view with the same tag replaces the
     * earlier holder.
     */
    private var holderMap: HashMap<Int, ChatHolder> = HashMap()

    private fun init() {
        // The value read from ChatStatistics is stored and reported again each time a presenter is
        // created.
        val staticSession = ChatStatistics.getSessionId()
        ChatStatistics.setSessionId(staticSession)
        ChatStatistics.reportSessionId(staticSession)

        if (viewDependency?.isChatAvailable() == true) {
            addLiveChatView(meetingViewHost?.getActivity())
        }
    }

    private fun addLiveChatView(mActivity: Activity?) {
        Logger2.log(logTag, "addLiveChatView", "")
        if (mActivity == null) {
            return
        }
        if (liveChatPresenter == null) {
            // Created once per presenter. If viewDependency is null, the method returns here
            // without binding anything.
            liveChatPresenter = LiveChatPresenter(mActivity, viewDependency ?: return)
        }
        // The safe cast passes null when container_chat is missing or is not a ViewGroup.
        liveChatPresenter?.bindView(rootView.findViewById<View>(R.id.container_chat) as? ViewGroup)
    }

    private fun addChatPanel(mActivity: Activity?) {
        if (mActivity == null) {
            return
        }
        // Built and registered only on first use; later calls show the same panel again.
        if (chatPanel == null) {
            chatPanel = ChatPanel(container, mActivity, MeetingManager.getInstance().configInfo as? Meeting)
            // Registered so that the meeting's modules find the chat once it was opened.
            (MeetingManager.getInstance().configInfo as? Meeting)?.rootControl?.register(chatPanel)
        }
        chatPanel?.show()
    }

    /** Back closes the chat panel while it is open, and is consumed only then. */
    fun onBackPressed(): Boolean {
        // chatPanel is checked before dialogPanel, so when both are shown only chatPanel is
        // dismissed by this press.
        val panel = listOfNotNull(chatPanel, dialogPanel).firstOrNull { it.isShown() } ?: return false
        panel.dismiss()
        return true
    }

    override fun getLiveChatMode(): Int {
        return liveChatPresenter?.mode ?: 0
    }

    override fun setPureMode(isInPureMode: Boolean) {
        liveChatPresenter?.setPureMode(isInPureMode)
    }

    override fun showChat(mActivity: Activity?, autoShowKeyboard: Boolean) {
        if (viewDependency?.isChatAvailable() == true) {
            addChatPanel(mActivity)
        } else {
            // Taken before the old dialog is dismissed and handed to the new one. If the factory
            // returns null, dialogPanel becomes null and later back presses or destroy have no
            // dialog to close.
            val startTime = System.currentTimeMillis();
            dialogPanel?.dismiss()
            dialogPanel = ChatDialogFactory.create(mActivity, this, viewDependency, autoShowKeyboard)?.apply {
                setStartTime(startTime)
            }
        }
    }

    fun bindItemView(itemView: View) {
        val holder: ChatHolder = ChatHolder()
        holder.bindView(itemView)
        // The tag must be an Int or the cast throws. The new holder then gets the current unread
        // count straight away.
        holderMap[itemView.tag as Int] = holder
        updateUnreadCount(viewDependency?.getUnreadCount() ?: 0)
    }

    fun isChatVisible(): Boolean {
        return chatVisible
    }

    override fun onDestroy() {
        super.onDestroy()
        liveChatPresenter?.release()
        // Both panels are dismissed and passed to unregister, whichever path created them.
        listOfNotNull(chatPanel, dialogPanel).forEach {
            it.dismiss()
            (MeetingManager.getInstance().configInfo as? Meeting)?.rootControl?.unregister(it)
        }
    }

    override fun onPresenterCreate() {
        Logger2.log(logTag, "[onPresenterCreate]", "constructor, hashCode: ${hashCode()}")
        init()
    }

    override fun onStart() {
        // Trace: after creation the flag is true, so onStart does nothing. onStop sets it false,
        // and the next onStart sets it true and calls onStartChat once.
        if (!isChatVisible()) {
            setChatVisible(true)
            viewDependency?.onStartChat()
        }
    }


    override fun onStop() {
        setChatVisible(false)
    }

    override fun setSubtitleVisible(isSubtitleOn: Boolean) {
        liveChatPresenter?.setSubtitleOn(isSubtitleOn)
    }
    fun updateUnreadCount(unreadCount: Int) {
        // With no bound items there is nothing to update.
        if (holderMap.size == 0) {
            return;
        }
        // Badges are only changed when chat is unavailable. For example, a count of 3 makes each
        // holder's view VISIBLE and a count of 0 makes it GONE.
        if (viewDependency?.isChatAvailable() != true) {
            for (entry in holderMap.entries) {
                val holder = entry.value
                holder.view?.visibility = if (unreadCount >= 1) View.VISIBLE else View.GONE
            }
        }
    }

    fun refreshLiveChatView() {
        // Refresh is skipped while chat is unavailable, even if a live chat presenter was created
        // earlier.
        if (viewDependency?.isChatAvailable() == true) {
            liveChatPresenter?.refresh()
        }
    }

    fun setChatVisible(visible: Boolean) {
        chatVisible = visible
    }

}
