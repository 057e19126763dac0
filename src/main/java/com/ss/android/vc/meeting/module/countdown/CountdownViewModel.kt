/*
 * Defines the model contract for the countdown module. It exposes the meeting, the video chat and
 * the current countdown info, and it takes updates to duration, mute state, source and refresh.
 */
package com.ss.android.vc.meeting.module.countdown

import com.ss.android.vc.entity.InMeetingData
import com.ss.android.vc.entity.VideoChat
import com.ss.android.vc.meeting.module.mvp.MeetingModuleView
import meeting.Meeting

interface CountdownViewModel : MeetingModuleView {

    fun getTitle(): String
    fun getPlaySound(): Boolean?
    fun getShowFloatWindow(): Boolean?
    fun setDuration(duration: Long?)
    fun setCountDownInfo(countDownInfo: InMeetingData.CountDownInfo)
    fun onRefresh()
    fun getMeeting(): Meeting
    fun getCountDownInfo(): InMeetingData.CountDownInfo?
    fun getVideoChat(): VideoChat
    fun finishCountdown()
    /**
     * This returns a nullable Boolean, whereas CountdownView.isRunning returns a non-null one, so
     * code that bridges the two must handle null.
     */
    fun isRunning(): Boolean?
    fun setMuted(isMuted: Boolean)
    fun setSource(source: String)
    fun refreshState()
    fun getAction(): InMeetingData.CountDownInfo.Action
    fun onAttach()
    fun onStart()
}
