/*
 * Shared base for meeting top bars: it holds the back, title, tag, time, network, recording and HD
 * views, and runs a stepwise shortening of the title area when it does not fit. A subclass builds
 * the views in onCreateView and supplies the minimum widths and titleLimit. Shortening starts at
 * shortenTitleText and then moves through the rehearsal, KA and external tags. After each step, a
 * one-shot layout listener checks titleLimit; if it is still negative, a one-shot pre-draw
 * listener calls onModifyTitleLength with the next mode. hideModeStates records which steps are in
 * force, so resetTags can undo only those.
 */
package com.ss.android.vc.meeting.module.topbar.topbarview

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import com.ss.android.lark.videoconference.R
import com.ss.android.vc.common.utils.TextWidthUtils
import com.ss.android.vc.common.utils.ResourceUtils
import com.ss.android.vc.common.utils.ViewUtils
import com.ss.android.vc.common.widget.FixedCharWidthTimeTextView
import com.ss.android.vc.common.widget.LineHeightTextView
import com.ss.android.vc.meeting.module.topbar.TopBarControl.NetworkIconType
import com.ss.android.vc.meeting.module.topbar.TopBarLayout
import com.ss.android.vc.meeting.module.topbar.TopBarPresenter
import com.ss.android.vc.meeting.module.topbar.TopBarViewControl
import com.ss.android.vc.meeting.module.topbar.TopBarViewControl.TitleHideMode
import com.ss.vc.base.platform.impl.Logger2
import meetingcore.MeetingManager
import indicators.NetworkIconController
import indicators.RecordingController
import indicators.TimeLimitController
import viewtree.NamedPreDrawListener

abstract class BaseTopBarView(
    private val container: View?,
    protected val activity: Activity?,
    protected val viewControl: TopBarViewControl,
    protected val viewDependency: TopBarPresenter.TopBarPresenterActions?
) : TopBarLayout {

    /**
     * Views and controllers stay null until a subclass assigns them in onCreateView; every use
     * below is null-safe, so a bar that lacks one of them skips that feature.
     */
    protected var backIcon: AppCompatImageView? = null

    protected var leftGroup: ViewGroup? = null

    protected var rightGroup: ViewGroup? = null

    protected var centerGroup: ViewGroup? = null

    protected var kataTagView: LineHeightTextView? = null

    protected var externalTagView: LineHeightTextView? = null

    protected var rehearsalTagView: LineHeightTextView? = null

    protected var titleView: LineHeightTextView? = null

    protected var moreIcon: AppCompatImageView? = null

    protected var timeView: FixedCharWidthTimeTextView? = null

    protected var timeLimitController: TimeLimitController? = null

    protected var recordingController: RecordingController? = null

    protected var networkIconController: NetworkIconController? = null

    protected var hdIcon: AppCompatImageView? = null

    protected var dividerView: View? = null

    /**
     * Set to true by each reset method that actually undoes a shortening step; subclasses can read
     * it.
     */
    protected var isTitleHidden = false

    /**
     * Passed to TextWidthUtils.updateWidth together with moreIcon, and its result is stored back
     * here in updateTitleWidth.
     */
    private var titleWidth = 0f

    private var title: String = ""

    /**
     * true means the step is not in force. A shorten method sets its entry to false, and the
     * matching reset sets it back to true and restores WRAP_CONTENT width. SHOW_ACTION_MORE is
     * never set to false in this class.
     */
    protected val hideModeStates = mutableMapOf(
        TitleHideMode.SHORTEN_KA_TAG to true,
        TitleHideMode.SHORTEN_EXTERNAL_TAG to true,
        TitleHideMode.SHORTEN_REHEARSAL_TAG to true,
        TitleHideMode.SHORTEN_TITLE_TEXT to true,
        TitleHideMode.SHOW_ACTION_MORE to true
    )

    /**
     * Must be assigned in onCreateView; attach, detach and both shortening listeners do nothing
     * while it is null.
     */
    protected var rootView: View? = null

    private class ModifyTitleLengthListener(private val base: BaseTopBarView,
                                            private val hideMode: TitleHideMode) : NamedPreDrawListener("BaseTopBarViewmodifyTitleLength") {
        /**
         * Runs once before the next draw and lets the subclass continue shortening the title area.
         */
        override fun onPreDraw(): Boolean {
            super.onPreDraw()
            // Removing the listener first makes it fire only once, so onModifyTitleLength runs
            // once for each scheduled step.
            base.rootView?.viewTreeObserver?.removeOnPreDrawListener(this)
            base.onModifyTitleLength(hideMode)
            // Returning false cancels this draw pass, so the frame is not drawn with the title
            // area at its old width before the subclass changes it.
            return false
        }
    }

    override fun attachView(parent: ViewGroup) {
        ViewUtils.addToParent(this.rootView, parent)
    }

    /**
     * Stops the time-limit and recording controllers and hides the network icon, so they do not
     * keep updating a detached view.
     */
    override fun detachView(parent: ViewGroup) {
        ViewUtils.removeFromParent(this.rootView)
        timeLimitController?.stop()
        networkIconController?.hide()
        recordingController?.stop()
    }

    override fun setTitle(title: String) {
        this.title = title
        titleView?.text = this.title
        refreshTitleLayout()
    }

    /**
     * onCreateView must assign rootView and the child views before onViewCreated runs, because
     * onViewCreated may use them.
     */
    override fun createView(container: ViewGroup) {
        onCreateView(container)
        onViewCreated()
    }

    abstract fun onCreateView(container: ViewGroup)

    abstract fun onViewCreated()

    override fun updateTime(time: String) {
        // While in a meeting, showTime is posted to the main thread through MeetingManager;
        // otherwise it runs on the calling thread.
        if (MeetingManager.getInstance().isInMeeting) {
            MeetingManager.getInstance().runOnMainThread({
                showTime(time)
            }, 0L, true, 24)
        } else {
            showTime(time)
        }
    }

    override fun hideTime() {
        timeView?.visibility = View.GONE
    }

    override fun updateTimeLimit(showTimeLimit: Boolean) {
        // Does nothing without a controller. A countdown starts only when videoChat settings
        // exist, using their maxVideoChatDuration; otherwise the request is ignored.
        timeLimitController?.let {
            if (showTimeLimit) {
                val videoChatSettings = viewDependency?.videoChat?.videoChatSettings
                videoChatSettings?.let {
                    timeLimitController?.start(videoChatSettings.maxVideoChatDuration)
                }
            } else {
                timeLimitController?.stop()
            }
        }
    }

    override fun updateHdIcon() {
        // Only makes the icon visible; a false result never hides an icon that is already showing.
        val show = viewDependency?.isKaMeeting == true
        if (show) {
            hdIcon?.visibility = View.VISIBLE
        }
    }

    override fun updateNetworkIcon(isShow: Boolean, networkIconType: NetworkIconType) {
        networkIconController?.let {
            // UNKNOWN is handled like a hide request. SINGLE0 to SINGLE2 pick the matching signal
            // drawable, and any other type keeps the current image.
            if (isShow && networkIconType != NetworkIconType.UNKNOWN) {
                it.show()
                when (networkIconType) {
                    NetworkIconType.SINGLE0 -> it.signalIcon()?.setImageResource(R.drawable.ud_icon_signal_0_colorful)
                    NetworkIconType.SINGLE1 -> it.signalIcon()?.setImageResource(R.drawable.ud_icon_signal_1_colorful)
                    NetworkIconType.SINGLE2 -> it.signalIcon()?.setImageResource(R.drawable.ud_icon_signal_2_colorful)
                    else -> {}
                }
                // The layout is refreshed only when the divider was not already visible, which
                // avoids a relayout on every signal update. The hide branch below refreshes every
                // time.
                if (dividerView == null || dividerView?.visibility != View.VISIBLE) {
                    dividerView?.visibility = View.VISIBLE
                    refreshTitleLayout()
                }
            } else {
                it.hide()
                dividerView?.visibility = View.GONE
                refreshTitleLayout()
            }
        }
    }

    override fun stopRecordingTime() {
        recordingController?.stop()
    }

    override fun onRecordingTime(time: String?) {
        // reset runs before setTime, so each new time is applied to a cleared controller.
        recordingController?.reset()
        recordingController?.setTime(time)
    }

    override fun setBackIconEnabled(enable: Boolean) {
        backIcon?.isEnabled = enable
    }

    override fun disableViews() {
        backIcon?.isEnabled = false
        leftGroup?.isEnabled = false
        rightGroup?.isEnabled = false
    }

    override fun onDestroy() {}

    /**
     * Schedules the next shortening step. The layout listener removes itself on its first call. If
     * titleLimit is still negative after that layout, a pre-draw listener hands hideMode to
     * onModifyTitleLength; if it is not, the chain stops.
     */
    protected fun addHideModeListener(hideMode: TitleHideMode) {
        rootView?.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(v: View?, left: Int, top: Int, right: Int, bottom: Int,
                                        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                rootView?.removeOnLayoutChangeListener(this)
                if (titleLimit < 0) {
                    rootView?.viewTreeObserver?.addOnPreDrawListener(
                        ModifyTitleLengthListener(this@BaseTopBarView, hideMode))
                }
            }
        })
    }

    private fun showTime(time: String) {
        timeView?.let {
            // Visibility is set only when it changes, because hideTime may have set it to GONE.
            if (it.visibility != View.VISIBLE) {
                it.visibility = View.VISIBLE
            }
            timeView?.setAdaptiveWidthText(time)
        }
    }

    private fun resetExternalTag() {
        // Acts only if shortenExternalTag applied its step. It restores WRAP_CONTENT width and
        // marks the step as no longer in force.
        if (hideModeStates[TitleHideMode.SHORTEN_EXTERNAL_TAG] == false) {
            Logger2.info(TAG, "[resetExternalTag]", "")
            isTitleHidden = true
            hideModeStates[TitleHideMode.SHORTEN_EXTERNAL_TAG] = true
            externalTagView?.let {
                val lp = it.layoutParams
                lp.width = ViewGroup.LayoutParams.WRAP_CONTENT
                it.layoutParams = lp
            }
        }
    }

    private fun resetKaTag() {
        // Same as resetExternalTag, for the KA tag step.
        if (hideModeStates[TitleHideMode.SHORTEN_KA_TAG] == false) {
            Logger2.info(TAG, "[resetKATag]", "")
            isTitleHidden = true
            hideModeStates[TitleHideMode.SHORTEN_KA_TAG] = true
            kataTagView?.let {
                val lp = it.layoutParams
                lp.width = ViewGroup.LayoutParams.WRAP_CONTENT
                it.layoutParams = lp
            }
        }
    }

    private fun resetRehearsalTag() {
        // Same as resetExternalTag, for the rehearsal tag step.
        if (hideModeStates[TitleHideMode.SHORTEN_REHEARSAL_TAG] == false) {
            Logger2.info(TAG, "[resetRehearsalTag]", "")
            isTitleHidden = true
            hideModeStates[TitleHideMode.SHORTEN_REHEARSAL_TAG] = true
            rehearsalTagView?.let {
                val lp = it.layoutParams
                lp.width = ViewGroup.LayoutParams.WRAP_CONTENT
                it.layoutParams = lp
            }
        }
    }

    private fun resetTitleText() {
        // Undoes shortenTitleText by restoring WRAP_CONTENT width on the title view.
        if (hideModeStates[TitleHideMode.SHORTEN_TITLE_TEXT] == false) {
            Logger2.info(TAG, "[resetTitleText]", "")
            isTitleHidden = true
            hideModeStates[TitleHideMode.SHORTEN_TITLE_TEXT] = true
            titleView?.let {
                val lp = it.layoutParams
                lp.width = ViewGroup.LayoutParams.WRAP_CONTENT
                it.layoutParams = lp
            }
        }
    }

    /**
     * Shortens the external tag if it is visible and wider than 44dp, otherwise hands over to the subclass.
     */
    protected fun shortenExternalTag() {
        // Last tag in the chain. It uses the !! width read only after confirming the view is
        // non-null and visible. When it cannot shorten, it hands over to onShortenTitle.
        if (externalTagView != null
            && externalTagView?.visibility == View.VISIBLE) {
            if (externalTagView?.width!! > ResourceUtils.dp(44)) {
                Logger2.info(TAG, "[shortenExternalTag]", "")
                hideModeStates[TitleHideMode.SHORTEN_EXTERNAL_TAG] = false
                externalTagView?.let {
                    val lp = it.layoutParams
                    // Example: an 80dp tag with a subclass minimum of 30dp is set to 44dp; a
                    // minimum of 50dp gives 50dp. The next scheduled mode is SHOW_ACTION_MORE.
                    lp.width = getExternalTagMinWidth().coerceAtLeast(ResourceUtils.dp(44))
                    it.layoutParams = lp
                }
                addHideModeListener(TitleHideMode.SHOW_ACTION_MORE)
            } else {
                onShortenTitle()
            }
        } else {
            onShortenTitle()
        }
    }

    /**
     * Called when none of the tag steps can shorten anything more.
     */
    abstract fun onShortenTitle()

    abstract fun onModifyTitleLength(hideMode: TitleHideMode)

    abstract fun getExternalTagMinWidth(): Int

    abstract fun getKaTagMinWidth(): Int

    /**
     * Negative when the title area does not fit.
     */
    abstract val titleLimit: Int

    /**
     * Shortens the KA tag if it is visible and wider than 44dp, otherwise moves on to the external tag.
     */
    protected fun shortenKaTag() {
        // A tag that is hidden, missing, or at most 44dp wide is skipped. Example: exactly 44dp is
        // not greater than 44dp, so control passes straight to shortenExternalTag with no
        // relayout.
        if (kataTagView != null
            && kataTagView?.visibility == View.VISIBLE) {
            if (kataTagView?.width!! > ResourceUtils.dp(44)) {
                Logger2.info(TAG, "[shortenKATag]", "")
                hideModeStates[TitleHideMode.SHORTEN_KA_TAG] = false
                kataTagView?.let {
                    val lp = it.layoutParams
                    // The width is never set below 44dp. Once set, the external tag step is
                    // scheduled for after the next layout.
                    lp.width = getKaTagMinWidth().coerceAtLeast(ResourceUtils.dp(44))
                    it.layoutParams = lp
                }
                addHideModeListener(TitleHideMode.SHORTEN_EXTERNAL_TAG)
            } else {
                shortenExternalTag()
            }
        } else {
            shortenExternalTag()
        }
    }

    /**
     * Shortens the rehearsal tag if it is visible and wider than 44dp, otherwise moves on to the KA tag.
     */
    protected fun shortenRehearsalTag() {
        // Same pattern as shortenKaTag: shorten if possible and wait for layout, or skip directly
        // to the KA tag step.
        if (rehearsalTagView != null
            && rehearsalTagView?.visibility == View.VISIBLE) {
            if (rehearsalTagView?.width!! > ResourceUtils.dp(44)) {
                Logger2.info(TAG, "[shortenRehearsalTag]", "")
                hideModeStates[TitleHideMode.SHORTEN_REHEARSAL_TAG] = false
                rehearsalTagView?.let {
                    val lp = it.layoutParams
                    lp.width = getRehearsalMinWidth().coerceAtLeast(ResourceUtils.dp(44))
                    it.layoutParams = lp
                }
                // The KA step runs only after this width change has been laid out and titleLimit
                // is still negative.
                addHideModeListener(TitleHideMode.SHORTEN_KA_TAG)
            } else {
                shortenKaTag()
            }
        } else {
            shortenKaTag()
        }
    }

    abstract fun getRehearsalMinWidth(): Int

    /**
     * First step of shortening: limits the title text to at least 36dp and checks again after layout.
     */
    protected fun shortenTitleText() {
        Logger2.info(TAG, "[shortenTitleText]", "")
        hideModeStates[TitleHideMode.SHORTEN_TITLE_TEXT] = false
        titleView?.let {
            val minWidth = getTitleMinWidth()
            val lp = it.layoutParams
            // Example: a subclass minimum of 20dp gives 36dp, and a minimum of 60dp gives 60dp.
            lp.width = minWidth.coerceAtLeast(ResourceUtils.dp(36))
            it.layoutParams = lp
            addHideModeListener(TitleHideMode.SHORTEN_REHEARSAL_TAG)
        }
    }

    abstract fun getTitleMinWidth(): Int


    override fun updateKaTag(isCrossWithKa: Boolean) {
        // The KA tag and the external tag are exclusive: showing KA hides the external tag. Hiding
        // KA leaves the external tag as it is.
        if (isCrossWithKa) {
            externalTagView?.visibility = View.GONE
            kataTagView?.visibility = View.VISIBLE
        } else {
            kataTagView?.visibility = View.GONE
        }
        refreshTitleLayout()
    }

    override fun updateExternalTag(isExternalMeeting: Boolean, isCrossWithKa: Boolean, relationTag: String?) {
        // Cross-KA takes priority over external status. An external meeting with a null or empty
        // relationTag shows the default external label text.
        if (isCrossWithKa) {
            externalTagView?.visibility = View.GONE
        } else if (isExternalMeeting) {
            externalTagView?.visibility = View.VISIBLE
            externalTagView?.text = if (relationTag.isNullOrEmpty()) {
                ResourceUtils.getString(R.string.View_G_ExternalLabel)
            } else {
                relationTag
            }
        } else {
            externalTagView?.visibility = View.GONE
        }
        // Each tag change refreshes the layout, because visible tags change how much room the
        // title has.
        refreshTitleLayout()
    }

    override fun updateRehearsalTag(isRehearsal: Boolean) {
        if (isRehearsal) {
            rehearsalTagView?.visibility = View.VISIBLE
        } else {
            rehearsalTagView?.visibility = View.GONE
        }
        refreshTitleLayout()
    }

    override fun updateTitleWidth() {
        titleWidth = TextWidthUtils.updateWidth(titleWidth, moreIcon)
    }

    open fun resetTags() {
        // Undoes every step that is in force, then lets the subclass restore its own extra state
        // in onResetTags. Steps that are not in force are left unchanged.
        resetTitleText()
        resetKaTag()
        resetRehearsalTag()
        resetExternalTag()
        onResetTags()
    }

    abstract fun onResetTags()

    companion object {
        private const val TAG = "BaseTopBarView"
    }
}
