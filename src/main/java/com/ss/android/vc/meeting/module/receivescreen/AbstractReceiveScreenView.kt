/*
 * Base for receive-screen modules that host a swipeable pager with a content page inflated from
 * the subclass layout and an optional embed page built by the grid content delegate.
 * createContentView must run first, because it builds the pager, adapter and page indicator and
 * registers a sketch listener. Orientation changes, refreshLayout and goToGridContent all go
 * through setEmbedded. setEmbedded creates or releases the embed view, toggles embed mode on the
 * grid content module and swaps the adapter's embed page. Page turns update the indicator, mute
 * state and pageIndex, and post progress events keyed by meeting id.
 */
package com.ss.android.vc.meeting.module.receivescreen

import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.ss.android.lark.dajybz611.R
import com.ss.android.vc.common.utils.DeviceUtils
import com.ss.android.vc.common.utils.LayoutInflateUtils
import com.ss.android.vc.framework.ui.immersed.ImmersedComposer
import com.ss.android.vc.meeting.module.gridcontent.GridContentDelegate
import com.ss.android.vc.meeting.module.multi.presenter.MultiGridPresenter
import com.ss.android.vc.meeting.module.mvp.MeetingModuleComponent
import com.ss.android.vc.meeting.module.mvp.MeetingModuleView
import com.ss.android.vc.meeting.module.sketch.OnSketchStateChangedListener
import com.ss.android.vc.meeting.module.sketch.SketchStateService
import com.ss.android.vc.module.inmeeting.embedgrid.widget.EmbedGridIndicator
import com.ss.android.vc.module.inmeeting.embedgrid.widget.EmbedGridPagerAdapter
import com.ss.android.vc.module.inmeeting.embedgrid.widget.EmbedGridViewPager
import com.ss.vc.base.platform.impl.Logger2
import embedpage.EmbedPageEventBus
import embedpage.EmbedPageProgressEvent
import featureconfig.FeatureConfig
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import meeting.Meeting
import meetingdata.MeetingSpecificData
import meeting.viewcontrol.ViewControl

/**
 * Registers itself as a meeting status callback in onPresenterCreate and unregisters in onDestroy,
 * so subclasses only supply the plumbing through registerListener and unregisterListener.
 */
abstract class AbstractReceiveScreenView<T : MeetingModuleView> constructor(container: ViewGroup, meetingViewHost: ViewControl) : MeetingModuleComponent<T>(container, meetingViewHost), MeetingSpecificData.MeetingStatusCallback {

    private var indicator: EmbedGridIndicator? = null
    private var gridPager: EmbedGridViewPager? = null
    private var contentView: View? = null
    private var gridAdapter: EmbedGridPagerAdapter? = null
    /**
     * Requested embed state, set before setEmbedded decides whether any view changes, so it can be
     * true while embedView is still null.
     */
    private var isEmbed = false
    private var embedView: View? = null
    private var pageIndex: Int = 0
    private var sketchListener: OnSketchStateChangedListener? = null
    /**
     * Subscription to the sketch subject, held only while an embed view exists; it is disposed and
     * replaced whenever a new embed view is created.
     */
    private var sketchDisposable: Disposable? = null

    protected abstract fun getTag(): String
    abstract fun getMeetingId(): String
    protected abstract fun getLayoutRes(): Int
    abstract fun getMeetingModel(): Meeting?
    abstract fun getGridContentPresenter(): GridContentDelegate
    abstract fun getSketchSubject(): BehaviorSubject<MultiGridPresenter.PageState>?
    abstract fun getPagerPosition(): Int?
    abstract fun registerListener(listener: MeetingSpecificData.MeetingStatusCallback)
    abstract fun unregisterListener(listener: MeetingSpecificData.MeetingStatusCallback)
    protected abstract fun isPagerEnabled(): Boolean
    abstract fun showGridContent()

    /**
     * Defaults to false, so updatePagerScroll never shows the pager title unless a subclass turns
     * this on.
     */
    protected open fun isLandscapeEmbedAllowed(): Boolean = false

    /**
     * Un-embeds before the indicator is nulled, so that setEmbedded can still disable the
     * indicator, reset embed mode and release the delegate's embed view.
     */
    open fun releaseResources() {
        setEmbedded(false)
        indicator?.destroy()
        indicator = null
        gridPager?.hideTitle()
        gridPager = null
        sketchDisposable?.dispose()
        sketchDisposable = null
        sketchListener?.let {
            getMeetingViewHost()?.getPresenterOf(SketchStateService::class.java)?.removeDataListener(it)
        }
        sketchListener = null
    }

    /**
     * Returns null without building anything when there is no activity; otherwise it returns the
     * pager, with the inflated layout set as its content page.
     */
    open fun createContentView(): View? {
        Logger2.info(getTag(), "[createContentView]", "")
        val activity = getActivity() ?: return null
        gridPager = EmbedGridViewPager(activity)
        contentView = LayoutInflateUtils.inflate(activity, getLayoutRes(), null, false, isPagerEnabled())
        gridAdapter = EmbedGridPagerAdapter().apply {
            setContentPage(contentView)
        }
        gridPager?.setAdapter(gridAdapter)
        gridPager?.setPageTurnListener(PageTurnListener())
        updateIndicatorLayout()
        // While sketching, the indicator is disabled and swiping is blocked; both are restored
        // when sketching ends.
        sketchListener = object : OnSketchStateChangedListener {
            override fun onSketchStateChanged(isSketchOn: Boolean) {
                indicator?.setIndicatorEnabled(!isSketchOn)
                gridPager?.setScrollEnabled(!isSketchOn)
            }
        }
        registerSketchListener()
        return gridPager
    }

    protected fun getInnerContentView(): View? {
        return contentView
    }

    fun getIndicator(): EmbedGridIndicator? {
        return indicator
    }

    /**
     * Returns early when the host root view has no embedIndicatorContainer; the indicator is
     * created once and only when a meeting model exists, and later calls just re-apply the layout
     * rules.
     */
    private fun updateIndicatorLayout() {
        val parent =
            getMeetingViewHost()?.rootView?.findViewById<View>(R.id.embedIndicatorContainer) ?: return
        val meetingModel = getMeetingModel()
        if (meetingModel != null && indicator == null) {
            indicator = EmbedGridIndicator(parent, meetingModel)
        }
        val layoutParams = parent.layoutParams
        // Phones centre a wrap-content indicator, and pads stretch it to the left of the pad right
        // container; each branch removes the other branch's rule so that repeated calls never
        // leave both applied.
        if (layoutParams != null && layoutParams is RelativeLayout.LayoutParams) {
            if (!DeviceUtils.isPad()) {
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
                layoutParams.removeRule(RelativeLayout.LEFT_OF)
            } else {
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                layoutParams.removeRule(RelativeLayout.CENTER_HORIZONTAL)
                layoutParams.addRule(RelativeLayout.LEFT_OF, R.id.vc_pad_right_container)
            }
        }
    }

    protected open fun getDefaultTitle() : String {
        return ""
    }

    private inner class PageTurnListener : EmbedGridViewPager.OnPageTurnListener {
        /**
         * While an embed view exists, position 0 turns the grid content module's embed mode on and
         * any other position turns it off; mute is reported for every non-zero position.
         */
        override fun onSelected(position: Int) {
            Logger2.info(this@AbstractReceiveScreenView.getTag(), "[onSelected]", position.toString())
            indicator?.setCurrentPage(position)
            embedView?.let {
                getMeetingModel()?.getModuleCenter()?.getGridContentModule()?.setEmbedMode(position == 0)
            }
            onMuteStateChanged(position != 0)
            this@AbstractReceiveScreenView.setPageIndex(position)
            onPageSelected(position)
        }

        override fun onTurnEnd(position: Int) {
            // Snaps progress to 0 when the turn ends on position 0 and to 1 on any other page.
            val rate = if (position == 0) 0.0f else 1.0f
            EmbedPageEventBus.instance.post(EmbedPageProgressEvent(getMeetingId(), rate, position))
        }

        override fun onTurning(direction: Boolean, rate: Float) {
            // Only turns with direction true post progress: rate 0.3 posts 0.6, rate 0.7 posts
            // 1.0, and turns the other way post nothing.
            if (direction) {
                // Progress reaches 1 halfway through the turn
                EmbedPageEventBus.instance.post(EmbedPageProgressEvent(getMeetingId(), if (rate < 0.5f) 2 * rate else 1.0f))
            }
        }
    }

    override fun refreshEmbedState() {
        setEmbedded(isEmbed)
    }

    protected fun goToGridContent() {
        Logger2.info(getTag(), "[goToGridContent]", "")
        setEmbedded(false)
        showGridContent()
    }

    protected open fun canEmbed(): Boolean {
        return !DeviceUtils.isPad()
    }

    /**
     * True only when an embed view exists and the pager is not on item 0.
     */
    protected open fun hasEmbedContent(): Boolean = embedView != null && gridPager?.currentItem != 0

    protected fun refreshLayout() {
        setEmbedded(shouldEmbed(isLandscape))
        gridPager?.updateOrientation(isLandscape)
        updatePagerScroll()
    }

    fun updateEmbedByOrientation() {
        setEmbedded(shouldEmbed(isLandscape))
    }

    private fun updatePagerScroll() {
        if (!DeviceUtils.isPad() && isLandscape && isLandscapeEmbedAllowed()) {
            gridPager?.showTitle(getDefaultTitle())
        } else {
            gridPager?.hideTitle()
        }
    }

    /**
     * An unforced caller such as onLayoutImmersed reaches the presenter only in landscape, while
     * setEmbedded always forces it.
     */
    private fun getGridContentDelegate(force: Boolean): GridContentDelegate? {
        return if (force || isLandscape) getGridContentPresenter() else null
    }

    private fun setEmbedded(embed: Boolean) {
        // Skips when embedding is asked for but not allowed (on pads by default), or when the
        // request already matches isEmbed.
        if (!canEmbed() && embed || isEmbed == embed) {
            return
        }
        // This is set before the branches run, so the final else still records the new state even
        // though it touches no views, for example when un-embedding while embedView is already
        // null.
        isEmbed = embed
        var targetEmbedView: View? = null
        if (isEmbed && embedView == null) {
            indicator?.setIndicatorEnabled(true)
            getMeetingModel()?.getModuleCenter()?.getGridContentModule()?.setEmbedMode(true)
            // Only this branch creates a view; both release branches leave targetEmbedView null,
            // which clears embedView below.
            targetEmbedView = getGridContentDelegate(true)?.createEmbedView(true)
        } else if (!isEmbed && embedView != null) {
            indicator?.setIndicatorEnabled(false)
            getMeetingModel()?.getModuleCenter()?.getGridContentModule()?.setEmbedMode(false)
            getGridContentDelegate(true)?.releaseEmbedView()
        } else if (isEmbed && embedView != null && getPagerPosition() == 0) {
            indicator?.setIndicatorEnabled(false)
            getMeetingModel()?.getModuleCenter()?.getGridContentModule()?.setEmbedMode(false)
            getGridContentDelegate(true)?.releaseEmbedView()
        } else {
            return
        }
        embedView = targetEmbedView

        if (embedView != null) {
            indicator?.setIndicatorVisible(true)
            sketchDisposable?.dispose()
            // With lastPageIndex 2 the count is 3. While the pager is on item 1, currentPageIndex
            // -1 shows page 0 and reports unmuted, and currentPageIndex 0 shows page 1 and reports
            // muted.
            sketchDisposable = getSketchSubject()?.subscribe { notify ->
                indicator?.setPageCount(notify.lastPageIndex + 1)
                if (gridPager?.currentItem == 1) {
                    indicator?.setCurrentPage(notify.currentPageIndex + 1)
                    val newIsMuted = notify.currentPageIndex >= 0
                    onMuteStateChanged(newIsMuted)
                }
            }
        } else {
            indicator?.setIndicatorVisible(false)
            sketchDisposable?.dispose()
            sketchDisposable = null
        }
        // The adapter is refreshed on every path that reaches here, including when the embed page
        // has become null.
        gridAdapter?.setEmbedPage(embedView)
        gridAdapter?.notifyDataSetChanged()
        registerSketchListener()
    }

    protected open fun onMuteStateChanged(newIsMuted: Boolean) {}

    override fun onLayoutImmersed(immersedComposer: ImmersedComposer) {
        indicator?.onLayoutImmersed(immersedComposer)
        getGridContentDelegate(false)?.onLayoutImmersed(immersedComposer)
    }

    private fun registerSketchListener() {
        sketchListener?.let {
            getMeetingViewHost()?.getPresenterOf(SketchStateService::class.java)?.addDataListener(it)
        }
    }

    open fun onPageSelected(position: Int) {}

    fun setPageIndex(index: Int) {
        this.pageIndex = index
    }

    fun getPageIndex(): Int {
        return pageIndex
    }

    override fun onOrientation(isLandscape: Boolean, isRotate: Boolean) {
        // Compared before super.onOrientation runs, so it reflects whether the stored orientation
        // differs from the new one.
        var isOrientationChange = isLandscape != this.isLandscape
        super.onOrientation(isLandscape, isRotate)
        if (isViewActive()) {
            if (!DeviceUtils.isPad()) {
                indicator?.onOrientationChanged(isLandscape)
                if (isOrientationChange) {
                    gridPager?.updateOrientation(isLandscape)
                    updatePagerScroll()
                    // Resets progress to page 0 whenever a phone actually changes orientation.
                    EmbedPageEventBus.instance.post(EmbedPageProgressEvent(getMeetingId(), 0.0f, 0))
                }
                setEmbedded(shouldEmbed(isLandscape))
            } else {
                // Pads never embed, and this also tears down any embed view left over from before.
                setEmbedded(false)
            }
            if (FeatureConfig.instance.isAdaptiveLayoutEnabled()) {
                updateIndicatorLayout()
            }
        }
    }

    open fun shouldEmbed(isLandscape: Boolean): Boolean = isLandscape

    override fun onDestroy() {
        super.onDestroy()
        unregisterListener(this)
    }

    override fun onPresenterCreate() {
        registerListener(this)
    }
}
