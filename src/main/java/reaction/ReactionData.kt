package reaction

/** Reactions sent in the meeting chat: the reaction and how many times it was sent. */
class ReactionData(val reactionKey: String, val count: Int)
