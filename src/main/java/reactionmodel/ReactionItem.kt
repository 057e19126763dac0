package reactionmodel

/** One reaction: its emoji key. */
data class ReactionItem(val reactionKey: String)
