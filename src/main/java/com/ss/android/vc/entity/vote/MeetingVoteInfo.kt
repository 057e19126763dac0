package com.ss.android.vc.entity.vote

/** A vote of the meeting: its question and options, and who started it. */
data class MeetingVoteInfo(val voteId: String, val topic: String, val options: List<VoteOptionInfo>, val creatorId: String)

/** One option of a vote and how many chose it. */
data class VoteOptionInfo(val optionId: String, val content: String, val voteCount: Int = 0)

/** The results of a vote: the options with their counts, how many voted, and its place in the list. */
data class VoteStatisticInfo(
    val voteId: String,
    val topic: String,
    val options: List<VoteOptionInfo>,
    val voterCount: Int,
    val isPublished: Boolean,
    val seqId: String
)
