/*
 * Declares banner operations for a chat window, each keyed by an Int marked with BannerType: show
 * from data or from a BannerItem, set a custom View, hide or remove. Being a LifecycleOwner lets
 * callers tie work to its lifecycle.
 */
package im.chat.window

import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.ss.android.lark.biz.im.extension.chat_window.banner.BannerType
import mvp.MvpPresenterBase
import banner.BannerData
import banner.BannerItem

/**
 * Banner控制器
 */
interface BannerController : MvpPresenterBase, LifecycleOwner {

    /**
     * 根据类型进行隐藏
     */
    fun hideBanner(@BannerType bannerType: Int)

    /**
     * 根据类型移除Banner
     */
    fun removeBanner(@BannerType key: Int)

    /**
     * 设置用于添加Banner监听的Callback，当用户删除Banner之后，会回调到Callback中
     */
    fun addBannerCallback(callback: BannerController.Callback)

    /**
     * 根据类型显示Banner
     */
    fun showBanner( @BannerType type: Int, data: BannerData)

    /**
     * 用于动作条类型上面包含图标这种自行的View显示
     */
    fun showBannerView(@BannerType key: Int, banner: BannerItem<*>)

    /**
     * 设置指定类型Banner的View
     */
    fun setBannerView(@BannerType type: Int, view: View)

    /**
     * onBannerEvent carries no arguments, so a listener added through addBannerCallback can't tell
     * from the call alone which banner type was removed.
     */
    interface Callback : BaseCallback {
        /**
         * 移除色块后的回调
         */
        fun onBannerEvent()
    }
}
