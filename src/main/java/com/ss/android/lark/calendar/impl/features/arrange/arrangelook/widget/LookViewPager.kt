/*
 * A swipeable pager built on InfiniteViewPager that implements LookPageControl's paging lock.
 * lockPaging sets pagingLocked and calls setPageEnabled(false), and unlockPaging reverses both. A
 * listener added in initView runs whenever scrolling returns to idle while the lock is set, and
 * then calls setPageEnabled(false) again. Both constructors run initView, which keeps three
 * offscreen pages on each side and sets a 20dp margin between pages.
 */
package com.ss.android.lark.calendar.impl.features.arrange.arrangelook.widget

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager
import com.norriren.framework.utils.UIUtils
import com.ss.android.lark.calendar.impl.features.arrange.arrangelook.LookPageControl
import com.ss.android.lark.calendar.impl.features.common.widget.infinitepager.InfiniteViewPager

class LookViewPager : InfiniteViewPager, LookPageControl {
    private var width = 0
    private var handler: Handler? = null
    /**
     * Records the lock requested through LookPageControl so that the scroll listener can reapply
     * it.
     */
    private var pagingLocked = false

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView(context)
    }

    override fun lockPaging() {
        pagingLocked = true
        setPageEnabled(false)
    }

    override fun unlockPaging() {
        pagingLocked = false
        setPageEnabled(true)
    }

    private fun initView(context: Context) {
        offscreenPageLimit = 3
        // The handler is bound to the main looper, so anything posted to it runs on the UI thread.
        handler = Handler(Looper.getMainLooper())
        pageMargin = UIUtils.dp2px(context, 20f)
        addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
                // State 0 is ViewPager.SCROLL_STATE_IDLE.
                if (pagingLocked && state == 0) {
                    setPageEnabled(false)
                }
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
            }
        })
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The width is refreshed only when the width changes, so a change in height alone leaves
        // it as it was.
        if (w != oldw) width = w
    }

    override fun onItemTouch(index: Int, screenX: Int, screenY: Int) {
    }

    companion object
}
