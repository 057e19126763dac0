package com.ss.android.lark.biz.im.api.extension.scroll

/** Why the list scrolls. */
enum class ScrollScene { USER, NEW_MESSAGE, JUMP }

/** Scrolls the message list. */
fun interface ScrollController {
    fun scrollToPosition(scene: ScrollScene?, messagePosition: Int)
}
