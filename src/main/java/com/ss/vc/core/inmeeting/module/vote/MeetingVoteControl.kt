package com.ss.vc.core.inmeeting.module.vote

import android.app.Activity
import com.bytedance.lark.sdk.MeetingVoteServer
import com.ss.vc.core.inmeeting.module.vote.viewmodel.dialog.VoteDialogView
import meeting.Meeting

/** The meeting's votes, as the bar's poll entry opens them. */
class MeetingVoteControl(private val meeting: Meeting) {
    /** A vote is open in the meeting. */
    val isVoting: Boolean
        get() = MeetingVoteServer.ongoing(meeting.meetingService.getMeetingId()) != null

    fun openPolls(activity: Activity): VoteDialogView = VoteDialogView(activity, meeting).also { it.open() }

    fun openStatistics(activity: Activity): VoteDialogView = VoteDialogView(activity, meeting).also { it.openStatistics() }
}
