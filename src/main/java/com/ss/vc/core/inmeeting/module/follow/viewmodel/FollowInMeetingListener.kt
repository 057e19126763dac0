/*
 * Extends the meeting dispatcher's listener with callbacks for in-meeting info updates and
 * participant name changes.
 */
package com.ss.vc.core.inmeeting.module.follow.viewmodel

import meetingevent.MeetingEventDispatcher.MeetingListener
import com.ss.android.vc.entity.VideoChatInMeetingInfo

interface FollowInMeetingListener: MeetingListener {
    /**
     * 会中信息更新
     */
    fun onInMeetingInfoUpdate(meetingInfo: VideoChatInMeetingInfo)

    fun onParticipantsNameChanged()
}
