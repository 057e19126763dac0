/*
 * Sealed result type for MyAI: Ready binds MyAIChatParams and MyAIChatView, while Failed uses Any
 * for both.
 */
package myai.result

import com.ss.android.lark.myai.export.MyAIChatParams
import com.ss.android.lark.myai.export.MyAIChatView

sealed class MyAiResult<P, R> {

    /**
     * MyAI 可用
     */
    object Ready : MyAiResult<MyAIChatParams, MyAIChatView>()

    /**
     * MyAI 失败
     */
    object Failed : MyAiResult<Any, Any>()
}
