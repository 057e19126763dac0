/*
 * When pageEnabled is false, both touch hooks return false without calling ViewPager. The pager
 * then neither intercepts nor handles swipes, and touches are left to its children. Paging is
 * enabled by default.
 */
package com.ss.android.lark.calendar.impl.features.common.widget.infinitepager

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/** A ViewPager whose swiping can be switched off. */
open class InfiniteViewPager : ViewPager {
    private var pageEnabled = true

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    fun setPageEnabled(enabled: Boolean) {
        pageEnabled = enabled
    }

    fun isPageEnabled() = pageEnabled

    /**
     * The && short-circuits, so ViewPager sees no touch events at all while paging is off.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = pageEnabled && super.onInterceptTouchEvent(ev)

    override fun onTouchEvent(ev: MotionEvent): Boolean = pageEnabled && super.onTouchEvent(ev)
}
