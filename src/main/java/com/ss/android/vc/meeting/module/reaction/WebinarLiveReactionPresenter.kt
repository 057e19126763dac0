/*
 * Presents reactions during a webinar live session, implementing both ReactionPanelView and
 * WebinarLiveReactionControl over one ReactionControl. Most panel calls are empty here, and the
 * view queries return fixed answers. Only resume, pause, layout, the panel-started check, count
 * changes, item clicks and count formatting reach the view control, through safe calls. Webinar
 * lifecycle and status calls go to the control. The view control receives events by being
 * registered on the control as a reaction callback.
 */
package com.ss.android.vc.meeting.module.reaction

import android.view.View
import reactionmodel.ReactionItem
import com.ss.android.vc.meeting.module.mvp.BaseTopBarRouter
import com.ss.android.vc.meeting.module.reaction.view.reaction.ReactionPosition
import reactionlistener.ReactionListener

class WebinarLiveReactionPresenter(control: ReactionControl, viewControl: WebinarLiveReactionViewControl?, router: WebinarLiveReactionRouter) : BaseTopBarRouter<ReactionControl, WebinarLiveReactionViewControl, WebinarLiveReactionRouter>(control, viewControl, router), ReactionPanelView, WebinarLiveReactionControl {

    private val tag = "WebinarLiveReactionPresenter"

    /**
     * Empty; in this presenter the view control is connected through bindWebinarView instead.
     */
    override fun bindReactionListener(listener: ReactionListener) {
    }

    override fun refreshReactions() {
    }

    override fun updateReactionOwner() {
    }

    override fun showReactionPanel() {
    }

    override fun onResumeView() {
        this.viewControl?.onResumeView()
    }

    override fun isWebinarLive(): Boolean {
        return this.control.isWebinarLive()
    }

    override fun resetReactionState() {
    }

    override fun clearReactionCache() {
    }

    override fun attachPopupView(anchorView: View?) {
    }

    override fun showReactionCount(position: ReactionPosition, countNum: Int, displayPeriod: Int) {
    }

    override fun dismissReactionPanel() {
    }

    override fun setMemoryText(memoryText: String?) {
    }

    override fun onPanelOpened() {
    }

    override fun onPauseView() {
        this.viewControl?.onPauseView()
    }

    override fun unbindReactionListener(listener: ReactionListener) {
    }

    override fun isHostOrCoHost(): Boolean {
        // Reads host or co-host status from the settings of the control's meeting service.
        return this.control.meetingService.getMeetingSettings().isHostOrCoHost()
    }

    override fun getTAG(): String {
        return this.tag
    }

    override fun hideReactionPanel() {
    }

    override fun getWebinarReactionLimit(): Int {
        return this.control.getWebinarReactionLimit()
    }

    override fun isWebinarActive(): Boolean {
        // Answers with the control's isMeetingActive, so webinar-active here means the meeting is
        // active.
        return this.control.isMeetingActive()
    }

    override fun isPanelStarted(): Boolean? {
        // Null when no view control is attached.
        return this.viewControl?.isStarted()
    }

    override fun isViewReady(): Boolean {
        // Always false, whereas ReactionPresenter asks its view control.
        return false
    }

    override fun setPanelVisible(show: Boolean) {
    }

    override fun setFullScreenMode(isFullScreenPage: Boolean) {
    }

    override fun getReactionCount(): Int {
        // Fixed at 0, whether or not a view control is attached.
        return 0
    }

    override fun setFloatModeEnabled(newFloatMode: Boolean) {
    }

    override fun resetReactionViews() {
    }

    override fun onLayoutChanged() {
        this.viewControl?.onLayoutChanged()
    }

    override fun addReactionItem(itemReaction: ReactionItem) {
    }

    override fun startWebinarReaction() {
        this.control.startWebinarReaction()
    }

    override fun isLiveStreaming(): Boolean {
        return this.control.meetingService.getLiveStreaming().isLiveStreaming()
    }

    override fun stopWebinarReaction() {
        this.control.stopWebinarReaction()
    }

    override fun pauseWebinarReaction() {
        this.control.pauseWebinarReaction()
    }

    override fun unbindWebinarView(webinarLiveReactionViewControl: WebinarLiveReactionViewControl) {
        // Removes the view control from the control's reaction callbacks; pass the instance that
        // was given to bindWebinarView.
        this.control.removeReactionCallback(webinarLiveReactionViewControl)
    }

    override fun onReactionMsgCountChanged(reactionMsgCount: Int) {
        // Unlike ReactionPresenter, which ignores count changes, this presenter passes them to the
        // view control.
        this.viewControl?.onReactionMsgCountChanged(reactionMsgCount)
    }

    override fun bindWebinarView(webinarLiveReactionViewControl: WebinarLiveReactionViewControl) {
        // Registers the view control as a ReactionCallback on the control, so it receives the
        // control's callbacks until unbindWebinarView is called.
        this.control.addReactionCallback(webinarLiveReactionViewControl)
    }

    override fun showReactionItemAt(position: ReactionPosition, reactionItem: ReactionItem) {
    }

    override fun onKeyboardChanged(keyboardHeight: Int, isLandscape: Boolean) {
    }

    override fun setAlpha(alpha: Float) {
    }

    override fun resetLayout() {
    }

    override fun onReactionItemClicked(itemReaction: ReactionItem) {
        this.viewControl?.onReactionItemClicked(itemReaction)
    }

    override fun formatReactionCount(reactionMsgCount: Int): String? {
        // Leaves formatting to the view control, whereas ReactionPresenter caps the count at the
        // control's maximum itself.
        return this.viewControl?.formatReactionCount(reactionMsgCount)
    }
}
