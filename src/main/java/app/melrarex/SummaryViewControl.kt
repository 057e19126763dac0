/*
 * Builds the AI summary panel as a vertical LinearLayout holding the summary, the expand link, the
 * tip, the subtitle line and the voice-print mask. A SummaryPanelHost and a SummaryControl drive
 * it. createView must run before updates can show anything, because onSummaryUpdated returns while
 * root is unset. attachView and detachView bracket each showing: attachView reports a page view
 * and detachView reports how long the panel was shown. The secondary constructor binds a presenter
 * itself and records the page, so closing the panel also finishes that page.
 */
package app.melrarex

import android.app.Activity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.ss.android.lark.app.R
import com.ss.android.vc.entity.InMeetingData
import com.ss.android.vc.entity.MeetingAISummaryData
import com.ss.android.vc.entity.MeetingSubtitleData
import com.ss.android.vc.meeting.framework.meeting.DisplayMode
import com.ss.android.vc.meeting.module.VCRootViewControl
import com.ss.android.vc.net.call.GetMeetingAISummaryCall
import subtitle.SubtitleLanguageManager

/**
 * The AI summary panel: the meeting's summary over its subtitles, two lines long unless it may
 * expand, with a tip that opens the AI assistant. It shows while there is a summary and reports how
 * it is viewed through the summary control.
 */
class SummaryViewControl(private val activity: Activity, private val control: SummaryControl) : SummaryPanelView {
    /**
     * Null until bind is called. Until then isAiOpen is false and every lookup of the last summary
     * gives null.
     */
    private var host: SummaryPanelHost? = null
    /** The page of its own that the panel shows on (the subtitle history page), closed with the panel. */
    private var page: Activity? = null

    /** The panel on a meeting's page of its own, over the meeting's summary, hosted through that page's view controls. */
    constructor(rootViewControl: VCRootViewControl) : this(rootViewControl.getFragment().requireActivity(),
        rootViewControl.getRootControl().getSummaryControl()!!) {
        // Here activity is the fragment's activity, so closePanel finishes the page the panel sits
        // on.
        page = activity
        // The presenter takes the concrete control type, so this constructor needs the root
        // control's summary control to be a SummaryControlImpl.
        bind(SummaryPresenter(control as SummaryControlImpl, this, SummaryRouter(rootViewControl.getRootControl(), rootViewControl)))
    }
    private var root: LinearLayout? = null
    /**
     * Set on each attach. detachView subtracts it from the current time to report how long the
     * panel was shown.
     */
    private var shownAt = 0L
    private var languageListener: SubtitleLanguageManager.LanguageChangeListener? = null
    private var needChangeLanguage = false
    val summary = TextView(activity)
    val expand = TextView(activity).apply { setText(R.string.myai_summary_expand) }
    val ctaTip = TextView(activity).apply { setText(R.string.myai_summary_cta); visibility = View.GONE }
    val subtitle = TextView(activity)
    val voicePrintMask = View(activity).apply { visibility = View.GONE }

    fun bind(host: SummaryPanelHost) {
        this.host = host
    }

    private fun isAiOpen() = host?.isAiEnabled() == true

    /**
     * False before createView runs, because root is still null then.
     */
    val isShowing: Boolean get() = root?.visibility == View.VISIBLE

    override fun createView(rootViewControl: VCRootViewControl): View = LinearLayout(activity).apply {
        orientation = LinearLayout.VERTICAL
        visibility = View.GONE
        listOf(summary, expand, ctaTip, subtitle, voicePrintMask).forEach { addView(it) }
        expand.setOnClickListener {
            // render asks the control canExpand again, so the manual expand is recorded first and
            // the panel is then re-rendered from the host's last summary.
            control.setManualExpand(true)
            control.reportAction(PAGE, "expand", isAiOpen(), "summary")
            render(host?.getLastSummary())
        }
        ctaTip.setOnClickListener {
            control.reportCtaClick(PAGE, "open_ai", isAiOpen(), host?.getCtaInfo())
            host?.showPanel()
        }
        root = this
    }

    override fun attachView(view: View, fromRouter: Boolean) {
        view.visibility = View.VISIBLE
        shownAt = System.currentTimeMillis()
        control.reportPageView(PAGE, isAiOpen())
        // Each showing brings the tip back, even if it was hidden before.
        showCtaTip(true)
        render(host?.getLastSummary())
    }

    override fun detachView(view: View, fromRouter: Boolean) {
        view.visibility = View.GONE
        control.reportDuration("leave", isAiOpen(), System.currentTimeMillis() - shownAt, host?.getLastSummary())
    }

    /**
     * Example: with canExpand false and a summary present, the text is cut to two lines and expand
     * shows. With no data, the text clears and expand hides whether or not the summary can expand.
     */
    private fun render(data: MeetingAISummaryData?) {
        summary.text = data?.summary
        val expanded = control.canExpand()
        summary.maxLines = if (expanded) Int.MAX_VALUE else 2
        expand.visibility = if (expanded || data == null) View.GONE else View.VISIBLE
    }

    override fun showCtaTip(show: Boolean) {
        ctaTip.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun setVoicePrintMaskerVisible(show: Boolean) {
        voicePrintMask.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun closePanel() {
        // The panel is detached only while it is visible, so a hidden panel reports no second
        // duration. page is null for the primary constructor, so no page is finished then.
        root?.takeIf { isShowing }?.let { detachView(it, false) }
        page?.finish()
    }

    // What the summary control tells the panel, through the presenter.
    fun onSummaryUpdated(lastData: MeetingAISummaryData?, data: MeetingAISummaryData?, isFromPush: Boolean,
                         actionType: GetMeetingAISummaryCall.Companion.ActionType) {
        val root = root ?: return
        // New data on a hidden panel attaches it, and attaching renders it. Otherwise the panel
        // re-renders, using lastData when data is null, so a null update keeps the previous
        // summary on screen.
        if (data != null && !isShowing) attachView(root, false) else render(data ?: lastData)
    }

    fun onSummaryCollapsed() {
        // Both expand flags are cleared before rendering, so render sees them already cleared.
        control.setManualExpand(false)
        control.setAutoExpand(false)
        render(host?.getLastSummary())
    }

    fun onSummaryHidden() = closePanel()

    fun onDisplayModeChange(old: DisplayMode?, new: DisplayMode?) {
        root?.requestLayout()
    }

    fun onTransform(old: Int, new: Int, transform: Int) {
        root?.requestLayout()
    }

    // The subtitles under the summary.
    override fun updateSubtitleStatus(status: InMeetingData.SubtitleStatusData?) {
        // Only a null status clears the subtitle. A non-null status leaves the current text as it
        // is.
        if (status == null) resetSubtitle()
    }

    override fun onSubtitleData(data: MeetingSubtitleData?) {
        // Null data is ignored, so the last subtitle stays shown.
        data?.let { subtitle.text = it.text }
    }

    override fun stopSubtitle() = resetSubtitle()

    override fun resetSubtitle() {
        subtitle.text = null
    }

    override fun setLanguageListener(languageListener: SubtitleLanguageManager.LanguageChangeListener?) {
        this.languageListener = languageListener
    }

    override fun setNeedChangeLanguage(needChangeLanguage: Boolean) {
        this.needChangeLanguage = needChangeLanguage
    }

    companion object {
        const val PAGE = "summary_panel"
    }
}
