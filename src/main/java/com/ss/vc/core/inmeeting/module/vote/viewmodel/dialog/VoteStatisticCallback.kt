/*
 * Declares two callbacks that a vote view model receives with a VoteStatisticInfo: a result paired
 * with a success flag, and a change notice.
 */
package com.ss.vc.core.inmeeting.module.vote.viewmodel.dialog

import com.ss.android.vc.entity.vote.VoteStatisticInfo
import com.ss.vc.core.inmeeting.module.vote.viewmodel.VoteViewModel

interface VoteStatisticCallback : VoteViewModel {

    fun onStatisticResult(voteStatisticInfo: VoteStatisticInfo, isSuccess: Boolean)

    fun onStatisticChanged(voteStatisticInfo: VoteStatisticInfo)
}
