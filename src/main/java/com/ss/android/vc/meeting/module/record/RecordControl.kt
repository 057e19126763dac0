package com.ss.android.vc.meeting.module.record

import com.ss.android.vc.entity.InMeetingData

/** The meeting's recording state, as the server last pushed it. */
class RecordControl {
    var recordData: InMeetingData.RecordMeetingData? = null
        private set

    fun updateRecordStatus(data: InMeetingData.RecordMeetingData?) {
        recordData = data
    }
}
