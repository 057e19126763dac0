/*
 * Declares two contracts for a meeting screen. The outer one lets callers drive mic state, the
 * toolbar, the bottom margin and meeting-id changes. The nested presenter callback exposes meeting
 * state and commands to view modules. Many of its queries return nullable values, so callers must
 * handle absent data, and observers are registered through paired add and remove methods.
 */
package app.meeting

import android.widget.ImageView
import com.ss.android.vc.entity.ByteviewUser
import com.ss.android.vc.entity.InterpreterSetting
import com.ss.android.vc.entity.LanguageType
import com.ss.android.vc.entity.Participant
import com.ss.android.vc.entity.ParticipantMeetingRole
import com.ss.android.vc.entity.ParticipantType
import com.ss.android.vc.entity.SetInterpreter
import com.ss.android.vc.entity.VideoChat
import com.ss.android.vc.entity.VideoChatSettings
import com.ss.android.vc.entity.follow.FollowInfo
import com.ss.android.vc.entity.whiteboard.WhiteboardInfo
import com.ss.android.vc.meeting.framework.meeting.DisplayMode
import com.ss.android.vc.meeting.model.LobbyData
import com.ss.android.vc.meeting.module.VCBreakoutRoomInfo
import com.ss.android.vc.meeting.module.floating.toolbar.position.FloatingToolbarWidgetType
import com.ss.android.vc.meeting.module.mvp.MeetingModuleView
import com.ss.android.vc.meeting.module.mvptemp.MvpTempModel
import com.ss.android.vc.mvpBase.MvpActionView
import interpreter.LanguageConfig
import meeting.Meeting
import meeting.MeetingSession
import meetinginfo.FollowController
import meetinginfo.MeetingInfo
import meetinginfo.MeetingInfo2
import presenter.PresenterModel

interface MeetingViewContract :
    MvpActionView {
    /**
     * Only four members are declared here; the rest of what an implementer provides comes from
     * MvpActionView.
     */
    fun setMicEnabled(isOn: Boolean)
    fun hideToolbar()
    fun setBottomMargin(bottomMargin: Int)
    fun onMeetingIdChanged()
    /**
     * Extends MeetingModuleView, so an implementer supplies that interface as well as every query,
     * command and listener method below.
     */
    interface MeetingPresenterCallback :
        MeetingModuleView {
        // A nullable Boolean has three states, true, false and null, so callers cannot use it
        // directly in a plain if test.
        val showToastFlag: Boolean?
        fun getParticipantInfo(): MeetingInfo2?
        fun getInterpreterSettings(): ArrayList<SetInterpreter>?
        fun getSetInterpreters(): List<SetInterpreter>?
        fun getLobbyData(): LobbyData?
        fun getLanguageConfig(): LanguageConfig
        fun getSelectedLanguage(): LanguageType
        fun selectLanguage(languageType: LanguageType)
        fun getInterpretingLanguage(): LanguageType
        fun isRecording(): Boolean
        // Both the list and its elements are nullable, so each entry needs its own null check when
        // iterating.
        val hostParticipants: List<Participant?>?
        fun getParticipants(): MutableList<Participant>?
        fun getParticipantMap(): Map<String, Participant>?
        fun getSelfParticipant(): Participant?
        val meetingId: String?
        val presenterModel: PresenterModel?
        fun sortParticipants(participants: List<Participant>)
        val isLocalVideoOn: Boolean
        val isSelfMuted: Boolean
        fun getBreakoutRoom(): VCBreakoutRoomInfo?
        fun getVideoChatSettings(): VideoChatSettings?
        fun getActiveUser(): ByteviewUser?
        fun getLayoutIndex(): Int
        fun getMeetingMode(): Int
        fun isHost(): Boolean
        fun isBreakoutRoomActive(): Boolean
        fun getMeetingSession(): MeetingSession?
        fun refreshBottomBar()
        fun hideLoading()
        fun isUserInMeeting(user: ByteviewUser?): Boolean
        // Accepts null, while getSelectedLanguage and getInterpretingLanguage always return a
        // non-null LanguageType.
        fun setSpokenLanguage(languageType: LanguageType?)
        fun getSupportedLanguages(): List<LanguageType>?
        fun isInterpreting(): Boolean
        fun getFollowShareSubType(): FollowInfo.ShareSubType?
        fun dismissPanel()
        // The setter accepts null, but getLanguageConfig must never return null, so an
        // implementation has to supply a non-null config even after a null is set.
        fun setLanguageConfig(compareInterpreterViewModel: LanguageConfig?)
        fun setInterpreter(interpreterSetting: InterpreterSetting?, role: ParticipantMeetingRole?)
        fun getMvpTempModel(): MvpTempModel?
        fun setToolbarWidgetMargin(
            widgetType: FloatingToolbarWidgetType,
            bottomMargin: Int,
            height: Int
        )

        fun getMeetingInfo(): MeetingInfo?
        fun isContentShared(): Boolean
        val isUserVisible: Boolean
        // Register and unregister a follow listener in pairs with the same instance; the
        // meeting-state listener methods below follow the same rule.
        fun addFollowListener(listener: FollowController.FollowListener)
        fun removeFollowListener(listener: FollowController.FollowListener)
        val mute: Boolean?
        fun setOriginalAudioMuted(mute: Boolean)
        fun getMeetingType(): VideoChat.Type
        fun isSketchOn(): Boolean
        fun getMeetingSource(): VideoChat.MeetingSource
        val isMeetingActive: Boolean
        val isMuteClickEnable: Boolean
        fun getDisplayMode(): DisplayMode?
        fun getToolbarWidgetHeight(widgetType: FloatingToolbarWidgetType): Int
        fun setToolbarWidgetVisibility(
            widgetType: FloatingToolbarWidgetType,
            shown: Boolean
        )

        fun getWhiteboard(): WhiteboardInfo?
        fun addMeetingStateListener(listener: MeetingInfo.MeetingStateListener)
        fun removeMeetingStateListener(listener: MeetingInfo.MeetingStateListener)
        val isCameraOn: Boolean
        val isAudioMuted: Boolean
        fun setImmersed(visible: Boolean)
        fun switchChannel(channel: String?)
        // Pair with removeParticipantListener on the same listener.
        fun addParticipantListener(listener: MeetingInfo2.ParticipantListener)
        fun removeParticipantListener(listener: MeetingInfo2.ParticipantListener)
        fun loadAvatar(avatarKey: String?, userId: String?, userType: ParticipantType?, mPresenterIv: ImageView?, width: Int, height: Int)
        fun setInterpretationEntryVisible(shown: Boolean)
        fun resetBottomStatus()
        val allowJoinFlag: Boolean?
        fun adjustTopSpace(originTopSpace: Int, minTopSpace: Int)
        fun showLobby()
        fun getVideoChat(): VideoChat?
        fun isSharer(): Boolean
        fun isSharing(): Boolean
    }
}
