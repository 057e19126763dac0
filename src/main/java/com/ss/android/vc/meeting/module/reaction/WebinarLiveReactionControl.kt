/*
 * Defines the webinar live reaction calls: checks for webinar, live-stream, active and host
 * status, the reaction limit, starting, pausing and stopping, and binding a
 * WebinarLiveReactionViewControl. Pair bindWebinarView with unbindWebinarView.
 */
package com.ss.android.vc.meeting.module.reaction

import com.ss.android.vc.meeting.module.mvp.MeetingModuleView

interface WebinarLiveReactionControl : MeetingModuleView {
    fun isWebinarLive(): Boolean
    fun bindWebinarView(webinarLiveReactionViewControl: WebinarLiveReactionViewControl)
    fun isHostOrCoHost(): Boolean
    fun startWebinarReaction()
    fun isLiveStreaming(): Boolean
    fun getWebinarReactionLimit(): Int
    fun isWebinarActive(): Boolean
    fun stopWebinarReaction()
    fun pauseWebinarReaction()
    fun unbindWebinarView(webinarLiveReactionViewControl: WebinarLiveReactionViewControl)
}
