package com.ss.android.vc.meeting.module.live

import com.ss.android.vc.entity.InMeetingData

/** The meeting's live-stream state, as the server last pushed it. */
class LiveControl {
    var liveData: InMeetingData.LiveMeetingData? = null
        private set

    fun onLiveMeeting(data: InMeetingData.LiveMeetingData?) {
        liveData = data
    }
}
