// Stand-in for the native SDK client: answers the meetings tab's requests about a meeting from the
// meeting server stand-ins, for the signed-in user.
package com.bytedance.lark.rustclient.api

import com.bytedance.lark.sdk.MeetingServer
import com.bytedance.lark.sdk.MeetingVoteServer
import com.ss.android.lark.passportc.api.SignInStandIn
import com.ss.android.vc.entity.VideoChat
import com.ss.android.vc.entity.vote.VoteStatisticInfo

open class RustClient {
    /** The meeting as the signed-in user may see it (one they are in, or an ended one they were in), or null. */
    open fun getMeeting(meetingId: String): VideoChat? = SignInStandIn.get().session?.userId?.let {
        MeetingServer.fetchMeeting(meetingId, it) ?: MeetingServer.fetchEndedMeeting(meetingId, it)
    }

    open fun getRecordUrls(meetingId: String): List<String> = MeetingServer.getRecordings(meetingId)

    /** Everyone who has been in the meeting. */
    open fun getAttendees(meetingId: String): List<String> = MeetingServer.getAttendees(meetingId)

    open fun getVoteStatistics(meetingId: String): List<VoteStatisticInfo> = MeetingVoteServer.statistics(meetingId, "", Int.MAX_VALUE)
}
