package com.ss.android.vc.meeting.module.chat

/** The meeting chat's unread count, as the chat presenter last told it. */
object ChatBadgeManager {
    @JvmStatic
    var unreadCount: Int = 0
        private set

    @JvmStatic
    fun onUnreadCountChanged(count: Int) {
        unreadCount = count
    }
}
