/*
 * Implements the summary panel operations by reaching into the root control. Most calls go to
 * myAIView. Expand queries and flag changes go to summaryControl and myAIControl, and subtitle
 * state comes from subtitleView. The CTA tip goes to the SummaryPanelView found in the root view
 * control. Each lookup falls back to doing nothing, false or null when its target is missing.
 */
package app.melrarex

import aiusage.AiUsage
import com.ss.android.vc.entity.MeetingAISummaryData
import com.ss.android.vc.meeting.module.MeetingRootControl
import com.ss.android.vc.meeting.module.VCRootViewControl
import com.ss.android.vc.meeting.module.mvp.BaseModuleControl
import kotlin.Pair

class SummaryRouter(rootControl: MeetingRootControl, rootViewControl: VCRootViewControl) : BaseModuleControl(rootControl, rootViewControl), SummaryPanelControl {

    override fun showPanel() {
        // showPanel and onPanelClicked differ only in the label string passed to showMyAIPanel.
        rootControl.myAIView?.showMyAIPanel("summary_panel")
    }

    override fun isExpanded(): Boolean {
        return rootControl.myAIControl?.isExpanded() ?: false
    }

    override fun refreshPanel() {
        // The panel is refreshed by telling the AI view that the meeting ended.
        rootControl.myAIView?.notifyMeetingEnded()
    }

    override fun getAiUsage(): AiUsage? {
        return rootControl?.myAIView?.getAIUsage()
    }

    override fun isAiEnabled() : Boolean {
        return rootControl?.myAIView?.isSummaryEnabled() ?: false
    }

    override fun canExpand(): Boolean {
        return rootControl.summaryControl?.canExpand() ?: false
    }

    override fun clearState() {
        rootControl.myAIView?.hideLoading()
    }

    override fun markExpanded() {
        // Both flags are set, as in SummaryControlImpl.expandSummary, without checking subtitle
        // state.
        rootControl.summaryControl?.setManualExpand(true)
        rootControl.summaryControl?.setAutoExpand(true)
    }

    override fun getCtaInfo() : Pair<Pair<String?, Long?>?, Boolean>? {
        return rootControl?.myAIView?.getSummaryInfo()
    }

    override fun getLastSummary(): MeetingAISummaryData? {
        return rootControl?.myAIView?.getSummaryData()
    }

    override fun hideAiPanel() {
        rootControl?.myAIView?.resetSummaryState()
    }

    override fun onPanelClicked() {
        rootControl.myAIView?.showMyAIPanel("click_ai_panel")
    }

    override fun showCtaTip(show: Boolean) {
        // The true argument goes to findViewControl unchanged. A null result leaves the tip as it
        // is.
        val panel = rootViewControl.findViewControl(SummaryPanelView::class.java, true)
        panel?.showCtaTip(show)
    }

    override fun isPanelVisible(): Boolean {
        // Panel visibility is answered by the AI view's isMeetingHost, and is false with no AI
        // view.
        return rootControl.myAIView?.isMeetingHost() ?: false
    }

    override fun isDataAvailable(): Boolean {
        // Data availability is answered by the AI view's isCoHost, and is false with no AI view.
        return rootControl.myAIView?.isCoHost() ?: false
    }

    override fun isSubtitleActive(): Boolean {
        // Subtitles count as active only while subtitleView reports that it is translating.
        return rootControl?.subtitleView?.isSubtitleTranslating() ?: false
    }

    companion object {
    }
}
