package status

import reactionlistener.ReactionCallback

/** Listens to the bar's reaction status: how many reactions the meeting received. */
interface StatusListener : ReactionCallback
