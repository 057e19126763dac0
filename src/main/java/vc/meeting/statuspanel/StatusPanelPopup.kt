/*
 * Declares the popup view for the status panel: showing it at an anchor view (normally or in
 * immersive mode), hiding it, releasing it and closing it. The nested StatusPopupControl is the
 * set of calls the popup makes back into the meeting. StatusPanelPresenter implements
 * StatusPopupControl and forwards most of those calls to StatusPanelRouter.
 */
package vc.meeting.statuspanel

import android.app.Activity
import android.view.View
import com.ss.android.vc.entity.MeetingAISummaryData
import com.ss.android.vc.entity.VcI18nKeyInfo
import com.ss.android.vc.meeting.module.mvp.MeetingModuleView
import com.ss.android.vc.mvpBase.MvpActionView
import statusitem.StatusPanelItem
import kotlin.Pair
import meeting.Meeting

interface StatusPanelPopup : MvpActionView {

    fun hidePopup()

    fun showPopupAt(anchor: View)

    fun showPopupImmerse(anchor: View, shouldPendingImmerse: Boolean)

    fun releasePopup()

    fun close()

    interface StatusPopupControl : MeetingModuleView {

        fun viewTranscribing()

        fun clearTranscribe()

        fun showMinutes()

        // The router ignores a null activity, and in that case the callback is never called.
        fun startMinutes(activity: Activity?, callback: (Boolean) -> Unit)

        fun openLiveSettings()

        // The presenter first tells its control, then unregisters the view control it holds under
        // the StatusPanelPopup key.
        fun destroyPanel()

        fun cancelCountDown()

        fun resetCountDown()

        fun dismiss()

        fun isStatusBarShown(): Boolean

        fun showSettings(activity: Activity?)

        fun unlockMeeting()

        fun clearStatus()

        fun hasAiNotes(): Boolean

        // Null when no AI control exists.
        fun getAiSummaryStatus(): Pair<Boolean, Pair< String?, VcI18nKeyInfo?>>?

        fun stopAi()

        fun isAiSummaryPending(): Boolean

        fun isMyAiShowing(): Boolean

        fun getAiSummaryData(): MeetingAISummaryData?

        fun getMeetingInfo(): Meeting?

        fun setTranscribeCallback(callback: (Boolean) -> Unit)

        // Forwards the activity to the language control's language picker.
        fun enterLanguageSelect(activity: Activity?)

        fun stopScreenShare()

        // Items come from the bottom bar control's getStatusItems, not from the router.
        fun getTranscriptList(): List<StatusPanelItem>
    }
}
