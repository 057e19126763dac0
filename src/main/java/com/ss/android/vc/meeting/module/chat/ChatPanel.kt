/*
 * The panel attaches its view once, then subscribes to the server's chat pushes and to
 * translation-setting changes and loads the whole history; dismiss undoes all three. Every
 * message, loaded or pushed, passes through one private show that decrypts or parses it, appends a
 * row tagged with the message id, and may add a translation row beneath it. A push that arrives
 * while the panel is hidden or detached only raises the unread count. A reload clears the rows,
 * the messages and that count, then replays the server's list. The chat presenter is told each
 * time visibility changes.
 */
package com.ss.android.vc.meeting.module.chat

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import chatmessage.ChatMessage
import com.bytedance.lark.pb.basic.v1.RichText as RichTextPb
import com.bytedance.lark.sdk.MeetingServer
import com.ss.android.lark.app.R
import com.ss.android.lark.widget.richtext.RichText
import com.ss.android.vc.meeting.module.chat.mvp.ChatEncryptHelper
import com.ss.android.vc.meeting.module.chat.mvp.ChatRootControlBridge
import com.ss.android.vc.meeting.module.chat.mvp.ChatView
import com.ss.android.vc.meeting.module.chat.translate.TranslateSettingsManager
import com.ss.android.vc.entity.chat.DisplayArea
import com.ss.android.vc.meeting.utils.layoutinflater.VCLayoutInflater
import meeting.Meeting
import request.RequestCallback
import richtextparser.RichTextDependencyProvider
import translatesetting.TranslateSettingCallback

/**
 * The meeting's chat panel: the messages the server holds for the meeting, decrypted when the
 * meeting's chat is end-to-end encrypted, and an input bar that sends to the meeting. While it is
 * shown the server's new messages are appended and the chat's control counts none as unread, and
 * a change of the chat translation settings shows its messages again, translated as now set.
 */
class ChatPanel(private val container: ViewGroup, private val activity: Activity, private val meeting: Meeting?) :
    ChatView, MeetingServer.ChatListener, TranslateSettingCallback {
    /**
     * Inflated against the container for its layout parameters but not attached; show attaches it.
     */
    private val root: View = VCLayoutInflater.from(activity).inflate(R.layout.vc_chat_panel, container, false)
    private val messageList: LinearLayout = root.findViewById(R.id.chat_panel_messages)
    private val input: EditText = root.findViewById(R.id.chat_panel_input)
    /**
     * Kept beside the rows so that messages can be found and removed by id.
     */
    private val messages = mutableListOf<ChatMessage>()
    private var unreadCount = 0
    private var startTime = 0L

    private val meetingId get() = meeting?.meetingService?.meetingId
    private val userId get() = meeting?.userComponent?.userId

    /** The meeting chat's control, told while this panel shows, so that nothing counts as unread then. */
    private val control get() = meeting?.rootControl?.chatPresenter()

    /**
     * With no meeting id nothing is sent and the input keeps its text. Otherwise the text is sent
     * as typed, with no empty check, and the input is cleared.
     */
    init {
        root.findViewById<Button>(R.id.chat_panel_send).setOnClickListener {
            val id = meetingId ?: return@setOnClickListener
            MeetingServer.sendChatMessage(id, userId, input.text.toString())
            resetInput()
        }
    }

    /**
     * Attaching, subscribing and loading happen only while the view is detached, so repeated calls
     * never subscribe twice and only tell the presenter again.
     */
    fun show() {
        if (root.parent == null) {
            container.addView(root)
            meetingId?.let { MeetingServer.subscribeChat(it, this) }
            TranslateSettingsManager.register(this)
            loadMessages(true)
        }
        control?.setChatWindowVisible(true)
        control?.onResumeChat()
    }

    /**
     * A later show attaches the view again and reloads the whole history.
     */
    fun dismiss() {
        meetingId?.let { MeetingServer.unsubscribeChat(it, this) }
        TranslateSettingsManager.unregister(this)
        container.removeView(root)
        control?.setChatWindowVisible(false)
        control?.onPause()
    }

    fun isShown(): Boolean = root.parent != null

    /**
     * Only hides the view. The subscription stays, so pushes received while it is GONE count as
     * unread.
     */
    fun setVisible(visible: Boolean) {
        root.visibility = if (visible) View.VISIBLE else View.GONE
        control?.setChatWindowVisible(visible)
        if (visible) control?.onResumeChat() else control?.onPause()
    }

    /** When opening the chat was asked for. */
    fun setStartTime(startTime: Long) {
        this.startTime = startTime
    }

    fun focusInput() {
        input.requestFocus()
    }

    override fun onChatMessage(message: ChatMessage) {
        if (root.visibility == View.VISIBLE && root.parent != null) {
            show(message)
        } else {
            unreadCount++
        }
    }

    /**
     * Encrypted content is decrypted with the algorithm and key from the root control. Plain
     * content is decoded as a rich-text protobuf and parsed. With no root control, or when the
     * result is null, the message goes into messages but gets no row. The last row added is tagged
     * with the id, which removeMessages matches.
     */
    private fun show(message: ChatMessage) {
        messages.add(message)
        val text = if (message.isEncrypted) {
            val bridge = ChatRootControlBridge(meeting?.rootControl ?: return)
            ChatEncryptHelper.decryptMessage(message.content, bridge.getEncryptAlgorithm()?.value, bridge.getEncryptKey(), this)
        } else {
            val dependency = RichTextDependencyProvider.getDependency()
            dependency.parseMessageContentFromRichText(dependency.parseRichTextFromPb(RichTextPb.ADAPTER.decode(message.content)))
        }
        text?.let {
            appendRichText(RichText(it))
            messageList.getChildAt(messageList.childCount - 1).tag = message.id
            translate(message.id, it.toString())
        }
    }

    /** With chat translation on, the message's translation into the saved language shows under it. */
    private fun translate(messageId: String, text: String) {
        // Returns unless the presenter exists and has auto-translate on. The row is captured
        // before the request, so the translation lands under this message even if more rows are
        // added in the meantime.
        val control = control?.takeIf { it.isAutoTranslate } ?: return
        val row = messageList.getChildAt(messageList.childCount - 1)
        control.translateMessage(messageId, DisplayArea.CHAT_PANEL)
        if (!control.isTranslated(messageId)) return
        control.translateText(text, TranslateSettingsManager.getSavedLanguage(), object : RequestCallback<List<String>> {
            override fun onSuccess(data: List<String>?) {
                // A reload or an expiry may remove the row before the answer comes back; the
                // answer is then dropped. Otherwise only the first string is shown, directly after
                // the row.
                if (row.parent !== messageList) return
                data?.firstOrNull()?.let { translation ->
                    messageList.addView(TextView(activity).apply { this.text = RichText(translation).text; tag = messageId }, messageList.indexOfChild(row) + 1)
                    scrollToBottom()
                }
            }
        })
    }

    /**
     * Either setting change rebuilds the whole list, so every message is shown again under the new
     * settings.
     */
    override fun onAutoTranslateChanged(autoTranslateEnable: Boolean) = loadMessages(true)

    override fun onTargetLanguageChanged(targetLanguageKey: String?) = loadMessages(true)

    /**
     * These rows carry no tag, so removeMessages never removes notices.
     */
    override fun appendRichText(text: RichText) {
        messageList.addView(TextView(activity).apply { this.text = text.text })
        scrollToBottom()
    }

    override fun hideInputBar() {
        root.findViewById<View>(R.id.chat_panel_input_bar).visibility = View.GONE
    }

    override fun getMessageById(messageId: String): ChatMessage? = messages.firstOrNull { it.id == messageId }

    override fun getUnreadCount(): Int = unreadCount

    override fun hasMoreMessages(): Boolean = false

    override fun onNewMessage() = scrollToBottom()

    /**
     * Clearing first keeps a reload from duplicating rows, and it resets unread to 0.
     */
    override fun loadMessages(pullLastPage: Boolean) {
        val id = meetingId ?: return
        messages.clear()
        messageList.removeAllViews()
        unreadCount = 0
        MeetingServer.getChatMessages(id).forEach { show(it) }
    }

    override fun refreshMessages() = loadMessages(true)

    override fun onOrientationChanged(isLandscape: Boolean) = scrollToBottom()

    override fun bindItemView(view: View?) {}

    /**
     * Walks backward so that removing a view does not shift rows still to be checked. Translation
     * rows carry the same id and go with their message.
     */
    override fun removeMessages(messageIds: List<String>) {
        messages.removeAll { it.id in messageIds }
        for (i in messageList.childCount - 1 downTo 0) {
            val tag = messageList.getChildAt(i).tag
            if (tag is String && tag in messageIds) messageList.removeViewAt(i)
        }
    }

    /**
     * Drops every message from expiredPosition to the end: with 5 messages and position 3, the
     * last two are removed.
     */
    override fun onMessagesExpired(messageArrayList: MutableList<ChatMessage>, expiredPosition: Int) =
        removeMessages(messageArrayList.drop(expiredPosition).map { it.id })

    override fun onMessageSendError(errorCode: Int, isEncrypt: Boolean) = appendNotice(R.string.chat_send_failed)

    override fun onDecryptFailed(errorCode: Int, isEncrypt: Boolean) = appendNotice(R.string.chat_decrypt_failed)

    private fun appendNotice(textId: Int) = appendRichText(RichText(activity.getString(textId)))

    override fun showTranslateEntry() {}

    override fun hideLoading() {}

    override fun getChatName(): String = meeting?.meetingService?.meetingTopic ?: ""

    /**
     * Scrolls only when the list's direct parent is a ScrollView; otherwise it does nothing.
     */
    override fun scrollToBottom() {
        (messageList.parent as? ScrollView)?.fullScroll(View.FOCUS_DOWN)
    }

    override fun resetInput() = input.setText("")

    override fun restoreInputText(memoryText: String?) = input.setText(memoryText)

    override fun openChat(mActivity: Activity?) = show()
}
