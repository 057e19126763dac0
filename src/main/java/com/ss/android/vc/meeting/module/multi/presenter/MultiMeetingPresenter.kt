package com.ss.android.vc.meeting.module.multi.presenter

import com.ss.android.vc.meeting.module.base.MeetingManager
import meeting.Meeting

/**
 * The meeting content's presenter, as its states are observed. On a content screen it finds the
 * meeting that the screen is opened for among the one the meeting screen shows.
 */
open class MultiMeetingPresenter : MeetingManager {
    enum class State { CREATED, DESTROYED }

    override var meeting: Meeting? = null
        protected set

    /** Takes the shown meeting when it is [meetingId] and [userId] is its user; false, and none, otherwise. */
    fun init(userId: String?, meetingId: String?): Boolean {
        val shown = com.ss.android.vc.meeting.framework.manager.MeetingManager.getInstance().configInfo
        meeting = shown?.takeIf { userId != null && it.getMeetingId() == meetingId && it.userComponent.userId == userId }
        return meeting != null
    }
}
