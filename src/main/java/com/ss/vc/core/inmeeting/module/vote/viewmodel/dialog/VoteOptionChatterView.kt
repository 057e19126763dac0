/*
 * Declares a vote view model callback that receives a list of chatters together with one
 * VoteOptionInfo.
 */
package com.ss.vc.core.inmeeting.module.vote.viewmodel.dialog

import chatter.Chatter
import com.ss.android.vc.entity.vote.VoteOptionInfo
import com.ss.vc.core.inmeeting.module.vote.viewmodel.VoteViewModel

interface VoteOptionChatterView : VoteViewModel {

    fun showChatters(chatterList: ArrayList<Chatter>, voteOptionInfo: VoteOptionInfo)
}
