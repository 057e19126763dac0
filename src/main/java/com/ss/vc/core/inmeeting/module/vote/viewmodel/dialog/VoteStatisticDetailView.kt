/*
 * Combines the statistic callbacks and the Boolean publish check with handling of detail clicks, a
 * detail visibility decision, a statistics list, and replacing one vote id with another.
 */
package com.ss.vc.core.inmeeting.module.vote.viewmodel.dialog

import com.ss.android.vc.entity.vote.VoteStatisticInfo

interface VoteStatisticDetailView : VoteStatisticCallback, VotePublishView {

    fun onDetailClicked(voteDetail: VoteStatisticInfo)

    fun shouldShowDetail(voteDetail: VoteStatisticInfo, isFromBottomIn: Boolean): Boolean

    fun showStatisticDetails(statisticList: ArrayList<VoteStatisticInfo>)

    fun onVoteReplaced(ongoingVoteId: String, newVoteId: String)
}
