/*
 * Serves as the single entry point a chat-window extension receives. It hands out the window's
 * controllers (banner, extend, keyboard, message list and title bar), the message sender and the
 * view model. It also offers getService, which looks up any other presenter by its class and
 * returns a nullable result that must be checked.
 */
package im.chat.window

import android.content.Context
import chathost.ChatWindowHost
import com.ss.android.lark.biz.im.api.MessageSender
import com.ss.android.lark.biz.im.api.extension.chat_window.ChatWindowOpenViewModel
import com.ss.android.lark.biz.im.api.extension.chat_window.ChatWindowTitleBar
import mvp.MvpPresenterBase

interface ChatWindowContext {
    val context: Context
    val host: Any
    val extendController: ExtendController
    val bannerController: BannerController
    val messageList: MessageListController
    val titleBar: ChatWindowTitleBar
    val chatWindowController: ChatWindowController
    val messageSender: MessageSender
    val chatWindowHost: ChatWindowHost
    val chatWindowViewModel: ChatWindowOpenViewModel
    val keyboardController: KeyboardController
    /**
     * 根据服务的Class获取对应的服务实例
     */
    fun <T : MvpPresenterBase>getService(clazz: Class<T>): T?

}
