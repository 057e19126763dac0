package com.ss.vc.core.inmeeting.module.vote.model

/** The meeting's polls as the bars see them: unread polls and their listeners. */
interface VoteModel {
    val isCameraSwitchEnabled: Boolean
    val unreadCount: Int

    fun addVoteListener(listener: VoteListener)

    fun removeVoteListener(listener: VoteListener)

    interface VoteListener

    companion object {
        @JvmStatic
        fun moduleKey(): String = "VoteModel"
    }
}
