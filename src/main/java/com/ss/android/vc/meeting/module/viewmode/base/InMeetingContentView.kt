/*
 * Declares the contract between the in-meeting content view and its presenter. It covers content
 * and bar visibility, view-mode and focus updates, creating, finding and tearing down share
 * content, and queries about meeting state. It extends MeetingModuleView, and
 * InMeetingContentBasePresenter implements every member. The nullable Boolean returns let an
 * implementation give null when it cannot answer, which the base presenter does whenever it has no
 * router.
 */
package com.ss.android.vc.meeting.module.viewmode.base

import android.view.View
import com.ss.android.vc.entity.Participant
import com.ss.android.vc.framework.ui.immersed.ImmersedComposer
import com.ss.android.vc.framework.ui.immersed.ImmersedHeight
import meeting.grid.MeetingGridDependency
import com.ss.android.vc.meeting.module.mvp.MeetingModuleView
import com.ss.android.vc.meeting.module.viewmode.ViewModeControl
import meeting.Meeting
import participantmenu.ParticipantMenuListener
import sharecontent.ShareContentController

interface InMeetingContentView : MeetingModuleView {
    fun onContentShown()

    fun setContentVisible(visible: Boolean)

    fun updateViewMode(viewMode: ViewModeControl.ViewMode?, isInFocus: Boolean?)

    fun getShareContentController(shareType: ViewModeControl.ShareType?): ShareContentController?

    fun isMagicShareActive(): Boolean

    fun switchShareType(shareType: ViewModeControl.ShareType?)

    fun isContentFullScreen(): Boolean?

    fun getVideoStatus(): Boolean?

    fun isWhiteboardActive(): Boolean

    fun setBottomBarVisible(visible: Boolean)

    fun hideMeetingStatusBar()

    fun showParticipantMenu(participant: Participant?, listener: ParticipantMenuListener?)

    fun isTopBarExpanded(): Boolean?

    fun isSharingForbidden(): Boolean

    fun refreshScreenSharedData()

    fun getGridDependency(): MeetingGridDependency?

    fun getShareContentView(shareType: ViewModeControl.ShareType?): View?

    fun getInMeetingInfo(): Meeting?

    fun checkPermission(isChecked: Boolean, onPermission: (Boolean) -> Unit)

    fun refreshWhiteboardInfo()

    /**
     * isForce defaults to false. In InMeetingContentBasePresenter, a call left at that default
     * does not tear down an active magic share; passing true forces the teardown.
     */
    fun destroyShareContentView(shareType: ViewModeControl.ShareType?, isForce: Boolean = false)

    fun setTopBarVisible(visible: Boolean)

    fun closeSketchPanel()

    fun setSketchPanelOpen(isOpen: Boolean)

    fun isShareBarOpen(): Boolean

    fun isOrientationLocked(): Boolean

    fun hideMeetingBar()

    fun updateFocusState(isChecked: Boolean, needRefresh: Boolean)

    fun isPanelShowing(): Boolean?

    fun onScreenRotated(shareType: ViewModeControl.ShareType?, isLandscape: Boolean, isRotate: Boolean)

    /**
     * InMeetingContentBasePresenter answers false whenever it has no router to ask.
     */
    fun onBackPressed(): Boolean

    fun applyImmersedMode(shareType: ViewModeControl.ShareType?, immersedComposer: ImmersedComposer)

    /**
     * Both share lookups, getShareContentController and getShareContentView, send this id along
     * with the share type in the base presenter.
     */
    fun getMeetingCreatingId(): String?

    fun updateShareHeight(shareType: ViewModeControl.ShareType?, height: ImmersedHeight?)

    fun resetShareState()

    fun onShareStop()

    fun setShareBarVisible(visible: Boolean)
}
