/*
 * Implements the chat input over a plain EditText. sendInput trims the text and offers it to every
 * handler, then to every send plugin, sending it through MessageSender only when none consumed it,
 * and clears the field afterwards. Each kind of plugin registration ends in showPlugins, which
 * rebuilds the bar from scratch: plain titles come in registration order, then item-plugin items
 * filtered by the interceptors at that moment. Visibility and ban state are local flags. A ban
 * disables the field, and lifting it restores the hint captured at construction.
 */
package com.ss.android.lark.chat.chatwindow

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import androidx.lifecycle.LifecycleOwner
import bottombar.BottomBarControl
import chat.keyboard.window.ChatKeyboardView
import chat.keyboard.window.KeyboardHandler
import chat.keyboard.window.KeyboardPluginRegistry
import chatplugin.ChatPlugin
import com.ss.android.lark.biz.im.api.MessageSender
import com.ss.android.lark.chat.chatwindow.biz.component.keyboardwrapper.KeyboardBanReason
import com.ss.android.lark.chat.entity.message.MessageInfo
import com.ss.android.lark.chat.entity.message.PartialReplyInfo
import com.ss.android.lark.keyboard.Keyboard
import com.ss.android.lark.keyboard.base.IKeyboardSwitcherPlugin
import com.ss.android.lark.keyboard.keyboard2.KeyboardPlugin
import com.ss.android.lark.widget.richtext.RichText
import im.chat.window.KeyboardController
import keyboardcontrol.PluginHolder
import keyboarditem.KeyboardItem
import keyboardstate.KeyboardState
import keyboardstate.KeyboardViewState
import messagemodel.ModelWrapper
import messagevo.MessageVO
import plugin.PluginItem
import plusitem.PlusItem
import reply.ReplyInfo
import sendplugin.SendPlugin
import im.chat.window.KeyboardPlugin as ItemPlugin

/**
 * The chat input: a text field, a send button and a bar with the registered plugins. Send hands
 * the text to the handlers, then the send plugins, and else to the message sender.
 */
class ChatKeyboard(
    owner: LifecycleOwner,
    private val input: EditText,
    send: Button,
    private val pluginBar: LinearLayout,
    private val sender: MessageSender
) : ChatKeyboardView, KeyboardPluginRegistry, LifecycleOwner by owner {
    private val listeners = ArrayList<KeyboardController.KeyboardListener>()
    /**
     * Besides shown or hidden, these listeners also receive the current ban flag on each change.
     */
    private val visibilityListeners = ArrayList<ChatKeyboardView.KeyboardVisibilityListener>()
    private val handlers = ArrayList<KeyboardHandler>()
    private val interceptors = ArrayList<KeyboardController.KeyboardInterceptor>()
    /**
     * Titles by name in insertion order; re-registering a name replaces its title but keeps its
     * first position in the bar.
     */
    private val plugins = LinkedHashMap<String, CharSequence>()
    /**
     * Items are fetched again from each plugin at every rebuild, so item changes show at the next
     * showPlugins.
     */
    private val itemPlugins = LinkedHashMap<String, ItemPlugin<KeyboardItem>>()
    /**
     * Consulted by sendInput in registration order, after all handlers.
     */
    private val sendPlugins = LinkedHashMap<String, SendPlugin>()
    private val editorPlugins = LinkedHashMap<String, ChatPlugin<*>>()
    private var visible = false
    private var banned = false
    private var replyInfo: ReplyInfo? = null
    /**
     * Read once at construction, before banInput can replace the hint, so lifting a ban can
     * restore it.
     */
    private val defaultHint: CharSequence? = input.hint

    override val keyboard = Keyboard.TEXT
    override val bottomBar = object : BottomBarControl {
        // GONE rather than INVISIBLE, so a hidden bar frees its space.
        override fun setVisible(visible: Boolean) { pluginBar.visibility = if (visible) View.VISIBLE else View.GONE }
    }

    init {
        send.setOnClickListener { sendInput() }
    }

    fun sendInput() {
        val text = input.text.toString().trim()
        // Text that is only whitespace counts as empty after trim. While banned nothing is sent
        // and the field keeps its text.
        if (text.isEmpty() || banned) return
        // none stops at the first handler that returns true, so later handlers and all send
        // plugins are skipped. The sender is reached only if every handler and plugin returns
        // false, and the field is cleared either way.
        if (handlers.none { it.onSend(text) } && sendPlugins.values.none { it.onSend(text) }) sender.sendText(text)
        clearInput()
    }

    private fun showPlugins() {
        // Clearing first keeps each rebuild from duplicating buttons.
        pluginBar.removeAllViews()
        // An item shows only if no interceptor claims it in onInterceptItem and every interceptor
        // approves it in onInterceptItemAfter. With no interceptors both checks pass, so every
        // item shows.
        val titles = plugins.values + itemPlugins.values.flatMap { p ->
            p.getItems().filter { item -> interceptors.none { it.onInterceptItem(item) } && interceptors.all { it.onInterceptItemAfter(item) } }.map { it.title }
        }
        titles.forEach { title -> pluginBar.addView(Button(pluginBar.context).apply { text = title }) }
    }

    override fun registerPlugin(name: String, plugin: PluginHolder<KeyboardPlugin>) = addKeyboardPlugin(name, plugin.plugin)
    override fun addKeyboardPlugin(name: String, plugin: KeyboardPlugin) {
        plugins[name] = plugin.getTitle()
        showPlugins()
    }
    override fun addPlugin(name: String, plugin: ItemPlugin<KeyboardItem>) {
        itemPlugins[name] = plugin
        showPlugins()
    }
    override fun addPluginItem(name: String, plugin: PluginItem) {
        plugins[name] = plugin.title
        showPlugins()
    }
    override fun registerPlusItem(name: String, plusItem: PluginHolder<PlusItem>) {
        plugins[name] = plusItem.plugin.title
        showPlugins()
    }
    override fun updatePlusItems(removed: List<PluginHolder<PlusItem>>, added: List<PluginHolder<PlusItem>>) {
        // Entries are removed by title value, so every entry whose title equals a removed one
        // goes, whatever name it was registered under.
        plugins.values.removeAll(removed.map { it.plugin.title }.toSet())
        // Added items are keyed by their title text.
        added.forEach { plugins[it.plugin.title.toString()] = it.plugin.title }
        showPlugins()
    }
    override fun updatePlugins(removed: List<ItemPlugin<KeyboardItem>>, added: List<ItemPlugin<KeyboardItem>>) {
        // Matched by each plugin's getName(), so adding a plugin whose name is already present
        // replaces it.
        removed.forEach { itemPlugins.remove(it.getName()) }
        added.forEach { itemPlugins[it.getName()] = it }
        showPlugins()
    }
    override fun registerEditorPlugin(name: String, plugin: PluginHolder<out ChatPlugin<*>>) = addEditorPlugin(name, plugin.plugin)
    override fun addEditorPlugin(name: String, plugin: ChatPlugin<*>) { editorPlugins[name] = plugin }
    override fun registerSwitcherPlugin(name: String, plugin: PluginHolder<IKeyboardSwitcherPlugin>) {}
    override fun registerSendPlugin(name: String, sendPlugin: PluginHolder<SendPlugin?>) {
        // A holder with a null plugin is ignored and leaves any earlier plugin under that name.
        sendPlugin.plugin?.let { sendPlugins[name] = it }
    }
    override fun clearPlugins() {
        plugins.clear()
        itemPlugins.clear()
        sendPlugins.clear()
        editorPlugins.clear()
        // Interceptors, handlers and listeners survive this; only the plugins and the bar are
        // emptied.
        showPlugins()
    }
    override fun addInterceptor(interceptor: KeyboardController.KeyboardInterceptor) {
        interceptors.add(interceptor)
        showPlugins()
    }
    override fun removeInterceptor(interceptor: KeyboardController.KeyboardInterceptor) {
        interceptors.remove(interceptor)
        showPlugins()
    }
    /**
     * Null entries are dropped, and each addInterceptor rebuilds the bar, so the bar is rebuilt
     * once per interceptor.
     */
    override fun addInterceptors(interceptors: Collection<KeyboardController.KeyboardInterceptor?>) = interceptors.filterNotNull().forEach { addInterceptor(it) }

    private fun setVisible(show: Boolean) {
        visible = show
        // Listeners are told on every call, even when visibility does not change.
        if (show) listeners.forEach { it.onKeyboardShown() } else listeners.forEach { it.onKeyboardHidden() }
        visibilityListeners.forEach { it.onVisibilityChanged(show, banned) }
    }

    override fun showKeyboard() = setVisible(true)
    override fun hideKeyboard() = setVisible(false)
    @Deprecated("use keyboard wrapper hideKeyboard()")
    override fun hideKeyboard2() = hideKeyboard()
    override fun isKeyboardVisible() = visible
    override fun isEnabled() = !banned
    override fun getKeyboardState() = KeyboardState(visible, getInputText())
    override fun getInputText() = input.text.toString()
    override fun addListener(callback: KeyboardController.KeyboardListener) { listeners.add(callback) }
    override fun addVisibilityListener(listener: ChatKeyboardView.KeyboardVisibilityListener) { visibilityListeners.add(listener) }
    override fun removeVisibilityListener(listener: ChatKeyboardView.KeyboardVisibilityListener) { visibilityListeners.remove(listener) }
    override fun addHandler(handler: KeyboardHandler) { handlers.add(handler) }
    override fun removeHandler(handler: KeyboardHandler) { handlers.remove(handler) }
    /**
     * Any state other than BANNED lifts the ban.
     */
    override fun setState(state: KeyboardViewState) = setKeyboardBanned(state == KeyboardViewState.BANNED)
    override fun clearInput() = input.setText("")
    override fun resetKeyboard() {
        clearInput()
        replyInfo = null
        // Unbanning here also restores the default hint.
        setKeyboardBanned(false)
    }
    /**
     * Switching chats drops the text, the reply target and any ban.
     */
    override fun onChatChanged(chatId: String) = resetKeyboard()
    override fun setKeyboardBanned(shouldInhibit: Boolean) {
        banned = shouldInhibit
        input.isEnabled = !shouldInhibit
        // The hint is restored only when lifting a ban. banInput sets its reason after calling
        // this, so the reason stays as the hint.
        if (!shouldInhibit) input.hint = defaultHint
    }
    override fun banInput(reason: String, banReason: KeyboardBanReason) {
        setKeyboardBanned(true)
        input.hint = reason
    }
    override fun startReply(replyInfo: ReplyInfo?, isReEdit: Boolean, resetOnStart: Boolean) {
        // Without resetOnStart the current text stays and the reply target is attached alongside
        // it.
        if (resetOnStart) clearInput()
        this.replyInfo = replyInfo
        showKeyboard()
    }
    override fun showReplyPreview(messageInfo: MessageInfo?, adapterPosition: Int, partialReplyInfo: PartialReplyInfo) =
        startReply(messageInfo?.let { ReplyInfo(it) }, false, false)
    override fun showMessageAction(messageInfo: MessageInfo, position: Int) = startReply(ReplyInfo(messageInfo), false, false)
    override fun showMessageMenu(messageVO: ModelWrapper<out MessageVO<*>?>) {}
    override fun showEditPreview(messageId: String, title: String?, content: RichText, messageVersion: Int) {
        // Only the plain text of the content goes into the field; title and version are not kept
        // here.
        input.setText(content.text)
        showKeyboard()
    }
    override fun showPostEditor(text: RichText, title: String?, postText: RichText) = input.setText(postText.text)
    /**
     * Allowed only for users inside the chat with a known id; the name arguments do not affect the
     * result.
     */
    override fun isMentionAllowed(chatterId: String?, name: String?, chatterOriginName: String?, isOutChat: Boolean) = !isOutChat && chatterId != null
}
