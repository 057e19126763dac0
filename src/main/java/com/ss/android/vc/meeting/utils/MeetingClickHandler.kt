package com.ss.android.vc.meeting.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.widget.Toast
import com.bytedance.lark.sdk.MeetingServer
import com.ss.android.lark.app.R
import com.ss.android.lark.utils.LarkContext
import com.ss.android.vc.entity.InMeetingData.RecordMeetingData
import com.ss.android.vc.meeting.module.mvptemp.MeetingService

/** What the meeting details card's invite, share, record and settings buttons do. */
object MeetingClickHandler {
    private val context: Context get() = LarkContext.getApplication()

    private fun meetingText(service: MeetingService) =
        context.getString(R.string.View_M_MeetingInviteText, service.getMeetingTopic(), service.getMeetingNumber())

    /** Sends an invitation to the meeting through the system's share sheet. */
    @JvmStatic
    fun invite(meetingService: MeetingService?) {
        val service = meetingService ?: return
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, meetingText(service))
        context.startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /** Copies the meeting's topic and number for sharing elsewhere. */
    @JvmStatic
    fun share(meetingService: MeetingService?) {
        val service = meetingService ?: return
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText(service.getMeetingTopic(), meetingText(service)))
        Toast.makeText(context, R.string.View_M_MeetingInfoCopied, Toast.LENGTH_SHORT).show()
    }

    /** The host or a co-host starts recording, or stops it; others are told they can't. */
    @JvmStatic
    fun record(meetingService: MeetingService?) {
        val service = meetingService ?: return
        if (!service.getMeetingSettings().isHostOrCoHost()) {
            Toast.makeText(context, R.string.View_M_OnlyHostCanRecord, Toast.LENGTH_SHORT).show()
            return
        }
        val status = if (service.isRecording()) RecordMeetingData.RecordingStatus.NONE else RecordMeetingData.RecordingStatus.RECORDING
        MeetingServer.setRecord(service.getMeetingId(), RecordMeetingData(status))
    }

    /** Opens the meeting's settings. */
    @JvmStatic
    fun settings(meetingService: MeetingService?) {
        meetingService?.getMeeting()?.rootControl?.getSettingModule()?.onSettingsAction()
    }
}
