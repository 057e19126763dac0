/*
 * Defines the two sides of the full-screen video screen: the outer interface is what the view
 * control offers, and Control is what the presenter offers to the view. The presenter answers
 * Control queries through the router or the view, so a nullable result means a component is
 * missing.
 */
package com.ss.android.vc.meeting.module.multi.fullscreenvideo.mvp

import com.ss.android.vc.entity.Participant
import com.ss.android.vc.entity.VideoChatInMeetingInfo
import com.ss.android.vc.mvpBase.MvpLiveView
import com.ss.android.vc.mvpBase.MvpView
import meetinghelper.MeetingHelperListener

/**
 * 全屏视频界面contract
 */
interface FullScreenVideoContract : MvpView {

    /**
     * view层操作
     */
    interface Control : MvpLiveView, FullScreenVideoViewCallbacks {
        fun isStageMode(): Boolean?

        fun bindParticipant(participant: Participant?, listener: MeetingHelperListener?)

        /**
         * The presenter answers true only while content is visible and the participant matches its
         * helper's current participant.
         */
        fun isParticipantVisible(participant: Participant?): Boolean

        fun isAudioMuted(): Boolean?

        /**
         * VideoChatInMeetingInfo数据更新回调
         */
        fun onInMeetingInfoUpdate(data: VideoChatInMeetingInfo?)
    }

    fun onRtcJoinIdChanged(rtcJoinId: String?)

    fun isContentVisible(): Boolean

    fun onHideMeChanged(isHideMe: Boolean)

    fun refreshLayout()

    fun isSharing(): Boolean

    fun bindParticipant(participant: Participant?, listener: MeetingHelperListener?)

    fun isParticipantVisible(participant: Participant?): Boolean

    fun isVideoMuted(): Boolean

    // 获取列数
    fun getGridColumnCount(): Int
}
