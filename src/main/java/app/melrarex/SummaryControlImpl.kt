/*
 * Holds the AI summary's two expand flags and its latest summary data, and sends analytics reports
 * through the event repository's AI report. canExpand is true when the expand button feature gate
 * is off or either flag is set. Each time the listener reports subtitles active, canExpand first
 * turns both flags on. Summary updates cache the newest non-null data for later reports, then go
 * to the listener, as do collapse, hide, display mode and transform events.
 */
package app.melrarex

import com.ss.android.vc.entity.MeetingAISummaryData
import com.ss.android.vc.meeting.framework.meeting.DisplayMode
import com.ss.android.vc.meeting.module.mvp.BaseControl
import com.ss.android.vc.meeting.module.mvp.ControlPresenter
import com.ss.android.vc.meeting.module.mvptemp.MeetingService
import com.ss.android.vc.net.call.GetMeetingAISummaryCall
import com.ss.vc.base.platform.impl.Logger2
import featuregating.FeatureGating
import kotlin.Pair

class SummaryControlImpl(private val meetingFacade: MeetingService) :
    BaseControl<SummaryControlListener?, ControlPresenter>(meetingFacade, null), SummaryControl {
    private val TAG: String = "MyAISummaryControl"
    /**
     * Set by setAutoExpand and by expandSummary, and read in canExpand.
     */
    private var autoExpand = false
    private var manualExpand = false
    /**
     * Latest non-null summary from onSummaryUpdated. It stays null until the first update arrives,
     * so earlier reports send null unless the caller supplies data.
     */
    private var summaryData: MeetingAISummaryData? = null

    fun isAutoExpand(): Boolean {
        return autoExpand
    }

    fun isManualExpand(): Boolean {
        return manualExpand
    }

    override fun getTAG(): String {
        return TAG
    }

    /**
     * This call has a side effect: while subtitles are active, both flags are set first, so the
     * result is true. Example: gate on, both flags false, subtitles active gives flags true and a
     * true result; the same case with subtitles inactive gives false.
     */
    override fun canExpand(): Boolean {
        if (_getControlListener()?.isSubtitleActive() == true) {
            expandSummary()
        }
        // The log labels differ from the field names: alreadyExpand is the autoExpand value.
        Logger2.i(
            TAG,
            "getExpand", "!isExpandFgEnable() = ${!isExpandButtonEnabled}, alreadyExpand = $autoExpand, manualExpand = $manualExpand"
        )
        // With the gate off, expansion is allowed whatever the flags hold.
        return !isExpandButtonEnabled || isAutoExpand() || isManualExpand()
    }

    // 是否启用展开状态
    val isExpandButtonEnabled: Boolean get() {
            // The custom getter asks FeatureGating on every access, so each canExpand call reads
            // the gate again.
            return FeatureGating.isEnabled("byteview.vc.subtitle.ai_summary.add_expand_button")
        }

    /**
     * Setting both flags makes canExpand return true regardless of the gate.
     */
    private fun expandSummary() {
        setManualExpand(true)
        setAutoExpand(true)
    }

    /**
     * If no listener is registered yet, previousSummary stays null and the summary does not expand
     * here.
     */
    override fun onPresenterCreate() {
        previousSummary = _getControlListener()?.getLastSummary()

        // 字幕已开启时直接展开摘要
        if (_getControlListener()?.isSubtitleActive() == true) {
            expandSummary()
        }
    }

    override fun setAutoExpand(flag: Boolean) {
        this.autoExpand = flag
    }

    // 上报按钮操作
    override fun reportAction(
        pageType: String,
        action: String,
        isAiOpen: Boolean,
        category: String
    ) {
        // The argument order differs from this method's own: isAiOpen comes before action, and the
        // cached summaryData is added. Nothing is sent when there is no event repo or AI report.
        getEventRepo()?.getAiReport()?.reportAction(
            pageType, isAiOpen, action, summaryData, category
        )
    }

    // 手动展开
    override fun setManualExpand(flag: Boolean) {
        // This flag is independent of autoExpand, and canExpand accepts either one.
        manualExpand = flag
    }

    override fun onSummaryCollapsed() {
        _getControlListener()?.onSummaryCollapsed()
    }

    // 上报时长
    override fun reportDuration(
        action: String, isAiOpen: Boolean, duration: Long, summaryData: MeetingAISummaryData?
    ) {
        // A summary passed by the caller wins; otherwise the last cached one is used, which may
        // still be null.
        val finalSummary = summaryData ?: this.summaryData
        // canExpand runs here, so sending a report can itself set both expand flags while
        // subtitles are active.
        getEventRepo()?.getAiReport()?.reportDuration(
            action, isAiOpen, finalSummary, canExpand(), duration
        )
    }

    // 上报浏览
    override fun reportPageView(pageType: String, isAiOpen: Boolean) {
        // canExpand is evaluated here too, with the same possible effect on the flags. The last
        // argument is passed as null.
        getEventRepo()?.getAiReport()?.reportPageView(
            pageType, isAiOpen, canExpand(), null
        )
    }

    override fun reportPanelDrag(before: Float, after: Float, panelHeight: Int, isAiOpen: Boolean) {
        // The drag report uses only the cached summary.
        val summary = this.summaryData
        getEventRepo()?.getAiReport()?.reportPanelDrag(
            isAiOpen, before, after, panelHeight, summary
        )
    }

    override fun reportCtaClick(
        pageType: String,
        action: String,
        isAiOpen: Boolean,
        summaryEntranceResult: Pair<Pair<String?, Long?>?, Boolean?>?
    ) {
        // The expand state is evaluated at report time, alongside the cached summary and the
        // caller's entrance result.
        getEventRepo()?.getAiReport()?.reportCtaClick(
            pageType, isAiOpen, action, canExpand(), summaryData, summaryEntranceResult
        )
    }

    override fun onSummaryUpdated(
        lastData: MeetingAISummaryData?,
        data: MeetingAISummaryData?,
        isFromPush: Boolean,
        actionType: GetMeetingAISummaryCall.Companion.ActionType
    ) {
        // A null update keeps the previously cached summary, but the null is still forwarded to
        // the listener.
        if (data != null) {
            summaryData = data
        }
        _getControlListener()?.onSummaryUpdated(lastData, data, isFromPush, actionType)
    }


    override fun onSummaryHidden() {
        _getControlListener()?.onSummaryHidden()
    }

    /**
     * The base handling runs first, then the listener is told.
     */
    override fun onDisplayModeChange(old: DisplayMode?, new: DisplayMode?) {
        super.onDisplayModeChange(old, new)
        _getControlListener()?.onDisplayModeChange(old, new)
    }

    /**
     * The base transform handling runs before the listener sees it.
     */
    override fun onTransform(old: Int, new: Int, transform: Int) {
        super.onTransform(old, new, transform)
        _getControlListener()?.onTransform(old, new, transform)
    }

    /**
     * The listener's last summary as it was when the presenter was created.
     */
    private var previousSummary: MeetingAISummaryData? = null
}
