package com.ss.android.vc.entity.tab

import com.ss.android.vc.entity.VideoChat
import com.ss.android.vc.entity.vote.VoteStatisticInfo

/** A meeting of the meetings tab. */
class VCTabListItem {
    enum class PhoneType { NONE, PSTN }

    enum class EnterpriseType { NONE, SIP }
}

/** The server's answer for a past meeting. */
data class TabDetailResult(val videoChat: VideoChat)

/** The details shown for a past meeting. */
data class VcTabDetailInfo(val topic: String, val meetingNo: String, val ownerUserId: String, val participantCount: Int)

/** A recording of the meeting and where it is. */
data class VCTabRecordInfo(val url: String)

data class RecordListEvent(val records: List<VCTabRecordInfo>)

/** Who signed in to the meeting. */
data class VCTabSignInInfo(val userIds: List<String>)

/** The results of the meeting's votes. */
data class VCVoteStaticsInfo(val statistics: List<VoteStatisticInfo>)

data class VCMeetingJoinInfoEntity(val meetingId: String)

data class FollowAbbrInfo(val url: String)

data class HistoryInfo(val userId: String, val joinTime: Long)

data class IMRecordInfoV2(val chatId: String)

/** The recording state shown on the detail page's bar. */
data class BottomBarViewControl(val isRecording: Boolean)
