/*
 * Defines the keyboard API for the chat window. Callers can show the keyboard, check whether it is
 * visible or enabled, and read the KeyboardState and the Keyboard itself. The keyboard can be
 * extended with plugins, plugin items, interceptors and listeners. updatePlugins takes the removed
 * and the added plugin lists together in one call.
 */
package im.chat.window

import androidx.lifecycle.LifecycleOwner
import com.ss.android.lark.biz.im.api.extension.keyboard.editor.KeyboardHintPriority
import com.ss.android.lark.chat.entity.chat.Chat
import com.ss.android.lark.chat.entity.chatter.Chatter
import com.ss.android.lark.keyboard.Keyboard
import keyboarditem.KeyboardItem
import plugin.PluginItem
import keyboardstate.KeyboardState
import mvp.MvpPresenterBase

/**
 * 键盘相关API
 */
interface KeyboardController : LifecycleOwner, KeyboardHost, MvpPresenterBase {

    /**
     * Every callback has an empty default body, so a listener overrides only the events it needs.
     */
    interface KeyboardListener : BaseCallback {
        /**
         * 键盘展示Callback
         */
        fun onKeyboardShown() {}

        /**
         * 切换到下一个键盘Callback
         */
        fun onKeyboardChanged(keyboard: Keyboard) {}

        /**
         * 收回键盘的回调
         */
        fun onKeyboardHidden() {}

        /**
         * 键盘销毁
         */
        fun onKeyboardDestroyed() {}
    }

    fun showKeyboard()

    @Deprecated(message = "use keyboard wrapper hideKeyboard()")
    fun hideKeyboard2()

    /**
     * 判断当前键盘是否已经显示
     */
    fun isKeyboardVisible(): Boolean

    /**
     * isEnable 是否允许键盘收起
     *
     * @return true: 开启true、false: 关闭
     */
    fun isEnabled(): Boolean

    /**
     * 获取会话键盘状态
     */
    fun getKeyboardState() : KeyboardState

    val keyboard : Keyboard

    fun addListener(callback: KeyboardListener)

    fun addPlugin(name: String, plugin: KeyboardPlugin<KeyboardItem>)

    fun addPluginItem(name: String, plugin: PluginItem)

    fun addInterceptor(interceptor: KeyboardInterceptor)

    fun removeInterceptor(interceptor: KeyboardInterceptor)

    fun updatePlugins(removed: List<KeyboardPlugin<KeyboardItem>>, added: List<KeyboardPlugin<KeyboardItem>>)

    /**
     * 设置输入框提示消息提供者
     *
     * @param inject  需要注入的提供者函数
     * @param key 提供者优先级
     */
    fun setHintProvider(inject : (Chat, Chatter) -> CharSequence,
                        key : KeyboardHintPriority
    ) {}

    /**
     * 分发式拦截器
     */
    interface KeyboardInterceptor {

        fun onInterceptItem(keyboardItem: KeyboardItem): Boolean = false

        /**
         * Unlike onInterceptItem, which defaults to false, this check has no default, so every
         * interceptor must implement it along with getName.
         */
        fun onInterceptItemAfter(keyboardItem: KeyboardItem): Boolean

        fun getName(): String
    }
}
