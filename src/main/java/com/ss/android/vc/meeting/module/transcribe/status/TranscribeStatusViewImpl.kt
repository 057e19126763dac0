/*
 * Renders the transcription status into one label. setTranscribeStatus stores the server's status
 * and clears the pending flag, and showPending sets that flag. Each change re-runs refreshView,
 * which picks the label text with pending taking precedence over the stored status. When no text
 * applies, the label is gone.
 */
package com.ss.android.vc.meeting.module.transcribe.status

import android.view.View
import android.widget.TextView
import com.ss.android.lark.app.R
import com.ss.android.vc.entity.InMeetingData.TranscribeStatusData
import com.ss.android.vc.entity.InMeetingData.TranscribeStatusData.Status

/**
 * The transcription status on the meeting screen: a label that reads transcribing, paused or
 * starting, hidden while the meeting is not transcribed.
 */
class TranscribeStatusViewImpl(private val label: TextView) : TranscribeStatusView {
    private var data: TranscribeStatusData? = null
    private var pending = false

    override fun isTranscribing(): Boolean = getStatus() == Status.TRANSCRIBING

    /**
     * Before any status arrives, the status reads NONE.
     */
    override fun getStatus(): Status = data?.status ?: Status.NONE

    override fun isStatusVisible(): Boolean = label.visibility == View.VISIBLE

    /**
     * Counts the meeting as active while the label is attached to a window.
     */
    override fun isMeetingActive(): Boolean = label.isAttachedToWindow

    override fun setTranscribeStatus(transcribeMeetingData: TranscribeStatusData) {
        data = transcribeMeetingData
        pending = false
        refreshView()
    }

    fun updateDetail(transcribeMeetingData: TranscribeStatusData) {
        // Only a change of status is applied, so a detail update with the same status leaves a
        // pending label as it is.
        if (transcribeMeetingData.status != getStatus()) setTranscribeStatus(transcribeMeetingData)
    }

    /** A start or stop was asked for and the server has not answered yet. */
    fun showPending() {
        pending = true
        refreshView()
    }

    override fun updateTurnStatus(isTurnStatusPurpose: Boolean) = refreshView()

    override fun showPanel(anchor: View?) {
        label.visibility = View.VISIBLE
    }

    override fun refreshView() {
        val text = when {
            pending -> R.string.vc_transcribe_pending
            getStatus() == Status.TRANSCRIBING -> R.string.vc_transcribe_transcribing
            getStatus() == Status.PAUSED -> R.string.vc_transcribe_paused
            else -> null
        }
        text?.let { label.setText(it) }
        label.visibility = if (text == null) View.GONE else View.VISIBLE
    }
}
