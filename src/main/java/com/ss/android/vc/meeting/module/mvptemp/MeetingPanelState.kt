package com.ss.android.vc.meeting.module.mvptemp

/** What the meeting's panels show as on: remote control, recording, overlay, live, pin, spotlight, subtitles, sharing. */
data class MeetingPanelState(
    val isRemoteControlOn: Boolean = false,
    val isRecordingOn: Boolean = false,
    val isOverlayShowing: Boolean = false,
    val isLiveOn: Boolean = false,
    val isPinned: Boolean = false,
    val isSpotlightOn: Boolean = false,
    val isSubtitleOn: Boolean = false,
    val isSharing: Boolean = false
)
