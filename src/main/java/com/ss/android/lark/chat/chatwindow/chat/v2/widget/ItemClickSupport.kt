package com.ss.android.lark.chat.chatwindow.chat.v2.widget

/** Click support for list rows. */
object ItemClickSupport {
    fun interface OnItemClickListener<T> {
        fun onItemClicked(position: Int, item: T)
    }
}
