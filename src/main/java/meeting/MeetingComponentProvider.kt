package meeting

import audiopolicy.AudioPolicy
import com.bytedance.lark.rustclient.api.RustClient
import com.ss.android.lark.passportc.entity.UserSession
import com.ss.android.vc.apm.ApmModule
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
import com.ss.android.vc.usercomponent.UserSettings
import core.BaseComponent
import docs.DocsPermission
import live.LiveSettings
import meetinginfo.MeetingInfoCache
import meetingpolicy.MeetingPolicy
import meetingrecord.MeetingRecordService
import recording.RecordingControl
import speech.SpeechService
import tracker.MeetingTracker

/**
 * Also extends UserIdProvider, so userId is available here and may be null. PendingTask pairs a
 * success callback with a failure callback for fetchMeetingWithCallbacks, and that task argument
 * may itself be null.
 */
interface MeetingComponentProvider : BaseComponent, UserIdProvider {

    fun onCreate()

    /** Who the server requests of this component are made for. */
    val requestContext: UserIdProvider
        get() = this

    fun setLogTag(tag: String)

    /**
     * 会议号
     */
    fun getMeetingNumber(): String?

    /**
     * 会议的 Token
     */
    fun getMeetingToken(): String?

    /**
     * 用户的 Session
     */
    fun getUserSession(): UserSession?

    /**
     * 用户授权者
     */
    fun getUserAuth(): com.ss.android.vc.usercomponent.UserAuthorizer?

    /**
     * 用户持久化存储管理者
     */
    fun getStorageManager(): com.ss.android.vc.usercomponent.StorageManager?

    /**
     * 用户级别配置
     */
    fun getUserSettings(): UserSettings?

    fun getPushEngine(): PushEngine?

    fun fetchMeetingWithCallbacks(meetingId: String, task: PendingTask?)

    fun getVideoChatService(): VideoChatService?

    /**
     * VideoChat 更新的回调
     */
    fun onVideoChatsUpdated(videoChats: List<VideoChat?>)

    /**
     * 判断当前会中是否为大B用户
     */
    fun isBigBUser(): Boolean

    fun isSandboxUser(): Boolean

    fun isInterviewMode(): Boolean

    fun isFeatureEnabled(): Boolean

    /**
     * All getters from here on have nullable return types, so every caller needs a null check
     * before using the service, setting or module it returns.
     */
    fun getSettingsServiceManager(): IVCSettingsServiceManager?

    fun getNearByLarksSettings(): IVCNearByLarksSettings?

    fun getSuggestionListSettings(): IVCSuggestionListSettings?

    fun getUserInfoService(): IUserInfoService?

    fun getMicVolumeService(): IVCMicVolumeService?

    fun getNfdScanConfigService(): IVCNfdScanConfigService?

    fun getGrootService(): IVCGrootService?

    fun getDocsPermission(): DocsPermission?
    fun getSpeechService(): SpeechService?
    fun getAudioPolicy(): AudioPolicy?
    fun getRecordingControl(): RecordingControl?
    fun getMeetingInfoCache(): MeetingInfoCache?
    fun getMeetingPolicy(): MeetingPolicy?
    fun getLiveSettings(): LiveSettings?

    fun getMyAIOnBoardingSettings(): IVCMyAIOnBoardingConfigSettings?
    fun getRingtoneCache(): RingtoneCache?
    fun getRustClient(): RustClient?
    fun getCallManager(): CallManager?
    fun getUserComponentHolder(): BottomBarViewControl?

    fun getMvpTempModule(): MvpTempModule?
    fun getPushService(): PushService?
    fun getMeetingRecordService(): MeetingRecordService?
    fun getCustomRingtoneModule(): CustomRingtoneModule?
    fun getAudioModule(): AudioModule?
    fun getMeetingTracker(): MeetingTracker?
    fun getPreviewModule(): PreviewModule?
    fun getHostShareScreenModule(): HostShareScreenModule?
    fun getApmModule(): ApmModule?
    fun getVideoChatConfig(): VideoChatConfig.Holder

    data class PendingTask(
        val onSuccess: () -> Unit,
        val onFailed: () -> Unit
    )
}
