package com.ss.android.lark.calendar.impl.features.arrange.arrangelook

/** Paging of the look pager: locked while an item is dragged. */
interface LookPageControl {
    fun lockPaging()
    fun unlockPaging()
    fun onItemTouch(index: Int, screenX: Int, screenY: Int)
}
