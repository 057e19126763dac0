package com.ss.android.vc.entity

import com.ss.android.vc.entity.follow.FollowInfo

/** What the meeting is like now: who is in it, whether it is recorded, and the document it shares. */
data class VideoChatInMeetingInfo(
    val participants: List<Participant>,
    val isRecording: Boolean,
    val followInfo: FollowInfo? = null
)
