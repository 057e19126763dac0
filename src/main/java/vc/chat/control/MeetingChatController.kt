/*
 * Forwards chat requests from a meeting presenter to objects held by its root control: translation
 * goes to the chat translate controller, and panel show, hide, reset and visibility checks go to
 * the chat view.
 */
package vc.chat.control

import com.ss.android.vc.entity.chat.DisplayArea
import com.ss.android.vc.meeting.module.MeetingRootControl
import com.ss.android.vc.meeting.module.chat.translate.ChatTranslateHelper
import com.ss.android.vc.meeting.module.mvp.ControlPresenter

class MeetingChatController(rootControl: MeetingRootControl) : ControlPresenter(rootControl) {

    /**
     * 翻译指定消息
     * @param messageId 消息
     * @param displayArea 消息所在视图区域
     */
    fun translateMessage(messageId: String, displayArea: DisplayArea) {
        // Requests are dropped while translation is disabled, before the translate controller is
        // looked up.
        if (!ChatTranslateHelper.isTranslationEnabled) return
        rootControl.chatTranslateController?.translateMessage(messageId, displayArea)
    }

    fun isChatPanelVisible(): Boolean {
        // With no chat view, the panel counts as hidden.
        return rootControl.chatView?.isChatShowing() ?: false
    }

    fun showChatPanel() {
        rootControl.chatView?.showChatPanel(true)
    }

    fun resetChatPanel() {
        rootControl.chatView?.clearChat()
    }

    fun hideChatPanel() {
        rootControl.chatView?.setChatHidden(true)
    }
}
