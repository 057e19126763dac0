/*
 * Shows meeting calendar details in a popup that appears only on pad screens, anchored to a view.
 * createContentView builds a CalendarInfoViewHolder whose view is 418 dp wide with wrapped height,
 * and it registers a load listener. When content finishes loading while the popup is showing, the
 * view is measured unconstrained, and setContentHeight applies that height and shows the popup
 * again. show waits 200 ms and checks the pad condition again before calling the base
 * implementation, and dismissal is forwarded to the view holder.
 */
package com.ss.android.vc.meeting.module.calendar

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.ss.android.vc.common.utils.ResourceUtils
import com.ss.android.vc.common.utils.ThreadUtils
import com.ss.android.vc.meeting.basedialog.MeetingBasePadPopupWindow
import com.ss.android.vc.meeting.module.base.FoldingScreen
import logging.VCLog
import vc.meetingdetails.MeetingDetailsView
import theme.ThemeDrawables

/**
 * step0：检验当前屏幕是否为pad
 * step1：创建viewHolder的content view
 * step2：设置UI相关内容
 */
class CalendarInfoPopupWindow(
    activity: Activity,
    anchor: View,
    viewControl: MeetingDetailsView,
    viewDependency: MeetingDetailsView.MeetingDetailsCallbacks
) : MeetingBasePadPopupWindow<MeetingDetailsView, MeetingDetailsView.MeetingDetailsCallbacks>
    (activity, anchor, viewControl, viewDependency) {

    private val tag = "CalendarInfoPadPopupWindow"
    var viewHolder: CalendarInfoViewHolder? = null
        private set
    private var contentView: View? = null
    /**
     * Returns null when there is no activity or the screen is not a pad; viewHolder and
     * contentView then stay unset.
     */
    override fun createContentView(): View? {
        val activity = mActivity
        if (activity != null && ResourceUtils.isPad(activity)) {
            setPopOrientation(MeetingBasePadPopupWindow.PopUpOrientation.VERTICAL)
            viewHolder = CalendarInfoViewHolder(activity, mViewDependency, this)
                .also {
                    it.setOnLoadSuccessListener(object : OnLoadSuccessListener {
                        override fun onLoadSuccess() {
                            // The height update is skipped if the popup is not showing, and it
                            // runs on the main thread because it measures and lays out views.
                            if (isPopupShowing()) ThreadUtils.runOnMainThread {
                                // 内容加载完成后按实际高度重新布局
                                contentView?.let { view ->
                                    view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
                                    setContentHeight(view.measuredHeight)
                                }
                            }
                        }
                    })
                }
            contentView = viewHolder?.getView()
            // The width matches getContentMaxWidth (418 dp). The height starts as WRAP_CONTENT and
            // is later replaced through setContentHeight.
            val params = FrameLayout.LayoutParams(ResourceUtils.dpToPx(418), ViewGroup.LayoutParams.WRAP_CONTENT)
            contentView?.layoutParams = params
            contentView?.background = ThemeDrawables.getPadPopupBackground()
            return contentView
        }
        return null
    }

    override fun onScreenOrientationChanged(isLandscape: Boolean) {
    }

    override fun getContentMaxWidth(): Int {
        return ResourceUtils.dpToPx(418)
    }

    /**
     * Any start-time change shows the popup again through the delayed show below.
     */
    override fun onStartTimeChanged(startTimeStamp: Long) {
        show()
    }

    override fun getPreferredScreen(): FoldingScreen? {
        return FoldingScreen.Control
    }

    override fun show() {
        VCLog.i(tag, "[show]", "show")
        // The pad check runs again inside the delayed task, so a configuration change during the
        // 200 ms wait stops the base show.
        ThreadUtils.runDelayed({
                                   if (ResourceUtils.isPad(mActivity)) super@CalendarInfoPopupWindow.show()
                               }, 200)
    }

    override fun onPopupDismiss() {
        viewHolder?.onDismiss()
    }

    /**
     * Does nothing when the height equals mContentViewHeight. Otherwise it writes the new height
     * into the content view's layout params and calls the base show directly, without the 200 ms
     * delay. Example: content measured at 640 px against a current 300 px sets the params to 640
     * and shows the popup again.
     */
    fun setContentHeight(contentHeight: Int) {
        val curHeight = mContentViewHeight
        if (curHeight != contentHeight) {
            val viewLayoutParams = mContentView?.layoutParams
            if (viewLayoutParams != null) {
                viewLayoutParams.height = contentHeight
                mContentView?.layoutParams = viewLayoutParams
            }
            super.show()
        }

    }

    interface OnLoadSuccessListener {
        fun onLoadSuccess()
    }
}
