/*
 * Declares the dialog actions that a vote view model must provide.
 */
package com.ss.vc.core.inmeeting.module.vote.viewmodel.dialog

import com.ss.android.vc.entity.vote.MeetingVoteInfo
import com.ss.android.vc.entity.vote.VoteStatisticInfo
import com.ss.vc.core.inmeeting.module.vote.viewmodel.VoteViewModel

interface MeetingVoteDialog : VoteViewModel {

    /**
     * isModify is nullable, so implementations must handle null as well as true and false.
     */
    fun showVoteEditor(voteInfo: MeetingVoteInfo, isModify: Boolean?)

    fun showOngoingVote(voteInfo: MeetingVoteInfo, ongoingVoteId: String)

    fun showStatistic(voteStatisticInfo: VoteStatisticInfo)

    fun dismissDialog()
}
