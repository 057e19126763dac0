/*
 * Declares the calls the subtitle views and SubtitleModel make on the realtime subtitle presenter.
 * SubtitleModel.subscribe receives that presenter and also keeps it as its SubtitleViewDelegate,
 * so one object answers both interfaces.
 */
package com.ss.android.vc.meeting.module.subtitle.realtime.mvp

import android.app.Activity
import android.content.Context
import com.ss.android.vc.entity.ByteviewUser
import com.ss.android.vc.entity.InMeetingData
import com.ss.android.vc.entity.MeetingAISummaryData
import com.ss.android.vc.entity.Participant
import com.ss.android.vc.entity.ParticipantRole
import com.ss.android.vc.meeting.framework.meeting.DisplayMode
import com.ss.android.vc.mvpBase.MvpPresenter

/** The subtitle side panel's model side. */
interface SubtitlePanelModel {
    /** What the inline subtitles and the side panel ask of and tell the realtime subtitle presenter. */
    interface SubtitlePanelDelegate : SubtitleMeetingState {
        /**
         * RealtimeSubtitleViewControl.requestEnableSubtitle calls this and reports success
         * immediately, without waiting for a result.
         */
        fun startSubtitle()
        fun isPanelExpanded(): Boolean
        val subtitleStatus: InMeetingData.SubtitleStatusData.Status
        fun findParticipant(user: ByteviewUser?): Participant?
        val displayMode: DisplayMode
        val screenSharedData: InMeetingData.ScreenSharedData?
        fun dispatchViewEvent(event: MvpPresenter?)
        fun removeParticipant(meetingId: String?)
        val participantRole: ParticipantRole?
        fun isWebinarSession(): Boolean
        /**
         * The side panel's language button calls this with "subtitle_panel" as startType.
         */
        fun openSubtitleSettings(context: Context, startType: String)
        fun isAutoStartEnabled(): Boolean?
        fun setSubtitleVisible(isVisible: Boolean)
        fun sendMyAISummaryPanelDurationEvent(durationMs: Long, summaryData: MeetingAISummaryData?)
        fun isSubtitleSupported(): Boolean
        fun isSubtitleEnabled(): Boolean
        fun requestSubtitleEnable(activity: Activity, callback: () -> Unit, autoOpen: Boolean)
        fun isSubtitleDisabled(): Boolean
        /** Closes the side panel. */
        fun onRefresh()
        fun setPanelOn(isOn: Boolean)
        fun trackSubtitleAction(pageType: String, action: String)
        fun isSketchEnabled(): Boolean
        fun setSketchVisible(isSketchShown: Boolean)
        fun trackSubtitleContentAction(pageType: String, action: String, subtitleLanguage: String)
        /**
         * Reached from the inline open button, from requestPanelOpen with autoOpen, and from
         * SubtitleModel.setPanelOn(true).
         */
        fun openSubtitleSidebar()
        /** Opens the meeting's subtitle history page. */
        fun openSubtitleHistory()
        fun isPanelLoading(): Boolean
        /**
         * Read on every refreshPanel; only a true return shows the panel's language button.
         */
        fun isSubtitleAvailableInPanel(): Boolean
        fun isPanelLocked(): Boolean
    }
}
