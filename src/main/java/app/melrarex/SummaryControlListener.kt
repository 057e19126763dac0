/*
 * Callbacks SummaryControlImpl makes on its presenter. Summary updates, collapse, hide, display
 * mode and transform changes are pushed to it. getLastSummary and isSubtitleActive are queried
 * when the presenter is created, and isSubtitleActive is queried again on every canExpand call.
 */
package app.melrarex

import com.ss.android.vc.entity.MeetingAISummaryData
import com.ss.android.vc.meeting.framework.meeting.DisplayMode
import com.ss.android.vc.mvpBase.MvpLiveView
import com.ss.android.vc.net.call.GetMeetingAISummaryCall

interface SummaryControlListener : MvpLiveView {

    fun onSummaryHidden()

    fun onSummaryUpdated(
        lastData: MeetingAISummaryData?,
        data: MeetingAISummaryData?,
        isFromPush: Boolean,
        actionType: GetMeetingAISummaryCall.Companion.ActionType,
    )

    fun onSummaryCollapsed()

    fun onDisplayModeChange(old: DisplayMode?, new: DisplayMode?)

    fun onTransform(old: Int, new: Int, transform: Int)

    fun getLastSummary(): MeetingAISummaryData?

    fun isSubtitleActive() : Boolean
}
