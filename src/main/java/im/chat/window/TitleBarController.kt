package im.chat.window

import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.ss.android.lark.biz.im.api.extension.chat_window.TitleBarActionKey

/**
 * 顶部相关Title Bar操作
 */
interface TitleBarController : LifecycleOwner {
    /**
     * 获取TitleBarView
     */
    val titleBarView : View

    /**
     * 添加拦截器
     */
    fun addInterceptor(interceptor: Interceptor<TitleBarActionKey>)

    /**
     * 移除拦截器
     */
    fun removeInterceptor(interceptor: Interceptor<TitleBarActionKey>)
}
