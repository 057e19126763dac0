/*
 * Presents reactions in a regular meeting by passing calls to three collaborators. The control
 * sends reactions, holds callbacks and counts, and updates hands-up state. The optional view
 * control does panel and layout work. The router answers bottom bar, chat listener and
 * notification queries. Calls to the view control and router go through safe calls, so when either
 * is absent, actions do nothing and queries return null, 0 or false. Calls to the control are made
 * without a null check. formatReactionCount, updateReactionOwner and isPanelShowing compute their
 * own results instead of just forwarding.
 */
package com.ss.android.vc.meeting.module.reaction

import android.view.View
import reactionmodel.ReactionItem
import meeting.Meeting
import com.ss.android.vc.meeting.module.mvp.BaseTopBarRouter
import com.ss.android.vc.meeting.module.reaction.view.reaction.ReactionPosition
import vc.chat.control.MeetingChatView
import com.ss.android.vc.ui.inmeeting.immersed.ImmersedScrollListener
import reactionlistener.ReactionCallback
import reactionlistener.ReactionListener

class ReactionPresenter(control: ReactionControl, viewControl: ReactionViewControl?, router: ReactionRouterImpl) : BaseTopBarRouter<ReactionControl, ReactionViewControl, ReactionRouterImpl>(control, viewControl, router), ReactionMeetingControl, ReactionPanelView {

    private val tag = "ReactionPresenter"

    override fun getReactionCount(): Int {
        val posterControl = this.viewControl
        // Falls back to 0 when no view control is attached, so callers always get a number.
        return posterControl?.getReactionCount() ?: 0
    }

    override fun addReactionCallback(listener: ReactionCallback) {
        this.control.addReactionCallback(listener)
    }

    override fun bindReactionListener(listener: ReactionListener) {
        val posterControl = this.viewControl
        posterControl?.bindReactionListener(listener)
    }

    /**
     * The limit comes from the control on each call; formatReactionCount reads it the same way.
     */
    override fun getMaxReactionCount(): Int {
        return this.control.getMaxReactionCount()
    }

    override fun attachPopupView(anchorView: View?) {
        val posterControl = this.viewControl
        posterControl?.attachPopupView(anchorView)
    }

    /**
     * Left empty, so count changes do not reach the view control here, unlike in the webinar
     * presenter.
     */
    override fun onReactionMsgCountChanged(newNum: Int) {
    }

    override fun setReactionCount(num: Int) {
        this.control.setReactionCount(num)
    }

    override fun getTAG(): String {
        return this.tag
    }

    override fun hideBottomBarItem() {
        val chatRouter = this.router
        // Skipped when there is no router.
        chatRouter?.hideBottomBarItem()
    }

    /**
     * Pair with removeMeetingListener, passing the same listener.
     */
    override fun addMeetingListener(listener: MeetingChatView.ChatViewListener) {
        val chatRouter = this.router
        chatRouter?.addMeetingListener(listener)
    }

    override fun setMemoryText(memoryText: String?) {
        val posterControl = this.viewControl
        posterControl?.setMemoryText(memoryText)
    }

    override fun unbindReactionListener(listener: ReactionListener) {
        val posterControl = this.viewControl
        posterControl?.unbindReactionListener(listener)
    }

    override fun setPanelVisible(show: Boolean) {
        val posterControl = this.viewControl
        posterControl?.setPanelVisible(show)
    }

    override fun setFullScreenMode(isFullScreenPage: Boolean) {
        val posterControl = this.viewControl
        posterControl?.setFullScreenMode(isFullScreenPage)
    }

    override fun setFloatModeEnabled(newFloatMode: Boolean) {
        val posterControl = this.viewControl
        posterControl?.setFloatModeEnabled(newFloatMode)
    }

    override fun addReactionItem(itemReaction: ReactionItem) {
        val posterControl = this.viewControl
        posterControl?.addReactionItem(itemReaction)
    }

    override fun setImmersedController(controller: ImmersedScrollListener) {
        val chatRouter = this.router
        chatRouter?.setImmersedController(controller)
    }

    override fun removeMeetingListener(listener: MeetingChatView.ChatViewListener) {
        val chatRouter = this.router
        chatRouter?.removeMeetingListener(listener)
    }

    override fun removeReactionCallback(listener: ReactionCallback) {
        this.control.removeReactionCallback(listener)
    }

    override fun setAlpha(alpha: Float) {
        val posterControl = this.viewControl
        posterControl?.setAlpha(alpha)
    }

    override fun onKeyboardChanged(keyboardHeight: Int, isLandscape: Boolean) {
        val posterControl = this.viewControl
        posterControl?.onKeyboardChanged(keyboardHeight, isLandscape)
    }

    override fun showReactionItemAt(position: ReactionPosition, reactionItem: ReactionItem) {
        val posterControl = this.viewControl
        posterControl?.showReactionItemAt(position, reactionItem)
    }

    override fun getMeetingService(): Meeting? {
        // Null when there is no meeting service or the service has no meeting.
        return this.meetingService?.getMeeting()
    }

    /** Whether the panel of reactions to pick from is open. */
    fun isPanelShowing(): Boolean = this.viewControl?.panel?.visibility == View.VISIBLE

    override fun isPanelStarted(): Boolean? {
        val posterControl = this.viewControl
        // Returns null rather than false when no view control is attached.
        return posterControl?.isStarted()
    }

    override fun isRecording(): Boolean? {
        // Null without a router; otherwise whatever the router reports, which may itself be null.
        return this.router?.isRecording()
    }

    override fun isLobbyNotifying(): Boolean? {
        return this.router?.isLobbyNotifying()
    }

    override fun sendReaction(reactionKey: String, firstLineOrDetailPanel: Boolean, location: String) {
        this.control.sendReaction(reactionKey, firstLineOrDetailPanel, location)
    }

    override fun sendReactionToHost(reactionKey: String, firstLineOrDetailPanel: Boolean, location: String) {
        this.control.sendReactionToHost(reactionKey, firstLineOrDetailPanel, location)
    }

    override fun updateReactionOwner() {
        // Uses the chat's name, reached through the meeting's root control, as the memory text. A
        // null anywhere in the chain gives null, and that null is still passed on to
        // setMemoryText.
        val chatName = this.meetingService?.getMeeting()?.rootControl?.getChat()?.getChatName()
        val posterControl = this.viewControl
        posterControl?.setMemoryText(chatName)
    }

    override fun showReactionPanel() {
        val posterControl = this.viewControl
        posterControl?.showReactionPanel()
    }

    /**
     * Empty here, whereas the webinar presenter forwards resume to its view control.
     */
    override fun onResumeView() {
    }

    override fun resetReactionState() {
        val posterControl = this.viewControl
        posterControl?.resetReactionState()
    }

    override fun refreshReactions() {
        val posterControl = this.viewControl
        posterControl?.refreshReactions()
    }

    override fun resetReactionViews() {
        val posterControl = this.viewControl
        posterControl?.resetReactionViews()
    }

    override fun showReactionCount(position: ReactionPosition, countNum: Int, displayPeriod: Int) {
        val posterControl = this.viewControl
        posterControl?.showReactionCount(position, countNum, displayPeriod)
    }

    override fun isHandUpNotifying(): Boolean? {
        return this.router?.isHandUpNotifying()
    }

    override fun isSketchOn(): Boolean {
        return this.control.isSketchOn()
    }

    override fun updateHandsUpStatus(isHandsUp: Boolean, isStepUp: Boolean, handsUpEmojiKey: String?, isHandsUpKeyChanged: Boolean) {
        // Sends a null callback, so nothing reports the outcome of the hands-up change back
        // through this path.
        this.control.updateHandsUpWithCallback(isHandsUp, isStepUp, handsUpEmojiKey, isHandsUpKeyChanged, null)
    }

    override fun getMeetingId(): String? {
        return this.router?.getMeetingId()
    }

    override fun dismissReactionPanel() {
        val posterControl = this.viewControl
        posterControl?.dismissReactionPanel()
    }

    override fun clearReactionCache() {
        val posterControl = this.viewControl
        posterControl?.clearReactionCache()
    }

    /**
     * Counts above the control's maximum show as that maximum with a plus; never null, even though
     * the interface allows null.
     */
    override fun formatReactionCount(reactionMsgCount: Int): String {
        // The comparison is strict. With a maximum of 99, a count of 150 gives "99+", a count of
        // 99 gives "99" and 0 gives "0". Negative counts print as they are.
        val max = this.control.getMaxReactionCount()
        return if (reactionMsgCount > max) "$max+" else reactionMsgCount.toString()
    }

    override fun onPanelOpened() {
        val posterControl = this.viewControl
        posterControl?.onPanelOpened()
    }

    /**
     * Empty here, whereas the webinar presenter forwards pause to its view control.
     */
    override fun onPauseView() {
    }

    /**
     * Clicks on reaction items are ignored by this presenter.
     */
    override fun onReactionItemClicked(itemReaction: ReactionItem) {
    }

    override fun hideReactionPanel() {
        val posterControl = this.viewControl
        posterControl?.hideReactionPanel()
    }

    override fun isViewReady(): Boolean? {
        val posterControl = this.viewControl
        return posterControl?.isViewReady()
    }

    override fun onLayoutChanged() {
        val posterControl = this.viewControl
        posterControl?.onLayoutChanged()
    }

    override fun resetLayout() {
        val posterControl = this.viewControl
        posterControl?.resetLayout()
    }

    override fun isBottomBarShowing(): Boolean {
        val chatRouter = this.router
        // The comparison with true turns a missing router into false.
        return chatRouter?.isBottomBarShowing() == true
    }
}
