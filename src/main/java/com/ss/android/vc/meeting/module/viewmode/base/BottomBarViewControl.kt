/*
 * Declares what a content-area presenter can call on the in-meeting screen's view side, and
 * InMeetingContentViewControl in this package implements it. The calls cover showing or hiding the
 * content and the grid, and getting, switching and destroying per-share-type content views and
 * controllers. They also cover full screen and bar visibility, rotation, back handling, immersed
 * insets, and stored share, whiteboard and sketch state. Share-type parameters are nullable
 * throughout, and creatingId may be null.
 */
package com.ss.android.vc.meeting.module.viewmode.base

import android.view.View
import com.ss.android.vc.entity.InMeetingData
import com.ss.android.vc.entity.Participant
import com.ss.android.vc.entity.whiteboard.WhiteboardInfo
import com.ss.android.vc.framework.ui.immersed.ImmersedComposer
import com.ss.android.vc.framework.ui.immersed.ImmersedHeight
import com.ss.android.vc.meeting.module.viewmode.ViewModeControl
import meeting.grid.MeetingGridDependency
import participantmenu.ParticipantMenuListener
import sharecontent.ShareContentController

/** The in-meeting content area's view side, which InMeetingContentBasePresenter routes its calls to. */
interface BottomBarViewControl {
    fun onContentShown()
    fun setContentVisible(visible: Boolean)
    fun updateViewMode(viewMode: ViewModeControl.ViewMode?, isInFocus: Boolean?)
    fun getShareContentController(shareType: ViewModeControl.ShareType?, creatingId: String?): ShareContentController?
    fun switchShareType(shareType: ViewModeControl.ShareType?)
    fun isContentFullScreen(): Boolean
    fun setBottomBarVisible(visible: Boolean)
    fun hideMeetingStatusBar()
    fun showParticipantMenu(participant: Participant?, listener: ParticipantMenuListener?)
    /**
     * Reports whether the top bar shows expanded; the implementation in this package ties it to
     * not being full screen.
     */
    fun isTopBarExpanded(): Boolean
    fun onScreenSharedDataChanged(data: InMeetingData.ScreenSharedData?)
    fun getGridDependency(): MeetingGridDependency?
    fun getShareContentView(shareType: ViewModeControl.ShareType?, creatingId: String?): View?
    fun checkPermission(isChecked: Boolean, onPermission: (Boolean) -> Unit)
    fun onWhiteboardInfoChanged(info: WhiteboardInfo?)
    fun destroyShareContentView(shareType: ViewModeControl.ShareType?)
    fun setTopBarVisible(visible: Boolean)
    fun closeSketchPanel()
    fun setSketchPanelOpen(isOpen: Boolean)
    fun hideMeetingBar()
    fun updateFocusState(isChecked: Boolean, needRefresh: Boolean)
    fun isPanelShowing(): Boolean
    fun onScreenRotated(shareType: ViewModeControl.ShareType?, isLandscape: Boolean, isRotate: Boolean)
    /**
     * Returns true when the back press was consumed, as InMeetingContentViewControl does while in
     * full screen.
     */
    fun onBackPressed(): Boolean
    fun applyImmersedMode(shareType: ViewModeControl.ShareType?, immersedComposer: ImmersedComposer)
    fun updateShareHeight(shareType: ViewModeControl.ShareType?, height: ImmersedHeight?)
    fun resetShareState()
    fun onShareStop()
    fun setShareBarVisible(visible: Boolean)
}
