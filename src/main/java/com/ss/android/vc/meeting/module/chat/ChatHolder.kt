package com.ss.android.vc.meeting.module.chat

import android.view.View

/** A chat entry's unread badge view. */
class ChatHolder {
    var view: View? = null
        private set

    fun bindView(view: View) {
        this.view = view
    }
}
