package com.ss.android.vc.meeting.module.viewmode.webinarlive.topbar

import android.view.View
import com.ss.android.vc.meeting.module.topbar.TopBarControl
import meetingtime.MeetingTime

/** The webinar live top bar's view. */
interface TopBarView {
    /** What the bar's presenter passes on to the view. */
    interface Listener {
        fun setTopBarVisible(show: Boolean)
        fun setAudioStatus(mode: AudioStatusDisplayMode)
        fun getTopBarView(): View?
        fun setCrossWithKa(isCrossWithKa: Boolean)
        fun setMeetingTime(meetingTimeData: MeetingTime?)
        fun setNetworkIcon(isShow: Boolean, networkIconType: TopBarControl.NetworkIconType)
        fun setParticipantCount(num: Long)
        fun setControlsVisible(visible: Boolean)
        fun refreshTopBar()
        fun setPureMode(pureMode: Boolean)
        fun updateMeetingRelation(isExternalMeeting: Boolean, isCrossWithKa: Boolean, relationTag: String)
        fun setTitle(title: String?)
        fun resetLayout()
    }
}

/** How the bar shows the self audio state. */
enum class AudioStatusDisplayMode { HIDDEN, MUTED, UNMUTED }
