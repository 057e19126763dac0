package com.ss.android.vc.entity

/** A reaction a participant sent lately: who and which emoji. */
data class VCRecentReaction(val userId: String, val reactionKey: String)
