/*
 * Defines the plug-in contract for one kind of chat tab, named by type(). Given a
 * ChatJumpTabContext, it builds the tab's click action, permission state and visibility. Given the
 * chat and its tab list, it can also build a custom view or a content item. Tab items are
 * Diffable, so old and new items can be compared through isItemSame and isContentSame. Defaults
 * lean towards showing: isTabVisible and the view's selection checks return true. A permission
 * object, by contrast, stays hidden, disabled and unselected until those methods are overridden.
 */
package im.chat.window

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.ss.android.lark.chat.entity.chat.Chat
import com.ss.android.lark.chat.entity.chat.ChatTab
import diff.Diffable

interface ChatTabProvider {
    /**
     * 自定义TabView实现
     *
     * @param context
     * @param chat
     * @param data
     * @return
     */
    fun createTabView(context : Context, chat: Chat, data : MutableList<ChatTab>) : ChatTabView?

    /**
     * 用于热区的点击事件
     * @param context
     * @return
     */
    fun createTabAction(context: ChatJumpTabContext): ChatTabAction?

    fun createTabPermission(context: ChatJumpTabContext): ChatTabPermission

    fun isTabVisible(context: ChatJumpTabContext): Boolean = true

    /**
     * @param chatId
     * @param chatTab
     * @return
     */
    fun createTabItem(chatId : String, chatTab : ChatTab): ChatTabContent?

    /**
     * 获取所以实现子类的type信息
     *
     * @return
     */
    fun type() : ChatTab.ChatTabType

    interface ChatTabAction {
        fun getTabItem(): ChatTabItem

        fun clickAction(): (() -> Unit)

        fun secondaryClickAction(): (() -> Unit)

        fun getTitle(): String
    }

    interface ChatTabPermission {
        /**
         * By default the permission result passes through unchanged: true stays true and false
         * stays false.
         */
        fun onPermissionResult(hasPermission: Boolean): Boolean = hasPermission

        fun getTabItem(): ChatTabItem

        fun isVisible(): Boolean = false

        fun isEnabled(): Boolean = false

        fun getTitle(): String

        fun isSelected(): Boolean = false

        fun getClickAction(): () -> Unit
    }

    interface ChatTabItem: Diffable<ChatTabItem>


    /**
     * 不同的Tab实现的View
     */
    interface ChatTabView {
        /**
         * 判断UI绘制，可辅助体现UI的高亮状态
         *
         * @return
         */
        fun isSelected(): Boolean = true

        fun onSelectChanged(hasPermission: Boolean): Boolean = true

        fun id(): Int

        fun getTitle(): String

        /**
         * 实现的显示，将数据自行绑定到图标/文案上即可
         *
         * @return
         */
        fun onBind(): ((Int) -> Unit)
    }

    interface ChatTabContent

    /**
     * 使用Drawable，不执行loadImage等操作类型
     */
    class DrawableItem(val drawable: Drawable) : ChatTabItem {

        /**
         * Two DrawableItems match only when their drawables' hashCode values are equal, and any
         * other ChatTabItem type never matches. isItemSame below uses the same test, so identity
         * and content always agree for this class.
         */
        override fun isContentSame(diffable: ChatTabItem): Boolean {
            return if (diffable is DrawableItem) {
                drawable.hashCode() == diffable.drawable.hashCode()
            } else {
                false
            }
        }

        override fun isItemSame(diffable: ChatTabItem): Boolean {
            return if (diffable is DrawableItem) {
                drawable.hashCode() == diffable.drawable.hashCode()
            } else {
                false
            }
        }

    }

    /**
     * 使用ImageView实现
     */
    abstract class ImageItem(val block: ((ImageView, Int) -> Unit)) : ChatTabItem

    /**
     * Because this is a data class, two contexts are equal when context, tab and chat are all
     * equal.
     */
    data class ChatJumpTabContext(val context : Context, val chatTab: ChatTab, val chat : Chat)
}
