/*
 * Declares a vote view model check that returns a Boolean for a given VoteStatisticInfo.
 */
package com.ss.vc.core.inmeeting.module.vote.viewmodel.dialog

import com.ss.android.vc.entity.vote.VoteStatisticInfo
import com.ss.vc.core.inmeeting.module.vote.viewmodel.VoteViewModel

interface VotePublishView : VoteViewModel {

    fun isPublished(votePublish: VoteStatisticInfo): Boolean
}
