package com.ss.android.vc.meeting.module.mvptemp

/**
 * What the meeting's panels show as on: remote control, recording, overlay, live, pin, spotlight,
 * subtitles, sharing. Each answer is read from the meeting when asked.
 */
class MeetingPanelState(private val service: MeetingService) {
    private val rootControl get() = service.getMeeting().rootControl

    fun isRemoteControlOn(): Boolean = service.getRemoteControlState()?.isEnabled() == true

    fun isRecordingOn(): Boolean = service.isRecording()

    /** The meeting shows over other apps, in its picture-in-picture window. */
    fun isOverlayShowing(): Boolean = rootControl.getShowAsInMainScreen()?.getActivity()?.isInPictureInPictureMode == true

    fun isLiveOn(): Boolean = rootControl.getLiveControl()?.isLiveStreaming() == true

    /** The host focuses everyone on one video. */
    fun isPinned(): Boolean = rootControl.getFocusVideoControl()?.focusData?.focusUserId != null

    /** The focused video is the local user's. */
    fun isSpotlightOn(): Boolean {
        val focused = rootControl.getFocusVideoControl()?.focusData?.focusUserId ?: return false
        return focused == service.getLocalUser()?.userId
    }

    fun isSubtitleOn(): Boolean = service.isSubtitleEnabled()

    fun isSharing(): Boolean = service.isSharingScreen()
}
