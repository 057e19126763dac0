/*
 * Builds the realtime subtitle views inside the given root and keeps them in step with the model's
 * events. There are two views: an inline strip pinned bottom-centre with the newest line and an
 * open-panel button, and a full-height side panel on the end edge with language, history and close
 * controls. Every event lands in two flags and the received-lines list, and refreshInline
 * recomputes the strip's visibility and both texts from them. The strip hides while panelView is
 * visible, so showPanelView and hidePanelView call refreshInline after changing visibility.
 * Buttons only forward to the delegate.
 */
package com.ss.android.vc.meeting.module.subtitle.realtime.mvp

import android.app.Activity
import android.content.res.Configuration
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.ss.android.lark.app.R
import com.ss.android.vc.entity.InMeetingData
import com.ss.android.vc.entity.MeetingAISummaryData
import com.ss.android.vc.entity.MeetingSubtitleData
import com.ss.android.vc.meeting.framework.meeting.DisplayMode
import com.ss.android.vc.meeting.module.bottombar.pad.BottomBarViewControl

/**
 * The realtime subtitles on the meeting screen: the latest line over the bottom of the meeting,
 * with a button that opens the side panel, and the side panel, which lists the lines, offers
 * the language choice when the meeting has more than one language, and opens the history page.
 */
class RealtimeSubtitleViewControl(private val activity: Activity, root: ViewGroup) : SubtitlePanelView {
    /**
     * Set from outside after construction. While it is null, every button click does nothing and
     * refreshPanel hides the language button.
     */
    var delegate: SubtitlePanelModel.SubtitlePanelDelegate? = null
    /**
     * Every received line in arrival order. Only onSubtitleClosed, also reached through
     * onSubtitleRestarted, empties it.
     */
    private val lines = ArrayList<MeetingSubtitleData>()
    private var subtitleOn = false
    /**
     * Turned off by onSubtitleDismissed or onSubtitleVisibilityChanged(false). It keeps the strip
     * hidden even while subtitles are on.
     */
    private var inlineShown = true
    var isPureMode = false
        private set
    private var bottomBarProvider: BottomBarViewControl? = null

    /**
     * Holds the newest entry of lines. refreshInline rewrites it on every call.
     */
    val lineView = TextView(activity)
    val openPanelButton = TextView(activity).apply {
        setText(R.string.vc_subtitle_open_panel)
        setOnClickListener { delegate?.openSubtitleSidebar() }
    }
    val inlineView = LinearLayout(activity).apply {
        visibility = View.GONE
        addView(lineView)
        addView(openPanelButton)
    }
    val languageButton = TextView(activity).apply {
        setText(R.string.vc_subtitle_language)
        setOnClickListener { delegate?.openSubtitleSettings(activity, "subtitle_panel") }
    }
    /**
     * Holds all lines joined by newlines. After showAISummary it holds the summary instead, until
     * the next refreshInline writes the lines back.
     */
    val historyView = TextView(activity)
    val historyButton = TextView(activity).apply {
        setText(R.string.vc_subtitle_history_open)
        setOnClickListener { delegate?.openSubtitleHistory() }
    }
    val closePanelButton = TextView(activity).apply {
        setText(R.string.vc_subtitle_close_panel)
        // Closing goes through the delegate's onRefresh rather than hiding panelView here, so the
        // delegate decides how the panel goes away.
        setOnClickListener { delegate?.onRefresh() }
    }
    private val panelView = LinearLayout(activity).apply {
        orientation = LinearLayout.VERTICAL
        visibility = View.GONE
        addView(TextView(activity).apply { setText(R.string.vc_subtitle_panel_title) })
        // This order is the panel's top-to-bottom order below its title.
        listOf(languageButton, historyView, historyButton, closePanelButton).forEach { addView(it) }
    }

    init {
        // The gravity in these FrameLayout params takes effect when root lays its children out as
        // a FrameLayout.
        root.addView(inlineView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL))
        root.addView(panelView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END))
    }

    /** The inline line shows while subtitles are on, not hidden, and the panel is closed. */
    private fun refreshInline() {
        // The panel check is why panel show/hide must run this afterwards. For example, with
        // subtitles on, the strip not hidden and panelView VISIBLE, the strip becomes GONE.
        inlineView.visibility = if (subtitleOn && inlineShown && !isPanelExpanded()) View.VISIBLE else View.GONE
        lineView.text = lines.lastOrNull()?.text ?: ""
        historyView.text = lines.joinToString("\n") { it.text }
    }

    fun onSubtitleOnOffChanged(isOn: Boolean, changeNotification: Boolean) {
        subtitleOn = isOn
        refreshInline()
    }

    fun onSubtitleDataReceived(subtitleData: MeetingSubtitleData?) {
        // A null line returns before adding or refreshing, so the views keep their current state.
        lines.add(subtitleData ?: return)
        refreshInline()
    }

    fun onSubtitleVisibilityChanged(isShow: Boolean) {
        inlineShown = isShow
        refreshInline()
    }

    fun onSubtitleClosed() {
        lines.clear()
        refreshInline()
    }

    fun onSubtitleRestarted() = onSubtitleClosed()

    fun onSubtitleDismissed() = onSubtitleVisibilityChanged(false)

    fun onViewDetached() {
        // Hiding through hidePanelView also re-runs refreshInline, so the strip can come back.
        hidePanelView(panelView)
    }

    fun onMeetingEnd() {
        subtitleOn = false
        onViewDetached()
        // hidePanelView already refreshed with subtitleOn false; this call leaves the strip GONE
        // either way.
        refreshInline()
    }

    fun onHistoryClosed() = hidePanelView(panelView)

    fun isLandscape(): Boolean = activity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

    fun isSubtitleShowing(): Boolean = inlineView.visibility == View.VISIBLE

    fun isPanelExpanded(): Boolean = panelView.visibility == View.VISIBLE

    fun onLanguageChanged(subtitleLanguage: String?, spokenLanguage: String?, meetingInfoUpdated: Boolean) = refreshPanel()

    fun onLanguageSettingsClosed() = refreshPanel()

    fun onTrialTimeRemaining(remainTrialTimeSeconds: Long) {
        // Zero or negative time hides the strip, but subtitles stay on. For example, 0 dismisses
        // it and 30 changes nothing.
        if (remainTrialTimeSeconds <= 0) onSubtitleDismissed()
    }

    /** The voiceprint masker covers the line while it shows. */
    fun setMaskerVisible(visible: Boolean) {
        // INVISIBLE rather than GONE keeps the line's space, so the strip keeps its size under the
        // masker.
        lineView.visibility = if (visible) View.INVISIBLE else View.VISIBLE
    }

    fun bindSubtitleTipView(view: View?, isSketchInFullScreen: Boolean) {
        // A null view is skipped. Otherwise the tip shows only while subtitles are on and the
        // sketch is not full screen.
        view?.visibility = if (subtitleOn && !isSketchInFullScreen) View.VISIBLE else View.GONE
    }

    /**
     * The arguments are not read; the change only re-runs refreshInline.
     */
    fun onDisplayModeChange(oldMode: DisplayMode?, newMode: DisplayMode?) = refreshInline()

    fun onTransform(oldType: Int, newType: Int, reason: Int) = refreshInline()

    fun onParticipantsNameChanged() = refreshInline()

    fun onSpeakerSwitched(showName: Boolean, animate: Boolean, fromPanel: Boolean) = refreshInline()

    fun updateSubtitleStatus(subtitleStatusData: InMeetingData.SubtitleStatusData?) = refreshInline()

    fun updateSettingsVisibility(isShow: Boolean) {
        // This toggles whether the button is enabled. Its visibility is set only by refreshPanel.
        languageButton.isEnabled = isShow
    }

    /** Asks for the panel; with autoOpen it opens at once. */
    fun requestPanelOpen(callback: () -> Unit, autoOpen: Boolean) {
        if (autoOpen) delegate?.openSubtitleSidebar()
        // The callback runs whether or not the sidebar was asked to open.
        callback()
    }

    override fun showPanelView(contentView: View) {
        contentView.visibility = View.VISIBLE
        // The language button is re-checked before the strip is hidden by refreshInline.
        refreshPanel()
        refreshInline()
    }

    override fun hidePanelView(contentView: View) {
        contentView.visibility = View.GONE
        refreshInline()
    }

    override fun requestEnableSubtitle(onSuccess: () -> Unit, isForceRemote: Boolean) {
        delegate?.startSubtitle()
        // onSuccess runs right after the request, not once subtitles are actually on.
        onSuccess()
    }

    override fun setBottomBarProvider(provider: BottomBarViewControl) {
        bottomBarProvider = provider
    }

    override fun getPanelView(): View = panelView

    override fun setPureMode(isInPureMode: Boolean) {
        isPureMode = isInPureMode
    }

    override fun showAISummary(content: MeetingAISummaryData) {
        // The summary stays only until the next refreshInline replaces it with the joined lines.
        historyView.text = content.summary
    }

    /** The language choice is offered only when the meeting's subtitles come in more than one language. */
    override fun refreshPanel() {
        // Only an explicit true from the delegate shows the button; a null delegate leaves it
        // GONE.
        languageButton.visibility = if (delegate?.isSubtitleAvailableInPanel() == true) View.VISIBLE else View.GONE
    }

    override fun onPanelClosed() {
        // Forwards to the same delegate call the close button uses.
        delegate?.onRefresh()
    }
}
