/*
 * Defines two view-side contracts for transcription status. The outer one lists what the status
 * view exposes: state queries, refresh, the panel and turn status. The nested one is implemented
 * by the presenter, which forwards each call to its view control.
 */
package com.ss.android.vc.meeting.module.transcribe.status

import android.view.View
import com.ss.android.vc.entity.InMeetingData.TranscribeStatusData
import com.ss.android.vc.entity.InMeetingData.TranscribeStatusData.Status
import com.ss.android.vc.mvpBase.MvpLiveView
import com.ss.android.vc.mvpBase.MvpView

interface TranscribeStatusView : MvpView {
    fun isTranscribing(): Boolean

    fun refreshView()

    fun showPanel(anchor: View?)

    fun updateTurnStatus(isTurnStatusPurpose: Boolean)

    fun isStatusVisible(): Boolean

    fun getStatus(): Status

    fun isMeetingActive(): Boolean

    fun setTranscribeStatus(transcribeMeetingData: TranscribeStatusData)

    /**
     * The presenter forwards every method here to its view control.
     */
    interface TranscribeStatusViewControl : MvpLiveView {

        fun showPanel(anchor: View?)

        fun updateTurnStatus(isFromTranscribeDetail: Boolean)

        // Besides forwarding to the view control's updateDetail, the presenter updates the bottom
        // bar's transcribing flag when the data type is STATUS_CHANGE.
        fun updateTranscribeDetail(transcribeMeetingData: TranscribeStatusData)

        fun setTranscribeStatus(transcribeMeetingData: TranscribeStatusData)

        fun showPending()

        fun refreshView()
    }
}
