package com.ss.android.vc.meeting.module.reaction

import com.ss.android.vc.meeting.module.mvptemp.MeetingService
import reactionlistener.ReactionCallback
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The local user's reactions: whether they are on and the raised hand; and the webinar's live
 * reactions, counted while they run (started and not paused) and told to the registered callbacks.
 */
class ReactionControl(val meetingService: MeetingService) {
    var enabled = true
    var isHandsUp = false
    private val callbacks = CopyOnWriteArrayList<ReactionCallback>()
    private var webinarState = WebinarState.STOPPED
    private var webinarCount = 0

    enum class WebinarState { STOPPED, STARTED, PAUSED }

    fun isEnabled(): Boolean = enabled

    fun onHostHandsDownYou() {
        isHandsUp = false
    }

    fun addReactionCallback(callback: ReactionCallback) {
        callbacks.addIfAbsent(callback)
    }

    fun removeReactionCallback(callback: ReactionCallback) {
        callbacks.remove(callback)
    }

    fun isWebinarLive(): Boolean = meetingService.isWebinar() && meetingService.getLiveStreaming()?.isLiveStreaming() == true

    fun isMeetingActive(): Boolean = meetingService.getMeeting().rootControl.getMeetingInfo()?.isMeetingActive() ?: true

    /** The most reactions a webinar shows at once. */
    fun getWebinarReactionLimit(): Int = WEBINAR_REACTION_LIMIT

    fun getWebinarState(): WebinarState = webinarState

    fun startWebinarReaction() {
        if (webinarState == WebinarState.STOPPED) webinarCount = 0
        webinarState = WebinarState.STARTED
    }

    fun pauseWebinarReaction() {
        if (webinarState == WebinarState.STARTED) webinarState = WebinarState.PAUSED
    }

    fun stopWebinarReaction() {
        webinarState = WebinarState.STOPPED
    }

    /** An attendee's reaction reached the webinar; it counts while the reactions run. */
    fun onWebinarReaction() {
        if (webinarState != WebinarState.STARTED) return
        webinarCount++
        callbacks.forEach { it.onReactionMsgCountChanged(webinarCount) }
    }

    companion object {
        private const val WEBINAR_REACTION_LIMIT = 99
    }
}
