/*
 * Connects SummaryControlImpl to its view control and to SummaryRouter. Events from the control
 * (summary updates, collapse, hide, display mode and transform) go straight to the view control
 * and are dropped when no view is attached. Panel queries and commands from the host side go to
 * the router, which reaches the rest of the meeting through the root control. bindListener
 * registers this presenter with the control. Until it runs, the control's onPresenterCreate finds
 * no listener to ask for getLastSummary or isSubtitleActive.
 */
package app.melrarex

import aiusage.AiUsage
import com.ss.android.vc.entity.MeetingAISummaryData
import com.ss.android.vc.entity.VideoChat
import com.ss.android.vc.meeting.framework.meeting.DisplayMode
import com.ss.android.vc.meeting.module.mvp.BaseTopBarRouter
import com.ss.android.vc.net.call.GetMeetingAISummaryCall
import kotlin.Pair

class SummaryPresenter(
    control: SummaryControlImpl,
    viewControl: SummaryViewControl?,
    router: SummaryRouter
) : BaseTopBarRouter<SummaryControlImpl, SummaryViewControl, SummaryRouter>(
    control, viewControl, router
), SummaryControlListener, SummaryPanelHost {
    private val summaryRouter: SummaryRouter = router
    private val TAG: String = "MyAISummaryPresenter"

    override fun getTAG(): String {
        return TAG
    }

    override fun bindListener() {
        control?.initControlListener(this)
    }

    override fun onDisplayModeChange(old: DisplayMode?, new: DisplayMode?) {
        viewControl?.onDisplayModeChange(old, new)
    }

    override fun onTransform(old: Int, new: Int, transform: Int) {
        viewControl?.onTransform(old, new, transform)
    }

    override fun onSummaryCollapsed() {
        viewControl?.onSummaryCollapsed()
    }

    override fun onSummaryHidden() {
        viewControl?.onSummaryHidden()
    }

    override fun onSummaryUpdated(
        lastData: MeetingAISummaryData?,
        data: MeetingAISummaryData?,
        isFromPush: Boolean,
        actionType: GetMeetingAISummaryCall.Companion.ActionType
    ) {
        viewControl?.onSummaryUpdated(lastData, data, isFromPush, actionType)
    }

    /**
     * The video chat comes from the meeting service held by the control.
     */
    override fun getVideoChat(): VideoChat {
        return control.meetingService.videoChat
    }

    override fun showPanel() {
        summaryRouter.showPanel()
    }

    /**
     * Expanded state comes from the root control's myAIControl through the router, not from the
     * summary control's expand flags.
     */
    override fun isExpanded(): Boolean {
        return summaryRouter.isExpanded()
    }

    override fun refreshPanel() {
        summaryRouter.refreshPanel()
    }

    override fun getAiUsage(): AiUsage? {
        return summaryRouter.getAiUsage()
    }

    override fun isAiEnabled(): Boolean {
        return summaryRouter.isAiEnabled()
    }

    /**
     * This ends in the root control's summaryControl.canExpand, which may set both expand flags
     * while subtitles are active. It returns false when that control is absent.
     */
    override fun canExpand(): Boolean {
       return summaryRouter.canExpand()
    }
    override fun getCtaInfo() : Pair<Pair<String?, Long?>?, Boolean>? {
        return summaryRouter.getCtaInfo()
    }

    /**
     * This goes through the base class's nullable router and returns null when the router is
     * unset. The control reads it back as its previous summary.
     */
    override fun getLastSummary() : MeetingAISummaryData? = router?.getLastSummary()

    override fun hideAiPanel() {
        router?.hideAiPanel()
    }

    override fun isPanelVisible(): Boolean {
        return summaryRouter.isPanelVisible()
    }

    override fun isDataAvailable(): Boolean {
        return summaryRouter.isDataAvailable()
    }

    override fun isSubtitleActive(): Boolean {
        // A null router counts as subtitles not active.
        return router?.isSubtitleActive() == true
    }

    override fun clearState() {
        // The router clears state by hiding the AI view's loading indicator.
        summaryRouter.clearState()
    }

    override fun markExpanded() {
        // Both of the summary control's expand flags are set through the router, with the same
        // effect as expandSummary.
        summaryRouter.markExpanded()
    }

    override fun onPanelClicked() {
        summaryRouter.onPanelClicked()
    }

    override fun showCtaTip(show: Boolean) {
        // The router looks up the SummaryPanelView in the root view control and forwards the flag
        // to it.
        summaryRouter.showCtaTip(show)
    }
}
