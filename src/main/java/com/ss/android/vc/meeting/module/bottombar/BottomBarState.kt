package com.ss.android.vc.meeting.module.bottombar

/** The unread counts that the bar shows as badges. */
data class BottomBarState(val chatUnread: Int, val participantUnread: Int, val otherUnread: Int)
