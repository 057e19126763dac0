/*
 * Declares the calls the labs dialog makes into the meeting: binding render views, applying and
 * cancelling effects, turning background blur on or off, and reading the meeting's role, source,
 * room code and mic state.
 */
package com.ss.android.vc.meeting.module.meetingdialog.labs

import android.view.View
import com.ss.android.vc.entity.ParticipantRole
import com.ss.android.vc.entity.VideoChat
import com.ss.android.vc.statistics.event.MeetingEventRepo
import meetingdata.MeetingSpecificData

/** What the labs (effects) dialog asks of the meeting. */
interface LabsCallback {
    fun bindPanelView(view: View)
    fun unbindRenderView(view: View)
    /**
     * LabsPadDialog calls this with its filter panel name when the user picks no effect, right
     * after turning blur off.
     */
    fun cancelEffect(panel: String?)
    /**
     * LabsPadDialog passes only its warm filter here, with a zero tag count and null params, tags
     * and context id.
     */
    fun applyEffect(resPath: String?, resId: String?, panel: String?, category: String?, tagNums: Int, params: IntArray?,
                    tags: Array<String>?, effectType: Int, contextId: String?)
    fun getRole(): ParticipantRole?
    fun stopPreview()
    fun getMeetingSource(): VideoChat.MeetingSource?
    fun getVideoChat(): VideoChat?
    fun getRoomCode(): String?
    fun setToken(tokenStr: String)
    fun isMicOn(): Boolean
    fun getCreatingId(): String?
    fun getEventRepo(): MeetingEventRepo?
    fun setMirrorEnabled(isMirrorSwitchOn: Boolean)
    fun createRenderView(useSurface: Boolean): View?
    fun getBackgroundState(): MeetingSpecificData?
    fun bindViews()
    fun setBackgroundImage(name: String?)
    fun enableBackgroundBlur(enabled: Boolean)
    fun isSubtitleOn(): Boolean
}
