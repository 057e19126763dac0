/*
 * Lists the calls that a reaction panel presenter answers; both ReactionPresenter and
 * WebinarLiveReactionPresenter implement it. ReactionPresenter passes most of these calls to its
 * view control. The webinar presenter leaves most of them empty and returns fixed or view-control
 * values. The readiness checks return nullable Booleans, so a presenter with no view control can
 * answer null.
 */
package com.ss.android.vc.meeting.module.reaction

import android.view.View
import com.ss.android.vc.meeting.module.reaction.view.reaction.ReactionPosition
import com.ss.android.vc.mvpBase.MvpLiveView
import reactionlistener.ReactionListener
import reactionmodel.ReactionItem

interface ReactionPanelView : MvpLiveView {
    fun onResumeView()
    fun onPauseView()
    fun hideReactionPanel()
    fun showReactionPanel()
    fun bindReactionListener(listener: ReactionListener)
    fun resetReactionViews()
    fun onReactionMsgCountChanged(reactionMsgCount: Int)
    fun resetReactionState()
    fun clearReactionCache()
    fun attachPopupView(anchorView: View?)
    /**
     * ReactionPresenter passes displayPeriod through unchanged, and the webinar presenter ignores
     * this call.
     */
    fun showReactionCount(position: ReactionPosition, countNum: Int, displayPeriod: Int)
    fun dismissReactionPanel()
    fun setMemoryText(memoryText: String?)
    fun onReactionItemClicked(itemReaction: ReactionItem)
    fun onPanelOpened()
    /**
     * Nullable because the webinar presenter returns null when no view control is attached.
     * ReactionPresenter never returns null.
     */
    fun formatReactionCount(reactionMsgCount: Int): String?
    fun unbindReactionListener(listener: ReactionListener)
    fun updateReactionOwner()
    fun setPanelVisible(show: Boolean)
    fun setFullScreenMode(isFullScreenPage: Boolean)
    fun getReactionCount(): Int
    fun setFloatModeEnabled(newFloatMode: Boolean)
    fun refreshReactions()
    fun addReactionItem(itemReaction: ReactionItem)
    /**
     * Null means no view control could be asked, which is different from false.
     */
    fun isPanelStarted(): Boolean?
    fun showReactionItemAt(position: ReactionPosition, reactionItem: ReactionItem)
    fun onKeyboardChanged(keyboardHeight: Int, isLandscape: Boolean)
    fun isViewReady(): Boolean?
    fun onLayoutChanged()
    fun setAlpha(alpha: Float)
    fun resetLayout()
}
