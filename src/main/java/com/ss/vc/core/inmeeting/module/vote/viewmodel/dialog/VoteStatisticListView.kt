/*
 * Extends the statistic callbacks with showing a list of statistics and a per-item Boolean
 * visibility query.
 */
package com.ss.vc.core.inmeeting.module.vote.viewmodel.dialog

import com.ss.android.vc.entity.vote.VoteStatisticInfo

interface VoteStatisticListView : VoteStatisticCallback {

    fun showStatisticList(statisticList: ArrayList<VoteStatisticInfo>)

    fun isStatisticVisible(voteStatisticInfo: VoteStatisticInfo): Boolean
}
