/*
 * Drives the in-meeting content area: a participant grid plus, for each share type, a full-size
 * FrameLayout child of content that is made on first request and kept in a map with its
 * ShareContentController. switchShareType records the type and view mode in ViewModeControl, shows
 * only the chosen view, and hides the grid unless the type is NONE. One fullScreen flag, changed
 * only through setFullScreen, hides the top bar and informs the status bar; rotation, back,
 * immersed mode and reset all move it.
 */
package com.ss.android.vc.meeting.module.viewmode.base

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.ss.android.vc.entity.InMeetingData
import com.ss.android.vc.entity.Participant
import com.ss.android.vc.entity.whiteboard.WhiteboardInfo
import com.ss.android.vc.framework.ui.immersed.ImmersedComposer
import com.ss.android.vc.framework.ui.immersed.ImmersedHeight
import com.ss.android.vc.meeting.module.MeetingRootControl
import com.ss.android.vc.meeting.module.VCRootViewControl
import com.ss.android.vc.meeting.module.mvp.BottomBarRouter
import com.ss.android.vc.meeting.module.topbar.TopBarViewControl
import com.ss.android.vc.meeting.module.topbar.statusbar.StatusBarView2
import com.ss.android.vc.meeting.module.viewmode.ViewModeControl
import meeting.grid.MeetingGridDependency
import participantmenu.ParticipantMenuListener
import sharecontent.ShareContentController

/**
 * The in-meeting content area: the participant grid, or the content shared in the meeting in its
 * place (one view a share type, made on first use). In landscape shared content fills the screen
 * with the bars hidden, until back or a turn to portrait.
 */
class InMeetingContentViewControl(
    rootControl: MeetingRootControl,
    rootViewControl: VCRootViewControl,
    private val content: ViewGroup,
    private val grid: View
) : com.ss.android.vc.mvpBase.MvpRouter<MeetingRootControl, VCRootViewControl>(rootControl, rootViewControl),
    BottomBarViewControl, BottomBarRouter<InMeetingContentView> {

    /**
     * Holds one controller per share type, and NONE is never stored. Entries are added by
     * getShareContentController and removed by destroyShareContentView.
     */
    private val controllers = HashMap<ViewModeControl.ShareType, ShareContentController>()
    private var fullScreen = false
    /**
     * Last orientation from onScreenRotated; switchShareType reads it so a share begun in
     * landscape opens full screen.
     */
    private var landscape = false
    private var screenSharedData: InMeetingData.ScreenSharedData? = null
    private var whiteboardInfo: WhiteboardInfo? = null

    /** Whether the sketch panel over the shared content is open. */
    var sketchOpen = false
        private set

    /**
     * Looked up on every access; while none is registered, view-mode and share-type writes are
     * skipped and shareType reads NONE.
     */
    private val viewModeControl: ViewModeControl?
        get() = rootControl.findControl(ViewModeControl::class.java)

    /** The share type on show; NONE while the grid shows. */
    val shareType: ViewModeControl.ShareType
        get() = viewModeControl?.getShareType() ?: ViewModeControl.ShareType.NONE

    override fun onContentShown() = setContentVisible(true)

    override fun setContentVisible(visible: Boolean) {
        content.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun updateViewMode(viewMode: ViewModeControl.ViewMode?, isInFocus: Boolean?) {
        viewMode?.let { viewModeControl?.setViewMode(it) }
    }

    override fun getShareContentController(shareType: ViewModeControl.ShareType?, creatingId: String?): ShareContentController? {
        // NONE and null have no content view, so the grid case gets null.
        if (shareType == null || shareType == ViewModeControl.ShareType.NONE) return null
        // Only the first request per type builds a view and controller; later calls return the
        // stored one and ignore creatingId. The view starts GONE so it does not cover the grid.
        return controllers.getOrPut(shareType) {
            val view = FrameLayout(content.context)
            view.visibility = View.GONE
            content.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            ShareContentController(shareType, creatingId, view)
        }
    }

    override fun getShareContentView(shareType: ViewModeControl.ShareType?, creatingId: String?): View? =
        getShareContentController(shareType, creatingId)?.view

    /** Shows the content of the given share type, or the grid for NONE (or null). */
    override fun switchShareType(shareType: ViewModeControl.ShareType?) {
        val type = shareType ?: ViewModeControl.ShareType.NONE
        viewModeControl?.setShareType(type)
        // NONE means GRID and any other type means SHARE, overwriting a speaker mode set earlier.
        viewModeControl?.setViewMode(if (type == ViewModeControl.ShareType.NONE) ViewModeControl.ViewMode.GRID
            else ViewModeControl.ViewMode.SHARE)
        controllers.forEach { (t, c) -> c.view.visibility = if (t == type) View.VISIBLE else View.GONE }
        // Creates the chosen view if the loop above found none, since a new view starts GONE; NONE
        // yields null here.
        getShareContentView(type, null)?.visibility = View.VISIBLE
        grid.visibility = if (type == ViewModeControl.ShareType.NONE) View.VISIBLE else View.GONE
        // Example: landscape with SCREEN gives full screen and hides the top bar; switching to
        // NONE then leaves full screen.
        setFullScreen(landscape && type != ViewModeControl.ShareType.NONE)
    }

    override fun isContentFullScreen(): Boolean = fullScreen

    /** Whether shared content shows full screen. */
    val isShow: Boolean
        get() = fullScreen

    private fun setFullScreen(full: Boolean) {
        fullScreen = full
        setTopBarVisible(!full)
        rootViewControl.findViewControl(StatusBarView2::class.java)?.setFullScreen(full)
    }

    /** This screen has no bottom bar. */
    override fun setBottomBarVisible(visible: Boolean) {
    }

    override fun hideMeetingStatusBar() {
        rootViewControl.findViewControl(StatusBarView2::class.java)?.hideStatusBar()
    }

    override fun showParticipantMenu(participant: Participant?, listener: ParticipantMenuListener?) {
    }

    override fun isTopBarExpanded(): Boolean = !fullScreen

    override fun onScreenSharedDataChanged(data: InMeetingData.ScreenSharedData?) {
        screenSharedData = data
    }

    override fun getGridDependency(): MeetingGridDependency? = rootControl.getGridHost()

    override fun checkPermission(isChecked: Boolean, onPermission: (Boolean) -> Unit) = onPermission(isChecked)

    override fun onWhiteboardInfoChanged(info: WhiteboardInfo?) {
        whiteboardInfo = info
    }

    override fun destroyShareContentView(shareType: ViewModeControl.ShareType?) {
        // Removing the controller also detaches its view, and a later request makes a fresh one.
        controllers.remove(shareType)?.let { content.removeView(it.view) }
    }

    override fun setTopBarVisible(visible: Boolean) {
        rootViewControl.findViewControl(TopBarViewControl::class.java)?.setTopBarVisible(visible)
    }

    override fun closeSketchPanel() = setSketchPanelOpen(false)

    override fun setSketchPanelOpen(isOpen: Boolean) {
        sketchOpen = isOpen
    }

    override fun hideMeetingBar() {
        // Only the top bar hides, since setBottomBarVisible does nothing on this screen.
        setTopBarVisible(false)
        setBottomBarVisible(false)
    }

    override fun updateFocusState(isChecked: Boolean, needRefresh: Boolean) {
    }

    override fun isPanelShowing(): Boolean = false

    /** Shared content fills the screen in landscape and gives the bars back in portrait. */
    override fun onScreenRotated(shareType: ViewModeControl.ShareType?, isLandscape: Boolean, isRotate: Boolean) {
        landscape = isLandscape
        // The orientation is always recorded, but full screen changes only on a real rotation. A
        // null type falls back to the current one, so landscape with WHITEBOARD showing goes full
        // screen.
        if (isRotate) setFullScreen(isLandscape && (shareType ?: this.shareType) != ViewModeControl.ShareType.NONE)
    }

    /** Back first leaves full screen; otherwise it is not consumed here. */
    override fun onBackPressed(): Boolean {
        // Example: in full screen the first back press restores the bars and returns true; the
        // next returns false for the caller.
        if (!fullScreen) return false
        setFullScreen(false)
        return true
    }

    /**
     * Unlike rotation, this ignores orientation: any type but NONE goes full screen.
     */
    override fun applyImmersedMode(shareType: ViewModeControl.ShareType?, immersedComposer: ImmersedComposer) =
        setFullScreen((shareType ?: this.shareType) != ViewModeControl.ShareType.NONE)

    override fun updateShareHeight(shareType: ViewModeControl.ShareType?, height: ImmersedHeight?) {
        // This may create the type's view; NONE or null returns early, and a null height pads zero
        // at the top and bottom.
        val view = getShareContentView(shareType, null) ?: return
        view.setPadding(0, height?.top ?: 0, 0, height?.bottom ?: 0)
    }

    override fun resetShareState() {
        setFullScreen(false)
    }

    /**
     * Stopping a share returns to the grid and, because the type is NONE, leaves full screen.
     */
    override fun onShareStop() = switchShareType(ViewModeControl.ShareType.NONE)

    override fun setShareBarVisible(visible: Boolean) {
    }
}
