/*
 * Defines the meeting-side reaction contract, joining ReactionRouter and MeetingModuleView with
 * calls that send reactions, manage ReactionCallback registration, update hands-up state and read
 * the reaction limit.
 */
package com.ss.android.vc.meeting.module.reaction

import meeting.Meeting
import com.ss.android.vc.meeting.module.mvp.MeetingModuleView
import reactionlistener.ReactionCallback

interface ReactionMeetingControl : ReactionRouter, MeetingModuleView {
    fun addReactionCallback(listener: ReactionCallback)
    fun sendReaction(reactionKey: String, firstLineOrDetailPanel: Boolean, location: String)
    fun getMaxReactionCount(): Int
    fun removeReactionCallback(listener: ReactionCallback)
    fun setReactionCount(num: Int)
    fun getMeetingService(): Meeting?
    fun updateHandsUpStatus(isHandsUp: Boolean, isStepUp: Boolean, handsUpEmojiKey: String?, isHandsUpKeyChanged: Boolean)
    /**
     * Takes the same arguments as sendReaction; ReactionPresenter passes both to its control
     * unchanged.
     */
    fun sendReactionToHost(reactionKey: String, firstLineOrDetailPanel: Boolean, location: String)
    fun isSketchOn(): Boolean
}
