package com.ss.android.vc.module.inmeeting.embedgrid.widget

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ss.android.vc.framework.ui.immersed.ImmersedComposer
import meeting.Meeting

/**
 * The page dots under the shared content while the grid is embedded: one dot a page, the current
 * one filled. Shown in the given container, which it leaves on destroy.
 */
class EmbedGridIndicator(parent: View, private val meeting: Meeting) {
    private val container = parent as? ViewGroup
    val view = TextView(parent.context)
    private var pageCount = 1
    private var currentPage = 0

    init {
        view.visibility = View.GONE
        container?.addView(view)
    }

    fun setPageCount(count: Int) {
        pageCount = count
        refresh()
    }

    fun setCurrentPage(page: Int) {
        currentPage = page
        refresh()
    }

    fun setIndicatorVisible(visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** A disabled indicator is dimmed and takes no taps. */
    fun setIndicatorEnabled(enabled: Boolean) {
        view.isEnabled = enabled
        view.alpha = if (enabled) 1f else 0.4f
    }

    /** The dots stay where they are in immersed layout. */
    fun onLayoutImmersed(composer: ImmersedComposer) {}

    fun onOrientationChanged(isLandscape: Boolean) {
        view.requestLayout()
    }

    fun destroy() {
        container?.removeView(view)
    }

    private fun refresh() {
        view.text = (0 until pageCount).joinToString(" ") { if (it == currentPage) "\u25CF" else "\u25CB" }
    }
}
