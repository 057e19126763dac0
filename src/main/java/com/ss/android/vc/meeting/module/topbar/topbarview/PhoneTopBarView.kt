package com.ss.android.vc.meeting.module.topbar.topbarview

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.ss.android.lark.videoconference.R
import com.ss.android.vc.meeting.module.topbar.TopBarPresenter
import com.ss.android.vc.meeting.module.topbar.TopBarViewControl
import com.ss.android.vc.meeting.module.topbar.TopBarViewControl.TitleHideMode
import indicators.NetworkIconController
import indicators.RecordingController
import indicators.TimeLimitController

/**
 * The phone's meeting top bar: back, the title row (title, tags, network icon, time) and more.
 * While the title row does not fit, it is shortened a step at a time: the title text, then the
 * rehearsal, KA and external tags, and last the title gives way to the more button.
 */
class PhoneTopBarView(
    container: View?,
    activity: Activity?,
    viewControl: TopBarViewControl,
    viewDependency: TopBarPresenter.TopBarPresenterActions?
) : BaseTopBarView(container, activity, viewControl, viewDependency) {

    override fun onCreateView(container: ViewGroup) {
        val root = LayoutInflater.from(container.context).inflate(R.layout.topbar_view, container, false)
        rootView = root
        backIcon = root.findViewById(R.id.topbar_back)
        leftGroup = root.findViewById(R.id.topbar_left)
        centerGroup = root.findViewById(R.id.topbar_center)
        rightGroup = root.findViewById(R.id.topbar_right)
        titleView = root.findViewById(R.id.topbar_title)
        rehearsalTagView = root.findViewById(R.id.topbar_rehearsal_tag)
        kataTagView = root.findViewById(R.id.topbar_ka_tag)
        externalTagView = root.findViewById(R.id.topbar_external_tag)
        dividerView = root.findViewById(R.id.topbar_divider)
        timeView = root.findViewById(R.id.topbar_time)
        hdIcon = root.findViewById(R.id.topbar_hd)
        moreIcon = root.findViewById(R.id.topbar_more)
        timeLimitController = TimeLimitController(root.findViewById<TextView>(R.id.topbar_time_limit))
        recordingController = RecordingController(root.findViewById<TextView>(R.id.topbar_recording_time))
        networkIconController = NetworkIconController(root.findViewById<ImageView>(R.id.topbar_network))
    }

    override fun onViewCreated() {
        backIcon?.setOnClickListener { viewControl.onBackClicked() }
        moreIcon?.setOnClickListener { viewControl.onMoreClicked() }
    }

    /** The room the title row may take, less what it needs now: negative when it does not fit. */
    override val titleLimit: Int
        get() {
            val row = centerGroup ?: return 0
            var needed = row.paddingLeft + row.paddingRight
            for (i in 0 until row.childCount) {
                val child = row.getChildAt(i)
                if (child.visibility != View.GONE) {
                    val lp = child.layoutParams as ViewGroup.MarginLayoutParams
                    needed += (if (lp.width >= 0) lp.width else wantedWidth(child)) + lp.leftMargin + lp.rightMargin
                }
            }
            return row.width - needed
        }

    /** A text's whole width, whatever room it was given; other views' measured width. */
    private fun wantedWidth(view: View): Int = if (view is TextView) {
        view.paint.measureText(view.text.toString()).toInt() + view.paddingLeft + view.paddingRight
    } else {
        view.measuredWidth
    }

    override fun refreshTitleLayout() {
        resetTags()
        addHideModeListener(TitleHideMode.SHORTEN_TITLE_TEXT)
        rootView?.requestLayout()
    }

    override fun onModifyTitleLength(hideMode: TitleHideMode) {
        when (hideMode) {
            TitleHideMode.SHORTEN_TITLE_TEXT -> shortenTitleText()
            TitleHideMode.SHORTEN_REHEARSAL_TAG -> shortenRehearsalTag()
            TitleHideMode.SHORTEN_KA_TAG -> shortenKaTag()
            TitleHideMode.SHORTEN_EXTERNAL_TAG -> shortenExternalTag()
            TitleHideMode.SHOW_ACTION_MORE -> onShortenTitle()
        }
    }

    /** Nothing is left to shorten: the title gives its place to the more button. */
    override fun onShortenTitle() {
        hideModeStates[TitleHideMode.SHOW_ACTION_MORE] = false
        titleView?.visibility = View.GONE
        moreIcon?.visibility = View.VISIBLE
    }

    override fun onResetTags() {
        if (hideModeStates[TitleHideMode.SHOW_ACTION_MORE] == false) {
            hideModeStates[TitleHideMode.SHOW_ACTION_MORE] = true
            titleView?.visibility = View.VISIBLE
        }
    }

    override fun getTitleMinWidth(): Int = titleView?.let { it.paint.measureText("…").toInt() * 4 } ?: 0

    override fun getRehearsalMinWidth(): Int = 0

    override fun getKaTagMinWidth(): Int = 0

    override fun getExternalTagMinWidth(): Int = 0
}
