/*
 * Gives reaction code access to meeting state held by the root control. It reads breakout room
 * info, settings, and the recording, sketch, assistant, subtitle and translation flags, and it
 * performs bottom bar and chat actions. Optional parts are reached with safe calls: a missing
 * bottom bar or chat makes actions do nothing, and a missing bottom bar, assistant or subtitle
 * view makes checks return false. The meeting, meeting state, sketch and meeting service are
 * reached directly.
 */
package com.ss.android.vc.meeting.module.reaction

import com.ss.android.vc.lark.setting.VideoChatSetting
import com.ss.android.vc.meeting.module.MeetingRootControl
import com.ss.android.vc.meeting.module.VCBreakoutRoomInfo
import com.ss.android.vc.meeting.module.mvp.ControlPresenter

class ReactionStateAccessor(rootControl: MeetingRootControl) : ControlPresenter(rootControl) {

    fun getBreakoutRoomInfo(): VCBreakoutRoomInfo? {
        return this.rootControl.getMeeting().breakoutRoomInfo
    }

    fun getVideoChatSetting(): VideoChatSetting? {
        return this.rootControl.getMeetingState().videoChatSetting
    }

    fun isRecordingOn(): Boolean {
        return this.rootControl.getMeeting().isRecording
    }

    fun isSketchOn(): Boolean {
        return this.rootControl.getSketch().isSketchOn
    }

    fun isBottomBarReady(): Boolean {
        // The comparison with true turns a missing bottom bar into false.
        return this.rootControl.getBottomBar()?.isBottomBarReady() == true
    }

    fun isAssistantOn(): Boolean {
        // A missing assistant counts as false instead of failing.
        val assistant = this.rootControl.getMyAiView()
        return assistant != null && assistant.isSummarizing()
    }

    fun isSubtitleOn(): Boolean {
        // A missing subtitle view yields false.
        return this.rootControl.getMeetingService().getSubtitleView()?.isSubtitleOpen() ?: false
    }

    fun isTranslationOn(): Boolean {
        // Returns false when there is no subtitle view, like isSubtitleOn.
        return this.rootControl.getMeetingService().getSubtitleView()?.isTranslationOn() ?: false
    }

    fun dismissBottomBarPopup() {
        this.rootControl.getBottomBar()?.dismissPopups()
    }

    fun sendTextToChat(text: String) {
        // Hands the text to the chat's restoreInputText; skipped when there is no chat.
        this.rootControl.getChat()?.restoreInputText(text)
    }

    fun setReactionCountFormat(reactionCountFormatStr: String) {
        this.rootControl.getBottomBar()?.setReactionCountFormat(reactionCountFormatStr)
    }

    /**
     * The defaults let a caller pass only show, with no content and the reaction hand-up flag off.
     */
    fun showHandUpNotify(show: Boolean, content: String? = null, hasReactionHandUpNotify: Boolean = false) {
        this.rootControl.getBottomBar()?.showStatusReactionHandsUp(show, content, hasReactionHandUpNotify)
    }

    /**
     * All four flags pass through unchanged, nulls included; nothing happens without a bottom bar.
     */
    fun updateNotifyFlags(hasLobbyNotify: Boolean?, hasHandUpNotify: Boolean?, hasReactionHandUpNotify: Boolean?, hasLocalRecordingRequestNotify: Boolean?) {
        this.rootControl.getBottomBar()?.updateNotifyFlags(hasLobbyNotify, hasHandUpNotify, hasReactionHandUpNotify, hasLocalRecordingRequestNotify)
    }
}
