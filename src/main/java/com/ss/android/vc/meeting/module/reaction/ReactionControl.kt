package com.ss.android.vc.meeting.module.reaction

import com.bytedance.lark.sdk.MeetingServer
import com.ss.android.vc.meeting.module.mvptemp.MeetingService
import com.ss.android.vc.meeting.module.sketch.SketchStateService
import reactionlistener.ReactionCallback
import reactionmodel.ReactionItem
import requestcallback.RequestCallback
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The local user's reactions: whether they are on, sending them to the meeting and the raised hand;
 * the reactions the meeting receives, shown on the panel view and counted for the callbacks; and
 * the webinar's live reactions, counted while they run (started and not paused).
 */
class ReactionControl(val meetingService: MeetingService) {
    var enabled = true
    var isHandsUp = false

    /** The reaction key a raised hand shows: the plain hand. */
    fun getHandsUpType(): String = "HandsUp"
    private val callbacks = CopyOnWriteArrayList<ReactionCallback>()
    private var webinarState = WebinarState.STOPPED
    private var webinarCount = 0
    private var reactionCount = 0
    private var seen = 0

    /** Shows each reaction the meeting receives. */
    var panelView: ReactionPanelView? = null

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

    /** The local user sends a reaction to everyone in the meeting. */
    fun sendReaction(reactionKey: String, firstLineOrDetailPanel: Boolean, location: String) {
        if (enabled) MeetingServer.sendReaction(meetingService.getMeetingId(), selfId(), reactionKey, false)
    }

    /** The local user sends a reaction that only the hosts receive. */
    fun sendReactionToHost(reactionKey: String, firstLineOrDetailPanel: Boolean, location: String) {
        if (enabled) MeetingServer.sendReaction(meetingService.getMeetingId(), selfId(), reactionKey, true)
    }

    /** The meeting changed: the reactions received since are shown and counted. */
    fun onMeetingUpdated() {
        val received = MeetingServer.getReactions(meetingService.getMeetingId(), selfId())
        if (received.size <= seen) return
        val fresh = received.drop(seen)
        seen = received.size
        fresh.forEach { panelView?.addReactionItem(ReactionItem(it)) }
        setReactionCount(reactionCount + fresh.size)
    }

    /** The most reactions the count tells exactly. */
    fun getMaxReactionCount(): Int = MAX_REACTION_COUNT

    fun setReactionCount(num: Int) {
        reactionCount = num
        callbacks.forEach { it.onReactionMsgCountChanged(num) }
    }

    fun isSketchOn(): Boolean =
        meetingService.getMeeting().rootControl.findControl(SketchStateService::class.java)?.isSketchOn ?: false

    /** Raises or lowers the local user's hand in the meeting; the callback is not answered. */
    fun updateHandsUpWithCallback(isHandsUp: Boolean, isStepUp: Boolean, handsUpEmojiKey: String?, isHandsUpKeyChanged: Boolean,
                                  callback: RequestCallback<String>?) {
        this.isHandsUp = isHandsUp
        if (isHandsUp) MeetingServer.raiseHand(meetingService.getMeetingId(), selfId())
        else MeetingServer.lowerHand(meetingService.getMeetingId(), selfId())
    }

    private fun selfId(): String = meetingService.getLocalParticipant()?.user?.userId ?: ""

    companion object {
        private const val MAX_REACTION_COUNT = 99
        private const val WEBINAR_REACTION_LIMIT = 99
    }
}
