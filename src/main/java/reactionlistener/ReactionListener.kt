package reactionlistener

/** Told of the reactions the user picks. */
interface ReactionListener
