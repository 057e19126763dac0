/*
 * Gives chat code one narrow entry into meeting-wide state held by MeetingRootControl: the chat
 * presenter and chat view, the encryption info, breakout room status and the reaction view. Each
 * method reads or forwards one value without caching, so each result reflects the root control's
 * current modules.
 */
package com.ss.android.vc.meeting.module.chat.mvp

import chatmessage.ChatMessage
import com.ss.android.vc.encrypt.EncryptAdapter
import com.ss.android.vc.entity.chat.DisplayArea
import com.ss.android.vc.meeting.module.MeetingRootControl
import com.ss.android.vc.meeting.module.mvp.ControlPresenter

class ChatRootControlBridge(rootControl: MeetingRootControl) : ControlPresenter(rootControl) {
    fun updateMessageDisplayArea(messageId: List<String>, displayArea: DisplayArea?) {
        rootControl.chatPresenter().updateDisplayArea(messageId, displayArea)
    }

    fun resetMessageList() {
        rootControl.chatPresenter().resetMessages()
    }

    fun getEncryptAlgorithm(): EncryptAdapter.EncryptAlgorithm? {
        return rootControl.encryptInfo().algorithm
    }

    fun getEncryptKey(): ByteArray? {
        return rootControl.encryptInfo().encryptKey()
    }

    fun getChatUnreadCount(): Int {
        return rootControl.chatView().getUnreadCount()
    }

    fun isBreakoutRoomActive(): Boolean {
        // Active only when the breakout module is flagged active and also holds room info, so
        // getBreakoutRoomId can read the id behind this one check.
        return rootControl.breakout().isActive && rootControl.breakout().breakoutRoomInfo != null
    }

    fun hasChatSession(): Boolean {
        // A null chat view counts as no chat session.
        return rootControl.chatView()?.isImChatAllowed() ?: false
    }

    fun getBreakoutRoomId(): String? {
        return if (isBreakoutRoomActive()) rootControl.breakout().breakoutRoomInfo?.breakoutRoomId else null
    }

    fun saveMemoryText(memoryText: String?) {
        rootControl.chatPresenter().updateMemoryText(memoryText)
    }

    fun sendChatMessage(message: ChatMessage?) {
        // A null message returns before the chat view is touched.
        rootControl.chatView().handleMessage(message ?: return)
    }

    fun setReactionMsgCount(reactionMsgCount: Int) {
        rootControl.reactionView()?.onReactionMsgCountChanged(reactionMsgCount)
    }

    fun setChatUnreadCount(count: Int) {
        rootControl.chatPresenter()?.setUnreadBadge(count)
    }

}
