package com.ss.android.vc.meeting.module.reaction.view.reaction

/** Where a reaction shows on the screen. */
data class ReactionPosition(val x: Int, val y: Int)
