/*
 * Controls extension views keyed by ExtendType: an ExtendItem is added with addExtend, shown with
 * ExtendData, hidden by type, and dropped with removeExtend.
 */
package im.chat.window

import androidx.lifecycle.LifecycleOwner
import com.ss.android.lark.biz.im.extension.chat_window.keyboard_top.ExtendType
import extend.ExtendData
import extend.ExtendItem
import mvp.MvpPresenterBase

/**
 * 入口控制器
 */
interface ExtendController : LifecycleOwner, MvpPresenterBase {

    /**
     * 根据指定的ExtendType，弹出对应的View
     * @param type Extend View的类型
     * @param data  显示内容时使用的数据
     */
    fun showExtend(type: ExtendType, data: ExtendData)

    fun hideExtend(type: ExtendType)

    fun addExtend(extend: ExtendItem)

    fun removeExtend(type: ExtendType)
}
