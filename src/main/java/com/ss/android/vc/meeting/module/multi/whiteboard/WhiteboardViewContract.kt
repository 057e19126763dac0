/*
 * Declares the whiteboard view component and, nested, the presenter it depends on. The outer
 * interface is what the meeting screen drives: visibility, orientation, immersed layout and
 * height, call-me audio mode, toolbar show and hide, and layout refresh. WhiteboardViewPresenter
 * is the dependency BaseWhiteboardPanel receives. It bundles WbClient lifecycle calls, add and
 * remove pairs for toolbar, meeting-state, meeting-event, page and page-change listeners, and
 * alpha and reservation calls matching WhiteboardContentView. It also carries queries on pages,
 * state, sharing and surrounding meeting objects.
 */
package com.ss.android.vc.meeting.module.multi.whiteboard

import android.view.View
import com.ss.android.vc.entity.VideoChat
import com.ss.android.vc.entity.whiteboard.WhiteboardInfo
import com.ss.android.vc.framework.ui.immersed.ImmersedComposer
import com.ss.android.vc.framework.ui.immersed.ImmersedHeight
import com.ss.android.vc.meeting.module.bottombar.BottomBar
import com.ss.android.vc.meeting.module.floating.toolbar.position.FloatingToolbarWidgetType
import com.ss.android.vc.meeting.module.gridcontent.GridContent
import com.ss.android.vc.meeting.module.multi.presenter.MultiMeetingPresenter
import com.ss.android.vc.meeting.module.mvp.MeetingModuleView
import com.ss.android.vc.meeting.module.viewmode.ViewModeControl
import com.ss.android.vc.mvpBase.MvpActionView
import com.ss.android.vc.wb.adapter.view.WbRenderView
import com.ss.vc.entity.callme.CallMeAudioMode
import component.ViewComponent
import io.reactivex.subjects.BehaviorSubject
import meeting.Meeting
import meetingdata.MeetingSpecificData
import meetinginfo.MeetingEvent
import meetinginfo.MeetingInfo
import pageevent.PageListener
import presenter.WhiteboardPresenter
import wbclient.OnBoardPageChangeListener
import wbclient.WbClient
import wbclient.WbState
import wbpage.WbPage

interface WhiteboardViewContract : MvpActionView, ViewComponent {

    fun getWhiteboardView(): View?

    fun getWhiteboardPresenter(): WhiteboardPresenter

    fun setWhiteboardVisible(visible: Boolean)

    fun onOrientation(isLandscape: Boolean, isRotate: Boolean)

    fun onLayoutNonImmersed()

    fun onLayoutImmersed(immersedComposer: ImmersedComposer?)

    fun setImmersedHeight(height: ImmersedHeight)

    /**
     * Takes a plain Int tagged with the CallMeAudioMode annotation rather than an enum.
     */
    fun setCallMeAudioMode(@CallMeAudioMode mode: Int)

    fun showWhiteboardToolbar()

    fun hideWhiteboardToolbar()

    fun updateWhiteboardLayout()
    interface WhiteboardViewPresenter : MeetingModuleView {

        fun releaseWb()

        fun onWbPause()

        fun refreshWb()

        // Paired with removeToolbarListener; the wb, state, page and page-change listeners follow
        // the same add and remove pairing.
        fun addToolbarListener(listener: MeetingSpecificData.MeetingStatusCallback)

        fun removeToolbarListener(listener: MeetingSpecificData.MeetingStatusCallback)

        fun updateToolbarMargin(widgetType: FloatingToolbarWidgetType, bottomMargin: Int, height: Int)

        fun addWbListener(listener: MeetingInfo.MeetingStateListener)
        
        fun removeWbListener(listener: MeetingInfo.MeetingStateListener)

        fun addStateListener(listener: MeetingEvent.MeetingListener)

        // As a BehaviorSubject, it gives each new subscriber the most recent State as soon as one
        // has been emitted.
        fun getPresenterStateSubject(): BehaviorSubject<MultiMeetingPresenter.State>

        fun removeStateListener(listener: MeetingEvent.MeetingListener)

        // These four alpha calls and setReserved share WhiteboardContentView's signatures, so an
        // implementation can forward them directly.
        fun getAlpha(): Float

        fun setContentAlpha(alpha: Float)

        fun setFloatingAlpha(alpha: Float)

        fun setOverlayAlpha(alpha: Float)

        fun setReserved(reservedFor: String, isReserving: Boolean)

        fun isWbEnabled(): Boolean

        fun getVideoChat(): VideoChat

        fun isWbSharing(): Boolean

        fun showWbMenu()

        fun hideWbMenu()

        fun getBottomBar(): BottomBar?

        fun addPageChangeListener(onBoardPageChangeListener: OnBoardPageChangeListener)

        fun removePageChangeListener(onBoardPageChangeListener: OnBoardPageChangeListener)

        fun setToolbarShown(widgetType: FloatingToolbarWidgetType, shown: Boolean)

        fun addPageListener(listener: PageListener)

        fun initWbClient()

        fun removePageListener(listener: PageListener)

        fun resetWhiteboard()

        fun getWbState(): WbState

        // getPageList, getCurrentPage and isAnnotating can return null, while getPageCount always
        // returns a plain Int.
        fun getPageList(): List<WbPage>?

        fun isWhiteboardShown(): Boolean

        fun getWhiteboardInfo(): WhiteboardInfo?

        fun getPageCount(): Int

        fun getCurrentPage(): Int?

        fun isAnnotating(): Boolean?

        fun setWhiteBoardViewMode(isViewMode: Boolean, fromFloatOrGrid: Boolean)

        fun setRenderView(view: WbRenderView)

        fun getViewMode(): ViewModeControl.ViewMode?

        fun clearWbPages()

        fun getWbDuration(): Long

        fun isWbReady(): Boolean

        // Returns a non-null WbClient, matching WhiteboardContentView.getWbClient.
        fun getWbClient(): WbClient

        fun getGridContent(): GridContent

        fun getWbView(): Meeting
        
        fun isWbFloating(): Boolean
    }
}
