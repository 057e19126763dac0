package reactionmodel

/** A reaction sent in the meeting as a message: who sent which emoji. */
data class ReactionMessage(val senderId: String, val reactionKey: String)
