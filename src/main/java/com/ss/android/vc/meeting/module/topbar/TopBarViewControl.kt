package com.ss.android.vc.meeting.module.topbar

import android.app.Activity
import android.view.ViewGroup
import com.ss.android.vc.meeting.module.topbar.topbarview.PhoneTopBarView

/** The meeting top bar's view control: builds the bar into [container] and passes it the meeting's facts. */
class TopBarViewControl(
    activity: Activity,
    private val container: ViewGroup,
    viewDependency: TopBarPresenter.TopBarPresenterActions?,
    private val listener: Listener
) {
    /** The title row's shortening steps, in the order they are tried. */
    enum class TitleHideMode { SHORTEN_TITLE_TEXT, SHORTEN_REHEARSAL_TAG, SHORTEN_KA_TAG, SHORTEN_EXTERNAL_TAG, SHOW_ACTION_MORE }

    /** What the bar's buttons do. */
    interface Listener {
        fun onBack()
        fun onMore()
    }

    val topBar: TopBarLayout = PhoneTopBarView(container, activity, this, viewDependency)

    init {
        topBar.createView(container)
        topBar.attachView(container)
    }

    fun setTopBarVisible(show: Boolean) {
        container.findViewById<android.view.View>(com.ss.android.lark.videoconference.R.id.topbar_root)?.visibility =
            if (show) android.view.View.VISIBLE else android.view.View.GONE
    }

    /** The title, under which the meeting details card opens. */
    val anchorView: android.view.View?
        get() = container.findViewById(com.ss.android.lark.videoconference.R.id.topbar_title)

    /** Lays the title row out again for the meeting's current state (recording included). */
    fun updateRecording() = topBar.refreshTitleLayout()

    fun onBackClicked() = listener.onBack()

    fun onMoreClicked() = listener.onMore()

    fun setTopic(topic: String?) = topBar.setTitle(topic.orEmpty())

    fun setMeetingTime(time: String) = topBar.updateTime(time)

    fun setTimeLimitVisible(visible: Boolean) = topBar.updateTimeLimit(visible)

    fun updateNetworkIcon(isShow: Boolean, type: TopBarControl.NetworkIconType) = topBar.updateNetworkIcon(isShow, type)

    fun setCrossWithKa(isCrossWithKa: Boolean) {
        topBar.updateKaTag(isCrossWithKa)
        topBar.updateHdIcon()
    }

    fun updateExternalTag(isExternal: Boolean, isCrossWithKa: Boolean, relationTag: String?) =
        topBar.updateExternalTag(isExternal, isCrossWithKa, relationTag)

    fun setRehearsalMode(isRehearsal: Boolean) = topBar.updateRehearsalTag(isRehearsal)

    fun release(container: ViewGroup) {
        topBar.detachView(container)
        topBar.onDestroy()
    }
}
