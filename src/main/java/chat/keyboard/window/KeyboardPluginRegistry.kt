/*
 * Declares how plugins, plus-menu items, send plugins and interceptors are registered by name with
 * the keyboard. Each plugin arrives wrapped in a PluginHolder. clearPlugins drops registrations as
 * a whole.
 */
package chat.keyboard.window

import chatplugin.ChatPlugin
import com.ss.android.lark.keyboard.base.IKeyboardSwitcherPlugin
import com.ss.android.lark.keyboard.keyboard2.KeyboardPlugin
import im.chat.window.KeyboardController
import keyboardcontrol.PluginHolder
import plusitem.PlusItem
import sendplugin.SendPlugin

interface KeyboardPluginRegistry {
    fun registerPlugin(name: String, plugin: PluginHolder<KeyboardPlugin>)
    fun registerEditorPlugin(name: String, plugin: PluginHolder<out ChatPlugin<*>>)
    fun registerSwitcherPlugin(name: String, plugin: PluginHolder<IKeyboardSwitcherPlugin>)
    fun registerPlusItem(name: String, plusItem: PluginHolder<PlusItem>)
    /**
     * The holder's type allows a null SendPlugin.
     */
    fun registerSendPlugin(name: String, sendPlugin: PluginHolder<SendPlugin?>)
    fun clearPlugins()
    /**
     * Removals and additions arrive together in one call, so implementers can apply both as a
     * single update.
     */
    fun updatePlusItems(removed: List<PluginHolder<PlusItem>>, added: List<PluginHolder<PlusItem>>)
    fun addInterceptor(interceptor: KeyboardController.KeyboardInterceptor)
    fun removeInterceptor(interceptor: KeyboardController.KeyboardInterceptor)
    /**
     * Elements of the collection may be null.
     */
    fun addInterceptors(interceptors: Collection<KeyboardController.KeyboardInterceptor?>)
}
