package com.ss.android.vc.meeting.module.record

import com.bytedance.lark.sdk.MeetingServer
import com.ss.android.vc.entity.InMeetingData
import com.ss.android.vc.entity.VcMsgInfo
import com.ss.android.vc.meeting.module.mvptemp.MeetingService

/** The meeting's recording state, as the server last pushed it, and the stopping of it. */
class RecordControl(private val meetingService: MeetingService) {
    var recordData: InMeetingData.RecordMeetingData? = null
        private set

    /** The notice that came with the recording, until the panel clears it. */
    private var msgInfo: VcMsgInfo? = null

    fun updateRecordStatus(data: InMeetingData.RecordMeetingData?) {
        recordData = data
    }

    fun getRecordingStatus(): InMeetingData.RecordMeetingData.RecordingStatus? = recordData?.recordingStatus

    val isRecording: Boolean
        get() = getRecordingStatus() == InMeetingData.RecordMeetingData.RecordingStatus.RECORDING

    /** Drops what only the last push showed: its notice. */
    fun resetTransientState() {
        msgInfo = null
    }

    fun getMsgInfo(): VcMsgInfo? = msgInfo

    fun clearTranscribe(callback: ((Boolean) -> Unit)?) {
        msgInfo = null
        callback?.invoke(true)
    }

    /** The host or a co-host stops the recording; [callback] hears whether it stopped. */
    fun stopRecording(callback: (Boolean) -> Unit) {
        val allowed = meetingService.getMeetingSettings().isHostOrCoHost()
        if (allowed) {
            MeetingServer.setRecord(meetingService.getMeetingId(),
                InMeetingData.RecordMeetingData(InMeetingData.RecordMeetingData.RecordingStatus.NONE))
        }
        callback(allowed)
    }
}
