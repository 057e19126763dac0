package com.ss.android.vc.meeting.module.reaction.view

/** The meeting's reaction view. */
interface ReactionView {
    /** Told of the reactions the view shows. */
    interface ReactionListener
}
