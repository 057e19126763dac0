/*
 * Connects the status bar to the rest of the meeting through the root control and the root view
 * control. It keeps the bar's root view once bindView is called, and the margin, visibility and
 * attachment queries read that view, answering 0 or false before binding. The anchored, guide and
 * more-menu calls all end in the same status panel popup opened under the given view, with the
 * immersion flag passed along; refreshes go to the root control's status bar control. A few
 * answers are fixed: no default language, no transcribe tip, and recording never paused.
 */
package com.ss.android.vc.meeting.module.topbar.statusbar

import android.view.View
import com.ss.android.vc.entity.LanguageType
import com.ss.android.vc.entity.VcI18nKeyInfo
import com.ss.android.vc.lark.guidetips.VideoChatGuideConstants
import com.ss.android.vc.meeting.module.MeetingRootControl
import com.ss.android.vc.meeting.module.VCRootViewControl
import com.ss.android.vc.meeting.module.mvp.BaseModuleControl
import com.ss.android.vc.meeting.module.topbar.statusbar.viewholder.StatusBarViewHolder
import com.ss.android.vc.meeting.module.viewmode.ViewModeControl
import aiusage.AiUsage
import vc.meeting.statuspanel.StatusPanelPopup

/**
 * The status bar's way to the rest of the meeting. Modules are looked up on each call; a call
 * whose module is not in the meeting does nothing and a query answers no.
 */
class StatusBarRouter(rootControl: MeetingRootControl, rootViewControl: VCRootViewControl) :
    BaseModuleControl(rootControl, rootViewControl) {
    /**
     * Null until setSafeMargin; isSafeMarginApplied tells the two apart, so a margin of 0 still
     * counts as applied.
     */
    private var safeMargin: Int? = null
    private var boundView: View? = null
    private val dataProvider = StatusBarDataProvider(rootControl)

    /**
     * Cast on each read; when the status bar control is not a StatusBarView2 this is null and
     * calls through it do nothing.
     */
    private val statusBar get() = rootControl.statusBarControl() as? StatusBarView2

    fun notifyStatusChanged() {
        rootControl.getStatusBarControl()?.refreshStatus()
    }

    /**
     * False when the type is null, as before any network report, or UNKNOWN; any other icon type
     * counts as available.
     */
    fun isNetworkAvailable(): Boolean = rootControl.getStatusBarControl()?.getNetworkIconType()
        .let { it != null && it != com.ss.android.vc.meeting.module.topbar.TopBarControl.NetworkIconType.UNKNOWN }

    /**
     * Read from the bound view's layout params; 0 when no view is bound or its params carry no
     * margins, and the same holds for getBottomMargin.
     */
    fun getTopMargin(): Int = (boundView?.layoutParams as? android.view.ViewGroup.MarginLayoutParams)?.topMargin ?: 0

    fun getBottomMargin(): Int = (boundView?.layoutParams as? android.view.ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0

    /** The status panel opens under the tapped indicator. */
    fun showPopupAnchored(anchorView: View?, shouldPendingImmerse: Boolean) {
        // Without an anchor the popup is not shown at all.
        anchorView ?: return
        rootViewControl.findViewControl(StatusPanelPopup::class.java)?.showPopupImmerse(anchorView, shouldPendingImmerse)
    }

    fun showViewAnchored(anchorView: View?, shouldPendingImmerse: Boolean) {
        showPopupAnchored(anchorView, shouldPendingImmerse)
    }

    fun dismissPopup() {
        rootViewControl.findViewControl(StatusPanelPopup::class.java)?.hidePopup()
    }

    fun closeStatusPanel() {
        dismissPopup()
    }

    /**
     * False before bindView.
     */
    fun isViewAttached(): Boolean = boundView?.isAttachedToWindow == true

    fun isHost(): Boolean = meetingService.isHost()

    fun isMinutesOn(): Boolean = meetingService.getMinutesInfo().isEnabled()

    fun getDefaultLanguage(): LanguageType? = null

    fun hideStatusBar() {
        boundView?.visibility = View.GONE
    }

    fun showLandscapeAnchor(anchor: View, isMobileLandscape: Boolean) {
        showPopupAnchored(anchor, isMobileLandscape)
    }

    fun showPortraitAnchor(anchor: View, isMobileLandscape: Boolean) {
        showPopupAnchored(anchor, isMobileLandscape)
    }

    fun onLockChanged() {
        // Only asks for a new layout pass of the bar's root; indicator contents are not refreshed
        // here, and onMinutesChanged does the same.
        statusBar?.rootView?.requestLayout()
    }

    fun onMinutesChanged() {
        statusBar?.rootView?.requestLayout()
    }

    fun setSafeMargin(safeMargin: Int) {
        this.safeMargin = safeMargin
        // Sets left and right padding and zeroes top and bottom; with no view bound yet the margin
        // is only stored, and bindView does not apply it later.
        boundView?.setPadding(safeMargin, 0, safeMargin, 0)
    }

    fun isSafeMarginApplied(): Boolean = safeMargin != null

    fun getInterpretationFlag(): Boolean? = dataProvider.getInterpretationFlag()

    fun getLockFlag(): Boolean? = dataProvider.getLockFlag()

    fun getDuration(): Long? = rootControl.getCountDownControl()?.getRemainingTime()

    fun isFloatingWindow(): Boolean = meetingService.isFullScreen()

    fun getAiUsage(): AiUsage? = statusBar?.aiUsage

    fun isUnlocked(): Boolean = !meetingService.isLocked()

    /**
     * Only VISIBLE counts; INVISIBLE, GONE and no bound view all answer false.
     */
    fun isShowing(): Boolean = boundView?.visibility == View.VISIBLE

    /**
     * SHARE while the screen is shared, otherwise null rather than the current mode.
     */
    fun getViewMode(): ViewModeControl.ViewMode? = if (meetingService.isSharingScreen()) ViewModeControl.ViewMode.SHARE else null

    /**
     * A tap on the bar refreshes every indicator through the status bar control.
     */
    fun onStatusBarClick() {
        notifyStatusChanged()
    }

    /** The shown indicator takes the place of the previous one. */
    fun switchViewHolder(currentViewHolder: StatusBarViewHolder?, lastViewHolder: StatusBarViewHolder?) {
        // Hides the old holder before showing the new one, so when both are the same holder it
        // ends up visible.
        lastViewHolder?.itemView?.visibility = View.GONE
        currentViewHolder?.itemView?.visibility = View.VISIBLE
    }

    fun replaceViewHolder(currentViewHolder: StatusBarViewHolder?, lastViewHolder: StatusBarViewHolder?) {
        switchViewHolder(currentViewHolder, lastViewHolder)
    }

    fun showLiveStatus() {
        statusBar?.updateIsLiving(rootControl.getLiveControl()?.liveData?.isLiving == true)
    }

    fun isLiveOn(): Boolean = rootControl.getLiveControl()?.liveData?.isLiving == true

    /**
     * Opens the status panel under anchorView, with mobileLandscape passed as the immersion flag.
     */
    fun showGuideTip(anchorView: View, guideType: VideoChatGuideConstants.GuideType, mobileLandscape: Boolean) {
        showPopupAnchored(anchorView, mobileLandscape)
    }

    /**
     * Answers the same as isHost.
     */
    fun isRecordingEnabled(): Boolean = meetingService.isHost()

    fun showMoreMenu(anchorView: View?) {
        showPopupAnchored(anchorView, false)
    }

    fun getTranscribeTip(): Pair<Boolean, Pair<String, VcI18nKeyInfo>>? = null

    fun isRecordingPaused(): Boolean = false

    /**
     * Uses isShown, which unlike isShowing's check also needs every ancestor visible.
     */
    fun isTopBarShowing(): Boolean = boundView?.isShown == true

    fun bindView(view: View) {
        boundView = view
    }
}
