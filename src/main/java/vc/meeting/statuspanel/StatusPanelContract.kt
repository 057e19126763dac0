/*
 * Defines the MVP contract for the status panel. The outer view can hide itself, route a row click
 * by StatusPanelItemType and show a countdown value. The nested StatusPanelDataSource is the query
 * side the panel reads. StatusPanelPresenter implements it and answers most calls by forwarding
 * them to StatusPanelRouter.
 */
package vc.meeting.statuspanel

import com.ss.android.vc.entity.InMeetingData
import com.ss.android.vc.entity.LanguageType
import com.ss.android.vc.entity.MeetingAISummaryData
import com.ss.android.vc.entity.VcI18nKeyInfo
import com.ss.android.vc.entity.VcMsgInfo
import com.ss.android.vc.meeting.module.statuspanel.model.StatusPanelItemType
import com.ss.android.vc.mvpBase.MvpLiveView
import com.ss.android.vc.mvpBase.MvpView
import statusitem.StatusPanelItem
import kotlin.Pair

interface StatusPanelContract : MvpView {

    fun hidePanel()

    fun handleItemClick(type: StatusPanelItemType)

    fun updateCountDown(duration: Long)

    interface StatusPanelDataSource : MvpLiveView {

        fun isMeetingLocked(): Boolean

        fun isLiveStreaming(): Boolean

        // Unlike the other members, this pushes data instead of reading it. The presenter hands
        // the item to the view control's showStatusItem.
        fun showTranscript(data: StatusPanelItem)

        // True when there is no countdown view, or when that view is not set to play a sound.
        fun isNotRemindable(): Boolean
        fun isScreenShareOn(): Boolean

        fun isRecording(): Boolean

        fun isAutoTranscribe(): Boolean

        fun isLockedByHost(): Boolean

        fun isInterpreting(): Boolean

        fun isSharingActive(): Boolean

        fun isAiSummaryPending(): Boolean

        fun isTopBarShowing(): Boolean

        fun isMyAiShowing(): Boolean

        fun isRemoteControlEnabled(): Boolean

        // Null is allowed; the value comes straight from the record control.
        fun getRecordingStatus(): InMeetingData.RecordMeetingData.RecordingStatus?

        fun isCreatorOnline(): Boolean

        fun isInterviewee(): Boolean

        fun isBreakoutActive(): Boolean

        fun getCountDownRemaining(): Long

        fun hasAiSummary(): Boolean

        fun hasAiNotes(): Boolean

        fun getMsgInfo(): VcMsgInfo?

        fun isCreatorInRoom(): Boolean

        // The outer Boolean and the inner text/i18n pair come from the AI control's
        // getMeetingInfoPair. The whole result is null when there is no AI control.
        fun getAiSummaryStatus(): Pair<Boolean, Pair< String?, VcI18nKeyInfo?>>?

        fun getAiSummaryData(): MeetingAISummaryData?

        fun isWaitingRoomEnabled(): Boolean

        fun getAttendeeCount(): Int

        fun getLanguageType(): LanguageType?

        fun getLanguageCode(): String?

        fun isRoomReady(): Boolean
    }

}
