/*
 * Lists what a meeting's reaction view must handle: showing and dismissing the panel and popups,
 * hands-up state, and layout changes from float mode, full-screen mode, the keyboard and sketch
 * events. It also covers callback and listener registration and settings updates. Each bind or add
 * call has an unbind or remove counterpart, which callers use to stop receiving events.
 */
package com.ss.android.vc.meeting.module.reaction

import android.view.View
import reactionmodel.ReactionMessage
import com.ss.android.vc.entity.ParticipantMeetingRole
import com.ss.android.vc.entity.VCRecentReaction
import com.ss.android.vc.lark.setting.VideoChatSetting
import com.ss.android.vc.meeting.module.reaction.view.reaction.ReactionPosition
import com.ss.android.vc.mvpBase.MvpView
import reactionlistener.ReactionCallback
import reactionlistener.ReactionListener
import requestcallback.RequestCallback

interface ReactionMeetingView : MvpView {
    fun onResumeView()
    fun onPauseView()
    fun showRecentReaction(vcRecentReaction: VCRecentReaction)
    fun hideReactionPanel()
    fun showReactionPanel()
    /**
     * Pair with removeReactionCallback, passing the same listener, to stop deliveries to it.
     */
    fun addReactionCallback(listener: ReactionCallback)
    /**
     * Pair with unbindReactionListener, passing the same listener.
     */
    fun bindReactionListener(listener: ReactionListener)
    fun isReactionEnabled(): Boolean
    fun onReactionMsgCountChanged(reactionMsgCount: Int)
    fun updateParticipantRole(role: ParticipantMeetingRole)
    fun getHandsUpEmojiKey(): String
    fun sendReaction(reactionKey: String, firstLineOrDetailPanel: Boolean, location: String)
    fun resetReactionState()
    fun clearReactionCache()
    fun showReactionAt(position: ReactionPosition, judgeNeedShow: Boolean)
    fun dismissReactionPopup()
    fun isHandsUpActive(): Boolean
    fun getReactionKeys(): List<String>
    fun showReactionMessages(messageList: List<ReactionMessage>, currMeetingId: String)
    fun dismissReactionPanel()
    /**
     * The callback is nullable, so a caller may request the hands-up change without waiting for
     * its result.
     */
    fun updateHandsUpWithCallback(isHandsUp: Boolean, isStepUp: Boolean, handsUpEmojiKey: String?, isHandsUpKeyChanged: Boolean, callback: RequestCallback<String>?)
    fun setFloatMode(isFloatMode: Boolean)
    fun setMemoryText(memoryText: String?)
    fun isHostRole(role: ParticipantMeetingRole): Boolean
    fun setReactionKey(reactionKey: String)
    fun unbindReactionListener(listener: ReactionListener)
    fun setReactionHidden(hideReaction: Boolean)
    fun isPanelShowing(): Boolean
    fun setPanelVisible(show: Boolean)
    fun setFullScreenMode(isFullScreenPage: Boolean)
    fun getReactionCount(): Int
    fun attachAnchorView(anchorView: View)
    fun refreshReactionLayout()
    fun isMeetingActive(): Boolean
    fun applySetting(videoChatSetting: VideoChatSetting)
    /**
     * These three calls notify the view of events that happen elsewhere in the meeting; they are
     * not requests made by the view.
     */
    fun onHostHandsDownYou()
    fun onSketchClosed()
    fun onSketchLoadFinished()
    fun removeReactionCallback(listener: ReactionCallback)
    /**
     * The keyboard height comes with the orientation, so an implementation gets both in one call.
     */
    fun onKeyboardChanged(keyboardHeight: Int, isLandscape: Boolean)
    fun isSketchShowing(): Boolean
    fun setAlpha(alpha: Float)
    fun resetLayout()
    fun getSelectedReactionKey(): String
}
