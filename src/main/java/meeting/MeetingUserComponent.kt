package meeting

import android.os.Handler
import android.os.Looper
import audiopolicy.AudioPolicy
import com.bytedance.lark.rustclient.api.RustClient
import com.bytedance.lark.sdk.MeetingServer
import com.ss.android.lark.passportc.api.SignInStandIn
import com.ss.android.lark.passportc.entity.UserSession
import com.ss.android.vc.apm.ApmModule
import com.ss.android.vc.entity.ParticipantMeetingRole
import com.ss.android.vc.entity.VideoChat
import com.ss.android.vc.meeting.module.audio.AudioModule
import com.ss.android.vc.meeting.module.hostsharescreen.HostShareScreenModule
import com.ss.android.vc.meeting.module.mvptemp.MvpTempModule
import com.ss.android.vc.meeting.module.preview.PreviewModule
import com.ss.android.vc.module.customringtone.CustomRingtoneModule
import com.ss.android.vc.module.customringtone.RingtoneCache
import com.ss.android.vc.net.push.base.PushEngine
import com.ss.android.vc.net.service.IUserInfoService
import com.ss.android.vc.net.service.IVCGrootService
import com.ss.android.vc.net.service.IVCMicVolumeService
import com.ss.android.vc.net.service.IVCMyAIOnBoardingConfigSettings
import com.ss.android.vc.net.service.IVCNearByLarksSettings
import com.ss.android.vc.net.service.IVCNfdScanConfigService
import com.ss.android.vc.net.service.IVCSuggestionListSettings
import com.ss.android.vc.net.service.crosstenant.IVCSettingsServiceManager
import com.ss.android.vc.service.impl.CallManager
import com.ss.android.vc.service.impl.VideoChatService
import com.ss.android.vc.service.push.PushService
import com.ss.android.vc.usercomponent.BottomBarViewControl
import com.ss.android.vc.usercomponent.StorageManager
import com.ss.android.vc.usercomponent.UserAuthorizer
import com.ss.android.vc.usercomponent.UserSettings
import docs.DocsPermission
import live.LiveSettings
import meetinginfo.MeetingInfoCache
import meetingpolicy.MeetingPolicy
import meetingrecord.MeetingRecordService
import recording.RecordingControl
import speech.SpeechService
import tracker.MeetingTracker

/**
 * The signed-in user's meeting component: fetches the meeting from the server and keeps it up to
 * date from the server's pushes. The services that nothing in the build uses are absent (null).
 */
class MeetingUserComponent : MeetingComponentProvider {
    private val mainHandler = Handler(Looper.getMainLooper())

    /** The fetched meeting, replaced by each update the server pushes. */
    var videoChat: VideoChat? = null
        private set

    override val userId: String?
        get() = getUserSession()?.userId

    /** Told the local participant's new role when a pushed update changes it. */
    var onLocalRoleChanged: ((ParticipantMeetingRole) -> Unit)? = null

    override fun onCreate() {}

    override fun setLogTag(tag: String) {}

    override fun getMeetingNumber(): String? = videoChat?.meetNumber

    override fun getMeetingToken(): String? = videoChat?.token

    override fun getUserSession(): UserSession? = SignInStandIn.get().session

    override fun getVideoChatConfig(): VideoChatConfig.Holder = VideoChatConfig.Holder(VideoChatConfig())

    override fun fetchMeetingWithCallbacks(meetingId: String, task: MeetingComponentProvider.PendingTask?) {
        val user = userId
        mainHandler.post {
            val fetched = if (user == null) null else MeetingServer.fetchMeeting(meetingId, user)
            if (fetched == null) {
                task?.onFailed?.invoke()
            } else {
                videoChat = fetched
                task?.onSuccess?.invoke()
            }
        }
    }

    private val updateListeners = java.util.concurrent.CopyOnWriteArrayList<() -> Unit>()

    /** [listener] runs after each update of the fetched meeting. */
    fun addUpdateListener(listener: () -> Unit) {
        updateListeners.add(listener)
    }

    /** Takes the server's pushes for the fetched meeting: its updates here, its events to [events]. */
    fun subscribe(events: MeetingEventListener) {
        MeetingServer.subscribe(videoChat!!.id, userId, this, events)
    }

    fun unsubscribe(events: MeetingEventListener) {
        videoChat?.let {
            MeetingServer.unsubscribe(it.id, events)
            MeetingServer.unsubscribeAudioMode(it.id, userId)
        }
    }

    /** Takes the audio mode that the server settles on for this user in the fetched meeting. */
    fun subscribeAudioMode(listener: MeetingServer.AudioModeListener) {
        MeetingServer.subscribeAudioMode(videoChat!!.id, userId, listener)
    }

    override fun onVideoChatsUpdated(videoChats: List<VideoChat?>) {
        val token = videoChat?.token
        videoChats.firstOrNull { it != null && it.id == videoChat?.id }?.let {
            val oldRole = localRole()
            videoChat = it.copy(token = token)
            updateListeners.forEach { listener -> listener() }
            localRole()?.takeIf { role -> role != oldRole }?.let { role -> onLocalRoleChanged?.invoke(role) }
        }
    }

    private fun localRole(): ParticipantMeetingRole? =
        videoChat?.participants?.firstOrNull { it.user.userId == userId }?.meetingRole

    override fun isInterviewMode(): Boolean = videoChat?.meetingSource == VideoChat.MeetingSource.VC_FROM_INTERVIEW

    // The tenant facts below are not known to the app's stand-ins, so they answer no.
    override fun isBigBUser(): Boolean = false

    override fun isSandboxUser(): Boolean = false

    override fun isFeatureEnabled(): Boolean = false

    override fun getUserAuth(): UserAuthorizer? = null
    override fun getStorageManager(): StorageManager? = null
    override fun getUserSettings(): UserSettings? = null
    override fun getPushEngine(): PushEngine? = null
    override fun getVideoChatService(): VideoChatService? = null
    override fun getSettingsServiceManager(): IVCSettingsServiceManager? = null
    override fun getNearByLarksSettings(): IVCNearByLarksSettings? = null
    override fun getSuggestionListSettings(): IVCSuggestionListSettings? = null
    override fun getUserInfoService(): IUserInfoService? = null
    override fun getMicVolumeService(): IVCMicVolumeService? = null
    override fun getNfdScanConfigService(): IVCNfdScanConfigService? = null
    override fun getGrootService(): IVCGrootService? = null
    override fun getDocsPermission(): DocsPermission? = null
    override fun getSpeechService(): SpeechService? = null
    override fun getAudioPolicy(): AudioPolicy? = null
    override fun getRecordingControl(): RecordingControl? = null
    override fun getMeetingInfoCache(): MeetingInfoCache? = null
    override fun getMeetingPolicy(): MeetingPolicy? = null
    override fun getLiveSettings(): LiveSettings? = null
    override fun getMyAIOnBoardingSettings(): IVCMyAIOnBoardingConfigSettings? = null
    override fun getRingtoneCache(): RingtoneCache? = null
    override fun getRustClient(): RustClient? = null
    override fun getCallManager(): CallManager? = null
    override fun getUserComponentHolder(): BottomBarViewControl? = null
    override fun getMvpTempModule(): MvpTempModule? = null
    override fun getPushService(): PushService? = null
    override fun getMeetingRecordService(): MeetingRecordService? = null
    override fun getCustomRingtoneModule(): CustomRingtoneModule? = null
    override fun getAudioModule(): AudioModule? = null
    override fun getMeetingTracker(): MeetingTracker? = null
    override fun getPreviewModule(): PreviewModule? = null
    override fun getHostShareScreenModule(): HostShareScreenModule? = null
    override fun getApmModule(): ApmModule? = null
}
