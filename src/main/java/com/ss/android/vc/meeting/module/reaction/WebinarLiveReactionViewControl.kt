package com.ss.android.vc.meeting.module.reaction

import android.widget.TextView
import reactionlistener.ReactionCallback
import reactionmodel.ReactionItem
import java.util.Locale

/** The webinar's live reaction counter: shows the count while the view runs. */
class WebinarLiveReactionViewControl(val countView: TextView) : ReactionCallback {
    private var started = false
    var lastClicked: ReactionItem? = null
        private set

    fun onResumeView() {
        started = true
    }

    fun onPauseView() {
        started = false
    }

    fun isStarted(): Boolean = started

    fun onLayoutChanged() = countView.requestLayout()

    override fun onReactionMsgCountChanged(reactionMsgCount: Int) {
        if (started) countView.text = formatReactionCount(reactionMsgCount)
    }

    fun onReactionItemClicked(itemReaction: ReactionItem) {
        lastClicked = itemReaction
    }

    /** Counts from a thousand on are shown in thousands with one decimal, e.g. 1.2K. */
    fun formatReactionCount(reactionMsgCount: Int): String =
        if (reactionMsgCount < 1000) reactionMsgCount.toString()
        else String.format(Locale.US, "%.1fK", reactionMsgCount / 1000.0).replace(".0K", "K")
}
