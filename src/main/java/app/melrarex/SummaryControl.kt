/*
 * Contract for the AI summary's expand state and its event reports. setAutoExpand and
 * setManualExpand record the two ways the summary can be opened, and canExpand answers from them.
 * The report methods send page views, button actions, durations, panel drags and CTA clicks. The
 * update, collapse and hide calls carry summary changes on to listeners.
 */
package app.melrarex

import com.ss.android.vc.entity.MeetingAISummaryData
import com.ss.android.vc.net.call.GetMeetingAISummaryCall
import com.ss.android.vc.mvpBase.MvpView
import kotlin.Pair

interface SummaryControl : MvpView {

    fun setAutoExpand(flag: Boolean)

    fun reportAction(pageType: String, action: String, isAiOpen: Boolean, category: String)

    fun canExpand(): Boolean

    fun setManualExpand(flag: Boolean)

    fun onSummaryCollapsed()

    fun reportDuration(action: String, isAiOpen: Boolean, duration: Long, summaryData: MeetingAISummaryData?)

    fun reportPageView(pageType: String, isAiOpen: Boolean)

    fun reportPanelDrag(before: Float, after: Float, panelHeight: Int, isAiOpen: Boolean)

    fun reportCtaClick(
        pageType: String,
        action: String,
        isAiOpen: Boolean,
        summaryEntranceResult: Pair<Pair<String?, Long?>?, Boolean?>?
    )

    fun onSummaryUpdated(
        lastData: MeetingAISummaryData?,
        data: MeetingAISummaryData?,
        isFromPush: Boolean,
        actionType: GetMeetingAISummaryCall.Companion.ActionType,
    )

    fun onSummaryHidden()
}
