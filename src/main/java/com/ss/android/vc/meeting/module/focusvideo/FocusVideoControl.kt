package com.ss.android.vc.meeting.module.focusvideo

import com.ss.android.vc.entity.InMeetingData

/** The video the host focuses everyone on, as the server last pushed it. */
class FocusVideoControl {
    var focusData: InMeetingData.FocusVideoData? = null
        private set

    fun onFocusVideo(data: InMeetingData.FocusVideoData?) {
        focusData = data
    }
}
