/*
 * Declares what a meeting view must expose: recording and guide visibility, interpretation
 * languages and config, sketch support, mute and host state, and setting updates. It extends
 * ISketchLoadListener, so the same implementer also receives sketch load events. A nested
 * participant-panel callback adds the settings popup, a delayed refresh and access to the local
 * participant.
 */
package app.meeting

import android.view.View
import com.ss.android.vc.entity.LanguageType
import com.ss.android.vc.entity.Participant
import com.ss.android.vc.entity.ParticipantMeetingRole
import com.ss.android.vc.lark.setting.VideoChatSetting
import com.ss.android.vc.meeting.module.sketch.ISketchLoadListener
import com.ss.android.vc.mvpBase.MvpLiveView
import com.ss.android.vc.mvpBase.MvpView
import interpreter.LanguageConfig

interface MeetingViewCallback : MvpView, ISketchLoadListener {
    fun setRecordingVisible(isShow: Boolean)
    fun showInterpretationGuide(needShowInterpretationGuide: Boolean)
    fun getSpokenLanguage(): LanguageType
    fun isInterpreting(): Boolean
    val interpreterViewModel: LanguageConfig
    fun getTargetLanguage(): LanguageType
    fun setSketchView(view: View)
    fun isSketchEnabled(): Boolean
    fun isLocalMuted(): Boolean
    fun updateSetting(videoChatSetting: VideoChatSetting)
    fun setMeetingRole(role: ParticipantMeetingRole)
    fun isMeetingHost(): Boolean

    /**
     * The flags passed to showSettingPopup are supplied per call, so the menu reflects the
     * caller's current quota, host and interpretation state.
     */
    interface ParticipantPanelCallback : MvpLiveView, ParticipantActionCallback {
        fun showSettingPopup(view: View?, isSuitQuota: Boolean, isHost: Boolean, isInterpretationMeeting: Boolean)
        fun postDelayedRefresh()
        /**
         * The return type is non-null, so a panel implementation must always be able to supply its
         * local participant.
         */
        fun getLocalParticipant(): Participant
    }
}
