/*
 * Defines the routing calls a reaction presenter makes into the rest of the meeting screen: bottom
 * bar, chat view listeners, immersed scrolling and notification state. The nullable checks let an
 * implementation answer that a state is unknown.
 */
package com.ss.android.vc.meeting.module.reaction

import vc.chat.control.MeetingChatView
import com.ss.android.vc.ui.inmeeting.immersed.ImmersedScrollListener

interface ReactionRouter {
    fun isBottomBarShowing(): Boolean
    fun getMeetingId(): String?
    fun addMeetingListener(listener: MeetingChatView.ChatViewListener)
    fun isLobbyNotifying(): Boolean?
    fun isRecording(): Boolean?
    fun hideBottomBarItem()
    fun setImmersedController(controller: ImmersedScrollListener)
    fun isHandUpNotifying(): Boolean?
    fun removeMeetingListener(listener: MeetingChatView.ChatViewListener)
}
