/*
 * Declares the meeting state a subtitle component can read (follow, sketch, view mode, full
 * screen, sharing, recording) and the calls that toggle, set or show subtitles and refresh follow
 * state.
 */
package com.ss.android.vc.meeting.module.subtitle.realtime.mvp

import com.ss.android.vc.entity.follow.FollowInfo
import com.ss.android.vc.meeting.module.sketch.SketchUiType

interface SubtitleMeetingState {
    fun getFollowInfo(): FollowInfo?
    fun getSketchUiType(): SketchUiType
    fun isInSketch(): Boolean
    fun isSketchShown(): Boolean
    fun isFollowingSketch(): Boolean
    fun isPureMode(): Boolean
    fun getViewMode(): Int
    val isInFullScreen: Boolean
    fun isSharing(): Boolean
    fun isSubtitleRecording(): Boolean
    fun changeSubtitleOpen()
    fun setSubtitleOn(isOn: Boolean)
    fun showSubtitleView(isShow: Boolean)
    fun refreshFollowState()
}
