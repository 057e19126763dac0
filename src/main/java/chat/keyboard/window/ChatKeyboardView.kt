/*
 * Defines one interface for the chat input keyboard. It joins presenter lifecycle, listener
 * registration, keyboard control and the keyboard wrapper contract. Callers push view state,
 * register editor and keyboard plugins, and add or remove handlers and visibility listeners in
 * matching pairs. They also start replies, show reply, edit and message-action previews, and ban
 * input. Every member is abstract except setCallback, which sends the single-callback API of
 * KeyboardController through the event source's listener list.
 */
package chat.keyboard.window

import bottombar.BottomBarControl
import chatplugin.ChatPlugin
import com.ss.android.lark.chat.chatwindow.biz.component.keyboardwrapper.KeyboardBanReason
import com.ss.android.lark.chat.chatwindow.biz.component.keyboardwrapper.KeyboardWrapper
import com.ss.android.lark.chat.entity.message.MessageInfo
import com.ss.android.lark.chat.entity.message.PartialReplyInfo
import com.ss.android.lark.keyboard.keyboard2.KeyboardPlugin
import com.ss.android.lark.widget.richtext.RichText
import im.chat.window.KeyboardController
import keyboardevent.KeyboardEventSource
import keyboardstate.KeyboardState
import keyboardstate.KeyboardViewState
import messagemodel.ModelWrapper
import messagevo.MessageVO
import mvp.MvpPresenterBase
import reply.ReplyInfo

interface ChatKeyboardView :
    MvpPresenterBase,
    KeyboardEventSource<KeyboardController.KeyboardListener>,
    KeyboardController,
    KeyboardWrapper {

    /**
     * Overridden here so that implementers of this combined interface must return a KeyboardState.
     */
    override fun getKeyboardState(): KeyboardState

    val bottomBar: BottomBarControl

    fun setState(state: KeyboardViewState)
    fun addEditorPlugin(name: String, plugin: ChatPlugin<*>)
    fun clearInput()
    fun resetKeyboard()
    fun hideKeyboard()
    fun addHandler(handler: KeyboardHandler)
    fun removeHandler(handler: KeyboardHandler)
    fun addKeyboardPlugin(name: String, plugin: KeyboardPlugin)
    fun onChatChanged(chatId: String)
    /**
     * Takes only a flag, while banInput below also carries a reason string and a
     * KeyboardBanReason.
     */
    fun setKeyboardBanned(shouldInhibit: Boolean)
    fun banInput(reason: String, banReason: KeyboardBanReason)
    /**
     * resetOnStart and isReEdit are passed straight to implementers; replyInfo may be null.
     */
    fun startReply(replyInfo: ReplyInfo?, isReEdit: Boolean, resetOnStart: Boolean)
    fun showReplyPreview(messageInfo: MessageInfo?, adapterPosition: Int, partialReplyInfo: PartialReplyInfo)
    fun showMessageAction(messageInfo: MessageInfo, position: Int)
    fun showMessageMenu(messageVO: ModelWrapper<out MessageVO<*>?>)
    fun showEditPreview(messageId: String, title: String?, content: RichText, messageVersion: Int)
    fun showPostEditor(text: RichText, title: String?, postText: RichText)
    fun addVisibilityListener(listener: KeyboardVisibilityListener)
    fun removeVisibilityListener(listener: KeyboardVisibilityListener)

    /**
     * Any of the chatter id, name or original name may be null, so implementers must handle
     * missing values when deciding whether a mention is allowed.
     */
    fun isMentionAllowed(chatterId: String?, name: String?, chatterOriginName: String?, isOutChat: Boolean): Boolean

    /**
     * Forwards to addListener instead of keeping a separate callback field, so callbacks end up in
     * the same listener collection as other KeyboardEventSource listeners.
     */
    override fun setCallback(callback: KeyboardController.KeyboardListener) {
        addListener(callback)
    }

    /**
     * Along with the shown state, it reports whether the keyboard top is in its banned form.
     */
    interface KeyboardVisibilityListener {
        fun onVisibilityChanged(show: Boolean, bannedKeyboardTop: Boolean)
    }
}
