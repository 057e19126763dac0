/*
 * Presenter-side whiteboard contract that joins MvpView, the grid widget presenter,
 * WhiteboardPresenterBase and WhiteboardStatus with lifecycle and view-mode calls. The nested
 * ViewCallback is the view half, which the presenter calls to toggle loading, report source,
 * view-mode and error events, and read content type, view mode and readiness.
 */
package com.ss.android.vc.meeting.module.multi.whiteboard

import android.content.res.Configuration
import com.ss.android.vc.entity.whiteboard.WhiteboardInfo
import com.ss.android.vc.meeting.module.base.content.ContentViewType
import com.ss.android.vc.meeting.module.multi.gridwidget.content.GridWidgetContentContract
import com.ss.android.vc.meeting.module.viewmode.ViewModeControl
import com.ss.android.vc.mvpBase.MvpLiveView
import com.ss.android.vc.mvpBase.MvpView

interface WhiteboardContract : MvpView, GridWidgetContentContract.Presenter, WhiteboardPresenterBase, WhiteboardStatus {

    fun isWbLoaded(): Boolean

    fun getWhiteboardInfo(): WhiteboardInfo?

    fun setWhiteboardInfo(whiteboardInfo: WhiteboardInfo?)

    /**
     * fromFloatOrGrid defaults to true here, while the matching method in WhiteboardViewContract
     * has no default.
     */
    fun setWhiteBoardViewMode(isViewMode: Boolean, fromFloatOrGrid: Boolean = true)

    fun isViewModeActive(): Boolean

    fun isWbInitialized(): Boolean

    fun onConfigurationChanged(newConfig: Configuration?)

    fun resetWhiteboard()

    fun isWbShared(): Boolean

    fun dismissWhiteboard()
    interface ViewCallback : MvpLiveView {

        fun isViewModeActive(): Boolean

        fun hideLoading()

        fun showLoading()

        fun getContentViewType(): ContentViewType?

        fun onWbSourceChanged(source: String?)

        fun onViewModeChanged(isViewMode: Boolean)

        fun onWbError()

        fun getViewMode(): ViewModeControl.ViewMode?

        fun onConfigurationChanged(newConfig: Configuration?)

        // Nullable, so an unknown readiness state stays distinct from false.
        fun getReadyState(): Boolean?
    }
}
