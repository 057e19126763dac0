package com.ss.android.vc.meeting.module.subtitle.realtime.mvp

import com.ss.android.vc.entity.follow.FollowInfo
import com.ss.android.vc.meeting.module.sketch.SketchUiType

/**
 * Meeting-side layout and recording state the subtitle module reads. SubtitlePanelDelegate also
 * inherits it.
 */
interface SubtitleMeetingState {
    val followInfo: FollowInfo?
    val sketchUiType: SketchUiType
    val isInSketch: Boolean
    val isSketchShow: Boolean
    val isFollowingSketch: Boolean
    fun isPureMode(): Boolean
    val viewMode: Int
    val isInFullScreen: Boolean
    val isSharingScreen: Boolean
    fun isSubtitleRecording(): Boolean
    fun changeSubtitleOpen()
    fun setSubtitleOpen(isOn: Boolean)
    fun showSubtitleView(isShow: Boolean)
    fun refreshFollowState()
}
