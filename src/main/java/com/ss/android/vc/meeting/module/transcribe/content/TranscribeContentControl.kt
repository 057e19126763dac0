/*
 * Shows the meeting's subtitle history as a titled dialog list, each line prefixed with its
 * speaker's user id when one is set. A permission flag set from outside blocks showing, and only
 * the latest dialog is kept to answer isShowing.
 */
package com.ss.android.vc.meeting.module.transcribe.content

import android.app.Activity
import android.app.AlertDialog
import com.bytedance.lark.sdk.MeetingServer
import com.ss.android.lark.app.R
import com.ss.android.vc.meeting.module.mvptemp.MeetingService

/**
 * The meeting's transcript so far (the lines its subtitles recorded, by speaker), shown over the
 * meeting while the user may see it.
 */
class TranscribeContentControl(private val activity: Activity, private val meetingService: MeetingService) :
    TranscribeContentViewControl {
    private var hasTranscribePermission = true
    private var dialog: AlertDialog? = null

    fun setPermission(hasTranscribePermission: Boolean) {
        this.hasTranscribePermission = hasTranscribePermission
    }

    fun isShowing(): Boolean = dialog?.isShowing == true

    override fun openContent() = showContent()

    override fun showContent() {
        // Without permission nothing is shown or changed.
        if (!hasTranscribePermission) return
        val lines = MeetingServer.getSubtitleHistory(meetingService.getMeetingId())
            .map { line -> line.speaker?.let { "${it.userId}: ${line.text}" } ?: line.text }
        // Each call shows a new dialog, and only the newest one is stored.
        dialog = AlertDialog.Builder(activity).setTitle(R.string.View_G_TranscribingShort).setItems(lines.toTypedArray(), null).show()
    }
}
