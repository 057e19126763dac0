package reactionlistener

/** Told how many reactions the meeting received since they started. */
interface ReactionCallback {
    fun onReactionMsgCountChanged(reactionMsgCount: Int)
}
