/*
 * Summary panel operations that SummaryRouter implements against the root control and
 * SummaryPresenter passes through. They cover showing, refreshing and hiding the panel, reading AI
 * usage, CTA info and the last summary, and querying or marking the expand state.
 */
package app.melrarex

import aiusage.AiUsage
import com.ss.android.vc.entity.MeetingAISummaryData
import kotlin.Pair

interface SummaryPanelControl {

    fun showPanel()

    fun isExpanded(): Boolean

    fun refreshPanel()

    fun getAiUsage(): AiUsage?

    fun isAiEnabled(): Boolean

    fun canExpand(): Boolean

    fun clearState()

    fun markExpanded()

    fun getCtaInfo(): Pair<Pair<String?, Long?>?, Boolean>?

    fun getLastSummary(): MeetingAISummaryData?

    fun hideAiPanel()

    fun onPanelClicked()

    fun showCtaTip(show: Boolean)

    fun isPanelVisible() : Boolean

    fun isDataAvailable() : Boolean

    fun isSubtitleActive() : Boolean
}
