package meeting

import com.ss.android.vc.entity.VideoChat
import com.ss.vc.core.inmeeting.model.MeetingData
import feature.FeatureManager
import com.ss.android.vc.meeting.module.MeetingRootControl
import com.ss.android.vc.meeting.module.VCBreakoutRoomInfo
import com.ss.android.vc.meeting.module.mvptemp.MeetingModel
import com.ss.android.vc.meeting.module.mvptemp.MeetingService
import com.ss.android.vc.meeting.module.mvptemp.MeetingServiceImpl

/**
 * The meeting the user is in: the video chat that the user component fetched (and keeps up to
 * date), its root control and its service.
 */
class Meeting(val userComponent: MeetingUserComponent) {
    val videoChat: VideoChat
        get() = userComponent.videoChat!!

    val rootControl = MeetingRootControl(this)

    val meetingService: MeetingService = MeetingServiceImpl(this)

    private val meetingModel = MeetingModel(this)

    private val featureManager = FeatureManager(this)

    /** Whether the user is in the meeting itself rather than on its way in or out. */
    var isInMeeting = true

    fun getFeatureManager(): FeatureManager = featureManager

    /** The meeting's components, as the top bar reaches its features: the meeting itself. */
    fun components(): Meeting = this

    fun features(): FeatureManager = featureManager

    /** Whether the meeting goes on for the user: they are in it. */
    fun isActive(): Boolean = isInMeeting

    /** The key the meeting's data is kept under: its id. */
    fun getMeetingKey(): String = videoChat.id

    /** Hands the local audio state to the meeting service. */
    fun updateAudioState(model: audiostate.AudioStateModel) = meetingService.updateAudioState(model)

    fun getMeetingData(): MeetingData? = meetingService.getMeetingData()

    fun getVideoChatType(): VideoChat.Type = videoChat.type

    fun getMeetingModel(): MeetingModel = meetingModel

    /** The meeting's modules: its root control, which holds them. */
    fun getModuleCenter(): MeetingRootControl = rootControl

    /** The meeting's modules by key, as the bottom bar's router finds them. */
    val moduleManager: MeetingRootControl
        get() = rootControl

    /** The breakout room the user is in, while the meeting has breakout rooms. */
    val breakoutRoomInfo: VCBreakoutRoomInfo?
        get() = rootControl.getBreakoutRoomControl()?.getCurrentRoomInfo()

    val isRecording: Boolean
        get() = meetingService.isRecording()

    fun getMeetingId(): String = videoChat.id

    /** Applies the meeting's security settings (who joins directly, the lobby), which unlocks it. */
    val securitySettingManager = SecuritySettingManager()

    private val serviceContainer = ServiceContainer()

    /** The local participant's role in the meeting (participant, interviewer, interviewee). */
    fun getRole(): com.ss.android.vc.entity.ParticipantRole? = meetingService.getParticipantRole()

    fun getServiceContainer(): ServiceContainer = serviceContainer
}
