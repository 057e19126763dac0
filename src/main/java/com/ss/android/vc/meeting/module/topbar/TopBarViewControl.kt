package com.ss.android.vc.meeting.module.topbar

import android.app.Activity
import android.app.AlertDialog
import android.content.res.Configuration
import android.view.View
import android.view.ViewGroup
import com.ss.android.vc.entity.ParticipantMeetingRole
import com.ss.android.vc.meeting.module.bottombar.BottomBarState
import com.ss.android.vc.meeting.module.topbar.topbarview.PhoneTopBarView
import com.ss.android.vc.meeting.module.viewmode.ViewModeControl
import com.ss.android.vc.module.inmeeting.controlpanel.base.ControlType
import nw6.MeetingTime

/**
 * The meeting top bar's view control: builds the bar into [container] once its presenter is bound,
 * shows what the presenter passes on, and hands the bar's buttons to the presenter.
 */
class TopBarViewControl(
    private val activity: Activity,
    private val container: ViewGroup
) : TopBarPresenter, TopBarContract.TopBarActions {
    /** The title row's shortening steps, in the order they are tried. */
    enum class TitleHideMode { SHORTEN_TITLE_TEXT, SHORTEN_REHEARSAL_TAG, SHORTEN_KA_TAG, SHORTEN_EXTERNAL_TAG, SHOW_ACTION_MORE }

    private var presenter: TopBarPresenterContract.TopBarPresenterActions? = null

    lateinit var topBar: TopBarLayout
        private set

    /** Builds the bar, with the presenter as its dependency. */
    fun bind(presenter: TopBarPresenterContract.TopBarPresenterActions) {
        this.presenter = presenter
        topBar = PhoneTopBarView(container, activity, this, presenter)
        topBar.createView(container)
        topBar.attachView(container)
    }

    override fun setTopBarVisible(show: Boolean) {
        container.findViewById<View>(com.ss.android.lark.videoconference.R.id.topbar_root)?.visibility =
            if (show) View.VISIBLE else View.GONE
    }

    /** The title, under which the meeting details card opens. */
    val anchorView: View?
        get() = container.findViewById(com.ss.android.lark.videoconference.R.id.topbar_title)

    /** Lays the title row out again for the meeting's current state (recording included). */
    fun updateRecording() = topBar.refreshTitleLayout()

    fun onBackClicked() {
        presenter?.showLeaveDialog(activity, container.findViewById(com.ss.android.lark.videoconference.R.id.topbar_back))
    }

    fun onMoreClicked() {
        presenter?.onOpenSettings(activity)
    }

    override fun setTopic(topic: String?) = topBar.setTitle(topic.orEmpty())

    override fun setMeetingTime(timeData: MeetingTime?) {
        if (timeData == null) topBar.hideTime() else topBar.updateTime(timeData.toString())
    }

    override fun updateMeetingTime(timeData: MeetingTime?) = setMeetingTime(timeData)

    override fun setTimeLimitVisible(showTimeLimit: Boolean) = topBar.updateTimeLimit(showTimeLimit)

    override fun updateNetworkIcon(isShow: Boolean, networkIconType: TopBarControl.NetworkIconType) =
        topBar.updateNetworkIcon(isShow, networkIconType)

    override fun hideNetworkIcon() = updateNetworkIcon(false, TopBarControl.NetworkIconType.UNKNOWN)

    override fun getNetworkIconView(): View? = container.findViewById(com.ss.android.lark.videoconference.R.id.topbar_network)

    override fun setCrossWithKa(isCrossWithKa: Boolean) {
        topBar.updateKaTag(isCrossWithKa)
        topBar.updateHdIcon()
    }

    override fun updateMeetingState(isExternalMeeting: Boolean, isCrossWithKa: Boolean, relationTag: String) =
        topBar.updateExternalTag(isExternalMeeting, isCrossWithKa, relationTag)

    override fun setRehearsalMode(isRehearsal: Boolean) = topBar.updateRehearsalTag(isRehearsal)

    override fun setTopBarEnabled(enable: Boolean) = if (enable) topBar.setBackIconEnabled(true) else topBar.disableViews()

    override fun showTopBarAnchor(anchorView: View?) = setTopBarVisible(true)

    override fun onTopBarDismiss() = setTopBarVisible(false)

    /** Asks the user before [confirmTask] runs. */
    override fun showConfirmDialog(confirmTask: Runnable) {
        AlertDialog.Builder(activity)
            .setPositiveButton(android.R.string.ok) { _, _ -> confirmTask.run() }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    override fun showConfirmWithType(confirmTask: Runnable, isCallType: Boolean, isSketch: Boolean, isCCMWhiteBoard: Boolean) =
        showConfirmDialog(confirmTask)

    override fun showConfirmForCall(confirmTask: Runnable, isCallType: Boolean) = showConfirmDialog(confirmTask)

    /** The phone's bar holds none of the host area's controls. */
    override fun getControlView(type: ControlType?): View? = null

    /** The phone's bar has no record menu; recording is stopped from the status panel. */
    override fun showRecordMenu(anchorView: View?) {
    }

    // The title row shows no view mode, role, speaker or panel of its own: each of these lays it out anew.
    override fun updateViewMode(viewMode: ViewModeControl.ViewMode?, isInFocus: Boolean?) = topBar.refreshTitleLayout()

    override fun updateRole(role: ParticipantMeetingRole) = topBar.refreshTitleLayout()

    override fun onConfigurationChanged(newConfig: Configuration) = topBar.refreshTitleLayout()

    override fun refreshSpeakerTitle() = topBar.refreshTitleLayout()

    override fun refreshPanel() = topBar.refreshTitleLayout()

    override fun onTopBarRefresh() = topBar.refreshTitleLayout()

    override fun refreshStatusIcons() = topBar.refreshTitleLayout()

    override fun refreshTopBarLayout() = topBar.refreshTitleLayout()

    override fun refreshTopBar() = topBar.refreshTitleLayout()

    override fun isTopBarShowing(): Boolean =
        container.findViewById<View>(com.ss.android.lark.videoconference.R.id.topbar_root)?.isShown == true

    override fun updateUnreadCount(state: BottomBarState) {
        container.findViewById<android.widget.TextView>(com.ss.android.lark.videoconference.R.id.topbar_unread)?.apply {
            text = state.chatUnread.toString()
            visibility = if (state.chatUnread > 0) View.VISIBLE else View.GONE
        }
    }

    fun release(container: ViewGroup) {
        topBar.detachView(container)
        topBar.onDestroy()
    }
}
