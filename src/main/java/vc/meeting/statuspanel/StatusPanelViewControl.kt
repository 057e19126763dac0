/*
 * Drives the status panel popup from a presenter that is bound before use. Opening the panel, or
 * any refresh, asks the presenter to clear and rebuild its status list and then rebuilds every
 * row, choosing the recording holder, the transcription holder or the inner StatusRow by type. Row
 * buttons go through handleItemClick or the countdown handlers, which report clicks, call the
 * presenter, and close or refresh the popup.
 */
package vc.meeting.statuspanel

import android.app.Activity
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import com.ss.android.lark.app.R
import com.ss.android.vc.common.utils.DeviceUtils
import com.ss.android.vc.common.utils.OrientationUtils
import com.ss.android.vc.common.utils.ResourceUtils
import com.ss.android.vc.meeting.module.statuspanel.model.StatusPanelItemType
import com.ss.android.vc.meeting.module.statuspanel.view.holders.AbsStatusPanelItemViewHolder
import com.ss.android.vc.meeting.module.statuspanel.view.holders.RecordingItemViewHolder
import com.ss.android.vc.meeting.module.statuspanel.view.holders.TranscribeItemViewHolder
import statusitem.StatusPanelItem

/**
 * The status panel: a popup under the tapped status-bar indicator that lists the meeting's live
 * statuses, one row each, with the actions each status offers, and the meeting settings below.
 * Recording and transcription have their own rows; the other statuses share [StatusRow].
 */
class StatusPanelViewControl(private val activity: Activity) : StatusPanelPopup, StatusPanelContract {
    /**
     * Set by bind, which must come first: refresh, the click handlers and releasePopup all read
     * it.
     */
    private lateinit var presenter: StatusPanelPresenter
    val contentView: View = LayoutInflater.from(activity).inflate(R.layout.vc_status_panel, null)
    private val list: LinearLayout = contentView.findViewById(R.id.status_panel_list)
    /**
     * The final true makes the popup focusable.
     */
    private val popup = PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)

    fun bind(presenter: StatusPanelPresenter) {
        this.presenter = presenter
        // The settings button closes the popup before the presenter opens settings.
        contentView.findViewById<View>(R.id.status_panel_settings).setOnClickListener {
            close()
            presenter.showSettings(activity)
        }
    }

    val isShowing: Boolean get() = popup.isShowing

    /** Lists the statuses the meeting has now. */
    fun refresh() {
        // The presenter's list is cleared and rebuilt before the rows are, and removeAllViews
        // keeps rows from piling up over repeated refreshes.
        presenter.clearStatus()
        presenter.refreshStatus()
        list.removeAllViews()
        presenter.getTranscriptList().forEach { showStatusItem(it) }
    }

    /** A status of [type] changed: the panel, while open, lists the statuses anew. */
    fun updateItem(type: StatusPanelItemType) {
        // A closed panel is not redrawn; showPopupAt refreshes it on the next open.
        if (isShowing) refresh()
    }

    fun showStatusItem(item: StatusPanelItem) {
        // Recording and transcription get their own holders, and every other type falls back to
        // StatusRow.
        val row = when (item.type) {
            StatusPanelItemType.Recording -> RecordingItemViewHolder(activity, presenter)
            StatusPanelItemType.Transcribe -> TranscribeItemViewHolder(activity, presenter)
            else -> StatusRow()
        }
        row.bind(item)
        list.addView(row.itemView)
    }

    /**
     * Refreshing first means the popup never opens on stale rows.
     */
    override fun showPopupAt(anchor: View) {
        refresh()
        popup.showAsDropDown(anchor)
    }

    /**
     * The immersive flag is ignored, so this opens exactly as showPopupAt does.
     */
    override fun showPopupImmerse(anchor: View, shouldPendingImmerse: Boolean) = showPopupAt(anchor)

    override fun hidePopup() = popup.dismiss()

    /**
     * Unlike hidePopup, this also has the presenter destroy the panel.
     */
    override fun releasePopup() {
        hidePopup()
        presenter.destroyPanel()
    }

    override fun close() = hidePopup()

    override fun hidePanel() = hidePopup()

    /** A row's action; each is reported as a status-bar click of its kind. */
    override fun handleItemClick(type: StatusPanelItemType) {
        // The click is reported before any action, for every type, including those with no action
        // below.
        ClickEventReporter.sendStatusPanelClickEvent(type, DeviceUtils.isPad(), OrientationUtils.isLandscape(activity),
            presenter.getMeetingInfo()?.videoChat)
        when (type) {
            StatusPanelItemType.Lock -> presenter.unlockMeeting()
            StatusPanelItemType.Living -> presenter.openLiveSettings()
            StatusPanelItemType.Interpretation -> presenter.enterLanguageSelect(activity)
            StatusPanelItemType.Minutes -> presenter.showMinutes()
            StatusPanelItemType.AiSummary -> presenter.stopAi()
            else -> {}
        }
        // Every click closes the panel, whatever the type.
        close()
    }

    override fun updateCountDown(duration: Long) {
        // The duration is not used. While the panel is open, each tick rebuilds all rows so the
        // countdown text stays current.
        if (popup.isShowing) refresh()
    }

    /** The row of a status without a row of its own: its title, and the action it offers. */
    private inner class StatusRow : AbsStatusPanelItemViewHolder<StatusPanelItem>(activity) {
        override fun castItem(data: StatusPanelItem): StatusPanelItem = data

        /**
         * Countdown gets reset and end buttons. A lock row offers unlocking only to a host or
         * co-host and otherwise shows no button.
         */
        override fun getDisplayType(data: StatusPanelItem): DisplayType = when {
            data.type == StatusPanelItemType.Countdown -> DisplayType.TwoActionButtons
            data.type == StatusPanelItemType.Lock && !presenter.isHostOrCoHost() -> DisplayType.NoAction
            else -> DisplayType.SingleActionButton
        }

        /**
         * Every status drawn by this row uses the same icon.
         */
        override fun getIcon(data: StatusPanelItem): Drawable = ResourceUtils.getDrawable(R.drawable.ud_icon_recording_colorful)

        /**
         * Types without their own title here, AiSummary among them, show the AI listening title.
         */
        override fun getTitle(data: StatusPanelItem): String = ResourceUtils.getString(when (data.type) {
            StatusPanelItemType.Countdown -> R.string.View_G_Countdown
            StatusPanelItemType.Lock -> R.string.View_G_MeetingLocked
            StatusPanelItemType.Living -> R.string.View_G_LiveStreaming
            StatusPanelItemType.Interpretation -> R.string.View_G_Interpretation
            StatusPanelItemType.Minutes -> R.string.View_G_Minutes
            else -> R.string.View_G_AiListening
        })

        override fun getDescription(data: StatusPanelItem): String? = when (data.type) {
            // Remaining milliseconds are rounded up to whole seconds and shown as minutes:seconds.
            // For example, 61,001 ms gives 62 s and "01:02", 999 ms gives "00:01", and 6,000,000
            // ms gives "100:00".
            StatusPanelItemType.Countdown -> ((presenter.getCountDownRemaining() + 999) / 1000).let { String.format("%02d:%02d", it / 60, it % 60) }
            StatusPanelItemType.Interpretation -> presenter.getLanguageType()?.name
            else -> null
        }

        /**
         * Any type without its own label here, AiSummary among them, gets the stop label.
         */
        override fun getSingleButtonText(data: StatusPanelItem): String = ResourceUtils.getString(when (data.type) {
            StatusPanelItemType.Lock -> R.string.View_G_UnlockMeeting
            StatusPanelItemType.Living -> R.string.View_G_Settings
            StatusPanelItemType.Interpretation -> R.string.View_G_SwitchLanguage
            StatusPanelItemType.Minutes -> R.string.View_G_ViewClick
            else -> R.string.View_MV_StopButton
        })

        override fun getPrimaryButtonText(data: StatusPanelItem): String = ResourceUtils.getString(R.string.View_G_CountdownReset)

        override fun getSecondaryButtonText(data: StatusPanelItem): String = ResourceUtils.getString(R.string.View_G_CountdownEnd)

        /**
         * The single button goes through handleItemClick, so its click is reported and the panel
         * closes.
         */
        override fun onSingleButtonClicked(data: StatusPanelItem) = handleItemClick(data.type)

        /**
         * Reset keeps the panel open and refreshes it to show the restarted time.
         */
        override fun onPrimaryButtonClicked(data: StatusPanelItem) {
            presenter.resetCountDown()
            refresh()
        }

        /**
         * Ending the countdown closes the panel instead of refreshing it.
         */
        override fun onSecondaryButtonClicked(data: StatusPanelItem) {
            presenter.cancelCountDown()
            close()
        }
    }
}
