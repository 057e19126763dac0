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
import meetingdata.FollowStateManager
import meetingdata.MeetingInfo
import meetingdata.MeetingInfo2
import presenter.PresenterModel

/**
 * The nested MeetingPresenterCallback gathers the meeting state and actions that the view side can
 * query.
 */
interface MeetingViewContract :
    MvpActionView {
    fun setMicEnabled(isOn: Boolean)
    fun hideToolbar()
    fun setBottomMargin(bottomMargin: Int)
    fun onMeetingIdChanged()
    interface MeetingPresenterCallback :
        MeetingModuleView {
        // A nullable Boolean, so callers must handle null apart from true and false.
        val showToastFlag: Boolean?
        val callbackHub: MeetingInfo2?
        val interpreterSettings: List<SetInterpreter?>?
        fun getInterpreterList(): ArrayList<SetInterpreter?>?
        val lobbyData: LobbyData?
        val interpreterViewModel: LanguageConfig?
        fun getTargetLanguage(): LanguageType?
        fun setTargetLanguage(languageType: LanguageType?)
        val spokenLanguage: LanguageType?
        fun isRecording(): Boolean
        // These lists and the map values may hold null entries; skip them when iterating.
        val hostParticipants: List<Participant?>?
        val participants: List<Participant?>?
        val participantMap: Map<String, Participant?>?
        val localParticipant: Participant?
        val meetingId: String?
        val presenterModel: PresenterModel?
        fun updateParticipants(participants: List<Participant?>?)
        val isLocalVideoOn: Boolean
        val isSelfMuted: Boolean
        val breakoutRoomInfo: VCBreakoutRoomInfo?
        val videoChatSettings: VideoChatSettings?
        val byteviewUser: ByteviewUser?
        fun getLayoutIndex(): Int
        fun getMeetingMode(): Int
        fun isHost(): Boolean
        val isBreakoutEnabled: Boolean
        val meetingContext: Meeting?
        fun refreshLayout()
        fun hideLoading()
        fun isSameUser(user: ByteviewUser): Boolean
        fun setSpokenLanguage(languageType: LanguageType?)
        val availableLanguages: List<LanguageType?>?
        val interpreting: Boolean
        val shareSubType: FollowInfo.ShareSubType?
        fun dismissDialogs()
        fun updateCompareViewModel(compareInterpreterViewModel: LanguageConfig?)
        fun updateInterpreter(interpreterSetting: InterpreterSetting?, role: ParticipantMeetingRole?)
        val mvpTempModel: MvpTempModel?
        fun updateToolbarWidget(
            widgetType: FloatingToolbarWidgetType?,
            bottomMargin: Int,
            height: Int
        )

        val followController: MeetingInfo?
        val isFollowing: Boolean
        val isUserVisible: Boolean
        // Pair each add with the matching remove on the same listener.
        fun addFollowListener(listener: FollowStateManager.Listener?)
        fun removeFollowListener(listener: FollowStateManager.Listener?)
        // Reading can give null, but setMuteState only takes a non-null value.
        val mute: Boolean?
        fun setMuteState(mute: Boolean)
        val meetingType: VideoChat.Type
        val isSketchOn: Boolean
        val meetingSource: VideoChat.MeetingSource
        val isMeetingActive: Boolean
        val isMuteClickEnable: Boolean
        val displayMode: DisplayMode?
        fun getWidgetHeight(widgetType: FloatingToolbarWidgetType?): Int
        fun setToolbarWidgetShown(
            widgetType: FloatingToolbarWidgetType?,
            shown: Boolean
        )

        val whiteboardInfo: WhiteboardInfo?
        fun addWhiteboardListener(listener: MeetingInfo.MeetingStateListener?)
        fun removeWhiteboardListener(listener: MeetingInfo.MeetingStateListener?)
        val isCameraOn: Boolean
        val isAudioMuted: Boolean
        fun setVisibleState(visible: Boolean)
        fun joinChannel(channel: String?)
        // Pair with removeSettingListener on the same listener.
        fun addSettingListener(listener: MeetingInfo2.ParticipantStateListener?)
        fun removeSettingListener(listener: MeetingInfo2.ParticipantStateListener?)
        // Loads into mPresenterIv at the given width and height; the image view may be null.
        fun loadAvatar(avatarKey: String?, userId: String?, userType: ParticipantType?, mPresenterIv: ImageView?, width: Int, height: Int)
        fun setShownState(shown: Boolean)
        fun showDefaultView()
        // Nullable, so null must be handled apart from true and false.
        val allowJoinFlag: Boolean?
        fun updateTopSpace(originTopSpace: Int, minTopSpace: Int)
        fun showLobby()
        val videoChat: VideoChat?
        val isSharer: Boolean
        val isSharing: Boolean
    }
}
