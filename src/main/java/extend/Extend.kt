package extend

import com.ss.android.lark.biz.im.extension.chat_window.keyboard_top.ExtendType

/** What an extend view above the keyboard shows. */
class ExtendData(val text: CharSequence)

/** An extend view of one type, made by its owner. */
interface ExtendItem {
    val type: ExtendType
    fun createView(context: android.content.Context): android.view.View
}
