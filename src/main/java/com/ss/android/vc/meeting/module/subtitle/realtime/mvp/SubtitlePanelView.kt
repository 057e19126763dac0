/*
 * Declares the panel side of the subtitle MVP contract: a view that shows, hides and refreshes a
 * panel view, plus two nested interfaces through which the panel reads the meeting.
 * SubtitlePanelData gathers meeting facts such as participants, lobby data, meeting info and
 * recording. SubtitlePanelDelegate extends it with SubtitleMeetingState and adds panel and
 * subtitle switches, history visibility and participant lookup. Because the view also extends
 * ISketchLoadListener, each implementation must handle sketch load callbacks as well.
 */
package com.ss.android.vc.meeting.module.subtitle.realtime.mvp

import android.view.View
import com.ss.android.vc.entity.ByteviewUser
import com.ss.android.vc.entity.InMeetingData
import com.ss.android.vc.entity.MeetingAISummaryData
import com.ss.android.vc.entity.Participant
import com.ss.android.vc.entity.ParticipantRole
import com.ss.android.vc.entity.VideoChat
import com.ss.android.vc.meeting.framework.meeting.DisplayMode
import com.ss.android.vc.meeting.model.LobbyData
import com.ss.android.vc.meeting.module.bottombar.pad.BottomBarViewControl
import com.ss.android.vc.meeting.module.mvptemp.MeetingModel
import com.ss.android.vc.meeting.module.sketch.ISketchLoadListener
import com.ss.android.vc.mvpBase.MvpActionView
import com.ss.android.vc.meeting.module.mvp.MeetingModuleView
import com.ss.android.vc.meeting.module.subtitle.base.MeetingSubtitleProvider
import meeting.Meeting
import meetinginfo.MeetingInfo
import meetinginfo.MeetingInfo2

interface SubtitlePanelView : MvpActionView, ISketchLoadListener {
    interface SubtitlePanelDelegate : MeetingModuleView, SubtitleMeetingState, SubtitlePanelData {
        fun onPanelReady()
        fun changePanelOpen()
        fun setPanelOpen(isOn: Boolean)
        fun getSubtitleStatus(): InMeetingData.SubtitleStatusData.Status
        fun isSubtitleOpen(): Boolean
        fun isTranslationOn(): Boolean
        /**
         * Redeclared with override, so a member of this name already comes from one of the
         * inherited interfaces, and a single implementation satisfies both.
         */
        override fun isSubtitleSupported(): Boolean
        val isHistoryShown: Boolean
        fun setHistoryShow(isShowHistory: Boolean)
        /**
         * Returns a nullable Boolean, so null is a third answer beside true and false that callers
         * must handle.
         */
        fun isAutoStart(): Boolean?
        val isLoading: Boolean
        fun isLocked(): Boolean
        val participantRole: ParticipantRole
        fun isHostOrCoHost(): Boolean
        val screenSharedData: InMeetingData.ScreenSharedData?
        val displayMode: DisplayMode
        /**
         * The result is nullable, so callers must handle a user that has no matching participant.
         */
        fun findParticipant(user: ByteviewUser): Participant?
        fun scrollToSubtitle(id: String)
    }

    interface SubtitlePanelData : MeetingModuleView, MeetingSubtitleProvider {
        val layoutProvider: Meeting
        fun isRecording(): Boolean
        fun isInLobby(): Boolean
        fun isWebinar(): Boolean
        fun getVideoChat(): VideoChat
        fun getModel(): MeetingModel
        fun getBottomBarInfo(): MeetingInfo2
        fun getMeetingInfo(): MeetingInfo
        fun isInterpretationOn(): Boolean
        fun isExternalMeeting(): Boolean
        fun isTranscriptionAvailable(): Boolean
        fun getParticipants(): List<Participant>
        fun getMeetingSource(): VideoChat.MeetingSource
        fun getLobbyData(): LobbyData
        fun getVideoChatType(): VideoChat.Type
        fun getParticipantCount(): Int
    }

    fun showPanelView(contentView: View)
    fun hidePanelView(contentView: View)
    fun requestEnableSubtitle(onSuccess: () -> Unit, isForceRemote: Boolean)
    fun setBottomBarProvider(provider: BottomBarViewControl)
    fun getPanelView(): View
    fun setPureMode(isInPureMode: Boolean)
    fun showAISummary(content: MeetingAISummaryData)
    fun refreshPanel()
    fun onPanelClosed()
}
