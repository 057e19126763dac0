// Stand-in for the meeting server's vote service: keeps each meeting's votes and ballots in memory,
// answers statistics by pages and voters by option, and pushes changed statistics to subscribers.
package com.bytedance.lark.sdk

import com.ss.android.vc.entity.vote.MeetingVoteInfo
import com.ss.android.vc.entity.vote.VoteOptionInfo
import com.ss.android.vc.entity.vote.VoteStatisticInfo
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

object MeetingVoteServer {
    private class Vote(val info: MeetingVoteInfo, val seq: Int) {
        val ballots = LinkedHashMap<String, List<String>>()
    }

    private val votes = ConcurrentHashMap<String, MutableList<Vote>>()
    private val listeners = ConcurrentHashMap<String, CopyOnWriteArrayList<(VoteStatisticInfo) -> Unit>>()
    private var nextId = 1

    @Synchronized
    fun publish(meetingId: String, creatorId: String, topic: String, options: List<String>): MeetingVoteInfo {
        val id = nextId++
        val info = MeetingVoteInfo("vote-$id", topic, options.mapIndexed { i, o -> VoteOptionInfo("vote-$id-$i", o) }, creatorId)
        val list = votes.getOrPut(meetingId) { mutableListOf() }
        list.add(Vote(info, list.size + 1))
        return info
    }

    /** The vote still open: the last one published. */
    fun ongoing(meetingId: String): MeetingVoteInfo? = votes[meetingId]?.lastOrNull()?.info

    /** Records a participant's choice (a new choice replaces the old) and pushes the new results. */
    fun vote(meetingId: String, voteId: String, userId: String, optionIds: List<String>): VoteStatisticInfo? {
        val stat = synchronized(this) {
            val vote = find(meetingId, voteId) ?: return null
            if (optionIds.any { id -> vote.info.options.none { it.optionId == id } }) return null
            vote.ballots[userId] = optionIds
            statistic(vote)
        }
        listeners[meetingId]?.forEach { it(stat) }
        return stat
    }

    /** Up to [count] results of the votes after [lastSeqId] ("" for the first page), oldest first. */
    @Synchronized
    fun statistics(meetingId: String, lastSeqId: String, count: Int): List<VoteStatisticInfo> =
        votes[meetingId].orEmpty().filter { it.seq > (lastSeqId.toIntOrNull() ?: 0) }.take(count).map { statistic(it) }

    @Synchronized
    fun voters(meetingId: String, voteId: String, optionId: String): List<String> =
        find(meetingId, voteId)?.ballots?.filterValues { optionId in it }?.keys?.toList().orEmpty()

    fun subscribe(meetingId: String, listener: (VoteStatisticInfo) -> Unit) {
        listeners.getOrPut(meetingId) { CopyOnWriteArrayList() }.add(listener)
    }

    fun unsubscribe(meetingId: String, listener: (VoteStatisticInfo) -> Unit) {
        listeners[meetingId]?.remove(listener)
    }

    private fun find(meetingId: String, voteId: String) = votes[meetingId]?.firstOrNull { it.info.voteId == voteId }

    private fun statistic(vote: Vote) = VoteStatisticInfo(vote.info.voteId, vote.info.topic,
        vote.info.options.map { o -> o.copy(voteCount = vote.ballots.values.count { o.optionId in it }) },
        vote.ballots.size, true, vote.seq.toString())
}
