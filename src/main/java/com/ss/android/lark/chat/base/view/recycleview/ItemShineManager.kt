package com.ss.android.lark.chat.base.view.recycleview

/** Highlights one list item for a moment, as after a jump to it. */
class ItemShineManager<T> {
    var shiningItem: T? = null
        private set

    fun shine(item: T) {
        shiningItem = item
    }
}
