package com.ss.android.vc.meeting.basedialog

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.ss.android.vc.meeting.module.base.FoldingScreen

/**
 * A pad popup anchored to a view of the meeting screen: its subclass builds the content (none on a
 * phone), at most [getContentMaxWidth] wide; it shows below the anchor, or beside it when
 * horizontal, and tells [onPopupDismiss] when it closes.
 */
abstract class MeetingBasePadPopupWindow<V, D>(
    activity: Activity,
    private val anchor: View,
    viewControl: V?,
    protected val mViewDependency: D?
) {
    enum class PopUpOrientation { VERTICAL, HORIZONTAL }

    protected val mActivity: Activity? = activity
    protected var mContentView: View? = null
    protected var mContentViewHeight: Int = ViewGroup.LayoutParams.WRAP_CONTENT
    private var orientation = PopUpOrientation.VERTICAL
    private var popup: PopupWindow? = null

    protected abstract fun createContentView(): View?

    abstract fun onScreenOrientationChanged(isLandscape: Boolean)

    abstract fun getContentMaxWidth(): Int

    open fun onStartTimeChanged(startTimeStamp: Long) {}

    open fun getPreferredScreen(): FoldingScreen? = null

    open fun onPopupDismiss() {}

    fun setPopOrientation(orientation: PopUpOrientation) {
        this.orientation = orientation
    }

    fun isPopupShowing(): Boolean = popup?.isShowing == true

    /** Shows the popup, or resizes it to the content's height while it shows. */
    open fun show() {
        val content = mContentView ?: createContentView()?.also { mContentView = it } ?: return
        val height = content.layoutParams?.height ?: ViewGroup.LayoutParams.WRAP_CONTENT
        mContentViewHeight = height
        val window = popup ?: PopupWindow(content, getContentMaxWidth(), height, true).also {
            it.setOnDismissListener { onPopupDismiss() }
            popup = it
        }
        if (window.isShowing) {
            window.update(getContentMaxWidth(), height)
        } else if (orientation == PopUpOrientation.VERTICAL) {
            window.showAsDropDown(anchor)
        } else {
            window.showAsDropDown(anchor, anchor.width, -anchor.height)
        }
    }

    fun dismiss() {
        popup?.dismiss()
    }
}
