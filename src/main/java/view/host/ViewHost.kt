package view.host

import android.content.Context

/**
 * ViewHost: 承载 View 实现的宿主。
 */
interface ViewHost {
    /**
     * 提供当前的环境 Context，可能为 null。
     */
    fun getContext(): Context?

}
