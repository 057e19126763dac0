package com.ss.android.vc.module.inmeeting.embedgrid.widget

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

/**
 * The shared content and, while embedded, the participant grid as pages side by side, with a
 * title over them; swiping turns the page unless scrolling is off.
 */
class EmbedGridViewPager(context: Context) : FrameLayout(context) {
    private val pager = Pager(context)
    private val title = TextView(context)
    private var listener: OnPageTurnListener? = null

    /** Told as a page turns: forward is toward the next page, rate the part of the turn done. */
    interface OnPageTurnListener {
        fun onSelected(position: Int)

        fun onTurnEnd(position: Int)

        fun onTurning(direction: Boolean, rate: Float)
    }

    /** A jump to a page is a turn that ends at once. */
    var currentItem: Int
        get() = pager.currentItem
        set(value) {
            pager.setCurrentItem(value, false)
            listener?.onTurnEnd(value)
        }

    init {
        pager.id = View.generateViewId()
        addView(pager, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        title.visibility = View.GONE
        addView(title, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.CENTER_HORIZONTAL))
        pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                if (positionOffset > 0f) listener?.onTurning(position == pager.currentItem, positionOffset)
            }

            override fun onPageSelected(position: Int) {
                listener?.onSelected(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
                if (state == ViewPager.SCROLL_STATE_IDLE) listener?.onTurnEnd(pager.currentItem)
            }
        })
    }

    fun setAdapter(adapter: PagerAdapter?) {
        pager.adapter = adapter
    }

    fun setPageTurnListener(listener: OnPageTurnListener) {
        this.listener = listener
    }

    fun showTitle(text: String) {
        title.text = text
        title.visibility = View.VISIBLE
    }

    fun hideTitle() {
        title.visibility = View.GONE
    }

    fun isTitleShown(): Boolean = title.visibility == View.VISIBLE

    fun setScrollEnabled(enabled: Boolean) {
        pager.scrollEnabled = enabled
    }

    fun isScrollEnabled(): Boolean = pager.scrollEnabled

    /** The pages are laid out again for the new orientation. */
    fun updateOrientation(isLandscape: Boolean) {
        pager.requestLayout()
    }

    private class Pager(context: Context) : ViewPager(context) {
        var scrollEnabled = true

        override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = scrollEnabled && super.onInterceptTouchEvent(ev)

        @SuppressLint("ClickableViewAccessibility")
        override fun onTouchEvent(ev: MotionEvent): Boolean = scrollEnabled && super.onTouchEvent(ev)
    }
}

/** The pager's pages: the content page, then the embedded grid page while there is one. */
class EmbedGridPagerAdapter : PagerAdapter() {
    private var contentPage: View? = null
    private var embedPage: View? = null

    fun setContentPage(view: View?) {
        contentPage = view
    }

    fun setEmbedPage(view: View?) {
        embedPage = view
    }

    private fun pages(): List<View> = listOfNotNull(contentPage, embedPage)

    override fun getCount(): Int = pages().size

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val page = pages()[position]
        (page.parent as? ViewGroup)?.removeView(page)
        container.addView(page)
        return page
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        container.removeView(item as View)
    }

    override fun isViewFromObject(view: View, item: Any): Boolean = view === item

    override fun getItemPosition(item: Any): Int = pages().indexOf(item).takeIf { it >= 0 } ?: POSITION_NONE
}
