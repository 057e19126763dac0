/*
 * Declares two vote view model methods with the same arguments, a statistics list and a lastSeqId
 * string: one named for loading and one for appending.
 */
package com.ss.vc.core.inmeeting.module.vote.viewmodel.dialog

import com.ss.android.vc.entity.vote.VoteStatisticInfo
import com.ss.vc.core.inmeeting.module.vote.viewmodel.VoteViewModel

interface VoteStatisticPageView : VoteViewModel {

    fun loadStatistics(statisticList: ArrayList<VoteStatisticInfo>, lastSeqId: String)

    fun appendStatistics(statisticList: ArrayList<VoteStatisticInfo>, lastSeqId: String)
}
