package com.ss.android.vc.meeting.module.live

import com.ss.android.vc.entity.InMeetingData

/** The meeting's live-stream state, as the server last pushed it. */
class LiveControl {
    var liveData: InMeetingData.LiveMeetingData? = null
        private set

    fun onLiveMeeting(data: InMeetingData.LiveMeetingData?) {
        liveData = data
        listeners.forEach { it(isLiveStreaming()) }
    }

    private val listeners = java.util.concurrent.CopyOnWriteArrayList<(Boolean) -> Unit>()

    fun isLiveStreaming(): Boolean = liveData?.isLiving == true

    /** Told whether the meeting streams live, each time the server pushes the live state. */
    fun addLiveListener(listener: (Boolean) -> Unit) {
        listeners.add(listener)
    }
}
