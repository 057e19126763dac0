package com.ss.android.vc.meeting.basedialog.fullscreen

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

/**
 * A dialog that covers its host's root view. The subclass builds its content in createContentView
 * (called from initView); show adds it over the host and dismiss takes it away. It floats over the
 * screen (applyFloatStyle) unless it is the page's body (applyBodyStyle).
 */
abstract class BaseFullScreenDialog<A, L>(
    protected val activity: Activity?,
    private val rootView: FrameLayout?,
    private val isBody: Boolean,
    protected val viewActions: A?,
    protected val listener: L?
) {
    private var contentView: View? = null
    private var canceledOnTouchOutside = true

    val isShowing: Boolean
        get() = contentView?.parent != null

    fun initView(activity: Activity?) {
        contentView = createContentView(activity)
    }

    abstract fun createContentView(activity: Activity?): View?

    abstract fun getDialogTag(): String?

    open fun show() {
        val content = contentView ?: return
        if (content.parent == null) {
            rootView?.addView(content, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            content.setOnClickListener { if (canceledOnTouchOutside) dismiss() }
            if (isBody) applyBodyStyle() else applyFloatStyle()
        }
    }

    open fun dismiss() {
        contentView?.let { rootView?.removeView(it) }
    }

    fun setCanceledOnTouchOutside(cancel: Boolean) {
        canceledOnTouchOutside = cancel
    }

    open fun applyFloatStyle() {}

    open fun applyBodyStyle() {}

    /** True when the dialog handled back. */
    open fun onBackPressed(): Boolean {
        dismiss()
        return true
    }

    open fun onOrientationChanged(isLandscape: Boolean) {}

    /** Opening the dialog was asked for at this time. */
    open fun onOpenStarted(startTimeStamp: Long) {}

    open fun shouldDimBackground(): Boolean = true
}
