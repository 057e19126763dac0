package com.ss.android.vc.meeting.module.reaction

/** The local user's reactions: whether they are on, and the raised hand. */
class ReactionControl {
    var enabled = true
    var isHandsUp = false

    fun isEnabled(): Boolean = enabled

    fun onHostHandsDownYou() {
        isHandsUp = false
    }
}
