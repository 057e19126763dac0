/*
 * Answers ReactionRouter by reading from the meeting's root control. The bottom bar, chat, chat
 * view and immersed view may each be absent: calls on a missing part are skipped, and checks on it
 * return false or null. The meeting and the meeting state are used without null checks.
 */
package com.ss.android.vc.meeting.module.reaction

import com.ss.android.vc.meeting.module.MeetingRootControl
import com.ss.android.vc.meeting.module.VCRootViewControl
import com.ss.android.vc.meeting.module.mvp.BaseModuleControl
import vc.chat.control.MeetingChatView
import com.ss.android.vc.ui.inmeeting.immersed.ImmersedScrollListener

class ReactionRouterImpl(rootControl: MeetingRootControl, rootViewControl: VCRootViewControl) : BaseModuleControl(rootControl, rootViewControl), ReactionRouter {

    override fun isBottomBarShowing(): Boolean {
        // The comparison with true turns a missing bottom bar into false.
        return this.rootControl.getBottomBar()?.isBottomBarShowing() == true
    }

    override fun getMeetingId(): String? {
        // Returns the chat's name as the meeting id, or null when there is no chat.
        return this.rootControl.getChat()?.getChatName()
    }

    override fun addMeetingListener(listener: MeetingChatView.ChatViewListener) {
        // Pair with removeMeetingListener, passing the same listener.
        this.rootControl.getChatView()?.addListener(listener)
    }

    override fun isLobbyNotifying(): Boolean? {
        // Unlike the bottom bar and chat, the meeting state is reached without a safe call.
        return this.rootControl.getMeetingState().isLobbyNotifying()
    }

    override fun isRecording(): Boolean? {
        return this.rootControl.getMeeting().isRecording
    }

    override fun hideBottomBarItem() {
        this.rootControl.getBottomBar()?.hideBottomBarItem()
    }

    override fun setImmersedController(controller: ImmersedScrollListener) {
        val immersedView = this.rootControl.getImmersedView()
        // Skipped when there is no immersed view.
        immersedView?.setScrollListener(controller)
    }

    override fun isHandUpNotifying(): Boolean? {
        return this.rootControl.getMeetingState().isHandUpNotifying()
    }

    override fun removeMeetingListener(listener: MeetingChatView.ChatViewListener) {
        this.rootControl.getChatView()?.removeListener(listener)
    }
}
