/*
 * Declares, as the nested listener type, what the webinar live top bar panel can ask of its host.
 * That covers meeting facts such as topic, duration, participant total and live mode, plus the
 * self view's render view, camera, effects, background blur and image, reports and release. The
 * outer interface has no members of its own. getMeetingTopic, isLiveMode, isExternal,
 * isMeetingRunning, forceUpdate, release and getParticipantTotal match methods of the webinar live
 * BottomBarViewControl.
 */
package com.ss.android.vc.meeting.module.viewmode.webinarlive.topbar

import android.view.View
import com.ss.android.vc.entity.ParticipantRole
import com.ss.android.vc.entity.VideoChat
import meetingdata.MeetingSpecificData

/** The webinar live top bar's panel: the self view with its effects, and the meeting it shows. */
interface TopBarPanel {
    /** What the panel asks of the meeting. */
    interface TopBarListener {
        fun getParticipantRole(): ParticipantRole?
        fun bindRenderView(view: View)
        fun forceUpdate(force: Boolean)
        fun getMeetingDuration(): Long
        fun isMeetingRunning(): Boolean
        fun getMeetingTopic(): String
        fun isLiveMode(): Boolean
        fun applyEffect(resPath: String?, resId: String?, panel: String?, category: String?, tagNums: Int, params: IntArray?, tags: Array<out String>?, effectType: Int, contextId: String?)
        fun getSessionId(): String?
        fun cancelEffect(panel: String?)
        fun reportVideoChat()
        fun createRenderView(useSurface: Boolean): View?
        fun getMeetingSource(): VideoChat.MeetingSource
        fun enableBackgroundBlur(enabled: Boolean)
        fun isLiveFeatureEnabled(): Boolean
        fun getVideoChat(): VideoChat?
        fun isExternal(): Boolean
        fun setRtcToken(tokenStr: String)
        fun isCameraAvailable(): Boolean
        fun release()
        fun getSpecificData(): MeetingSpecificData?
        fun setBackgroundImage(name: String?)
        fun reportEndMeeting()
        fun stopPreview()
        fun reportButtonClick(btnTag: String)
        fun isGuestWebinar(): Boolean
        fun unbindRenderView(view: View)
        fun getParticipantTotal(): Long
    }
}
