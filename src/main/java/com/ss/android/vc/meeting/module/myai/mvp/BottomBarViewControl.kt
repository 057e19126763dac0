package com.ss.android.vc.meeting.module.myai.mvp

import aiusage.AiUsage
import com.bytedance.lark.sdk.MeetingServer
import com.ss.android.lark.myai.export.MyAIChatView
import com.ss.android.lark.pb.office_ai.QuickAction
import com.ss.android.vc.dependency.LoginDependency
import com.ss.android.vc.dependency.MeetingParticipantData
import com.ss.android.vc.entity.ActionType
import com.ss.android.vc.entity.ByteviewUser
import com.ss.android.vc.entity.InMeetingData
import com.ss.android.vc.entity.MeetingAISummaryData
import com.ss.android.vc.entity.MyAIQuickActionConfig
import com.ss.android.vc.net.call.GetMeetingAISummaryCall
import com.ss.android.vc.entity.Participant
import com.ss.android.vc.entity.VCNotice
import com.ss.android.vc.entity.VcI18nKeyInfo
import com.ss.android.vc.meeting.module.mvptemp.MeetingService
import com.ss.android.vc.meeting.module.myai.MeetingMyAIViewBase
import com.ss.android.vc.statistics.event.MeetingEventRepo
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import quickaction.QuickActionListener
import quickaction.QuickActionParams
import request.ApiError
import request.RequestCallback

/**
 * The AI assistant's control in the meeting. It turns the assistant on and off on the meeting server,
 * follows the meeting's updates to tell the presenter when listening starts or stops, and opens the
 * assistant's chat with the meeting's quick actions.
 */
class BottomBarViewControl(val meetingService: MeetingService) {
    val TAG = "VcMyAIControl"
    val eventRepo: MeetingEventRepo? get() = meetingService.getEventRepo()
    val coroutineScope = MainScope()
    var isLaunching = false
    var isFromToolbar = false
    var actionPending = false
    var myAIChatView: MyAIChatView? = null
    var quickActionHandler: QuickActionParams? = null
    val quickActionTarget: QuickActionListener by lazy { QuickActionHandler(this) }

    private var listener: MeetingMyAIViewBase? = null
    private var chatInitParams: MyAIInitParams? = null
    private var quickActionConfigs: List<MyAIQuickActionConfig>? = null
    private var wasListening = false
    private var summary: MeetingAISummaryData? = null
    private var enabled = true
    private var opened = false
    private val meetingUpdate: () -> Unit = { onMeetingUpdated() }

    private val settings get() = meetingService.getMeetingSettings()
    private val localUserId get() = meetingService.getLocalParticipant()?.id

    /** Binds the presenter and follows the meeting's updates from now on. */
    fun bind(listener: MeetingMyAIViewBase) {
        this.listener = listener
        wasListening = isMyAIListening()
        summary = currentSummary()
        meetingService.getMeeting().userComponent.run { removeUpdateListener(meetingUpdate); addUpdateListener(meetingUpdate) }
    }

    private fun onMeetingUpdated() {
        val listening = isMyAIListening()
        if (listening != wasListening) {
            wasListening = listening
            listener?.onListeningStateChanged(listening, listening, false)
            listener?.updateAIUsage(getAIUsage(), true)
        }
        val last = summary
        summary = currentSummary()
        if (summary != last) {
            listener?.onSummaryUpdated(last, summary, true, GetMeetingAISummaryCall.Companion.ActionType.REFRESH)
        }
    }

    private fun currentSummary() = meetingService.getVideoChat().videoChatSettings.myAISummary?.let { MeetingAISummaryData(it) }

    fun switchMyAI(openMyAI: Boolean) {
        localUserId?.let { MeetingServer.switchMyAI(meetingService.getMeetingId(), it, openMyAI) }
    }

    fun stopMyAI() = switchMyAI(false)

    /** The owner hands the assistant to [participant]. */
    fun transferMyAI(participant: Participant, openMyAI: Boolean) {
        if (isAIOwner()) MeetingServer.switchMyAI(meetingService.getMeetingId(), participant.id, openMyAI)
    }

    fun updateMyAIState(isOn: Boolean, openMyAI: Boolean) = switchMyAI(isOn)

    /** A participant who may not turn the assistant on asks for it; the ask is tracked. */
    fun requestOpenMyAI() {
        if (canRequestMyAI()) eventRepo?.getMyAIEventTracker()?.track("my_ai_request_open", false, null)
    }

    fun replyOpenRequest(accept: Boolean, requester: ByteviewUser?) {
        if (accept && requester != null && hasAIPermission()) {
            MeetingServer.switchMyAI(meetingService.getMeetingId(), requester.userId, true)
        }
    }

    /** The purchase page, opened from the meeting; the tenant stays as paid as the page answers. */
    fun gotoBuyPageWithDefaults() {
        LoginDependency.getMyAIDependency()?.openBuyPage("vc_meeting")
    }

    fun isUpgradeNeeded(): Boolean = LoginDependency.getMyAIDependency()?.isPaid() != true

    fun getAIOwner(): Participant? = settings.getMyAIOwner()

    fun isAIOwner(): Boolean = localUserId != null && getAIOwner()?.id == localUserId

    fun isMyAIListening(): Boolean = settings.getMyAIOwner() != null

    fun isMyAIActive(): Boolean = enabled && isMyAIListening()

    fun isMyAIEnabled(): Boolean = enabled

    fun setMyAIEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    fun hasAIPermission(): Boolean = settings.isMyAIAvailable() && settings.isHostOrCoHost()

    fun canRequestMyAI(): Boolean = settings.isMyAIAvailable() && !hasAIPermission() && !isMyAIListening()

    fun isSummaryPermitted(): Boolean = settings.isAISummaryEnabled() && (hasAIPermission() || isAIOwner())

    fun isFirstOpen(): Boolean = !opened

    fun setAutoOpen(autoOpen: Boolean, updateUserSetting: Boolean) {
        if (updateUserSetting) MeetingServer.updateSettings(meetingService.getMeetingId()) { it.isMyAIAutoOpen = autoOpen }
    }

    /** 0 while the assistant is off, 1 while it listens, 2 while it listens with the local user's assistant paused. */
    fun getAIStatus(): Int = if (!isMyAIListening()) 0 else if (enabled) 1 else 2

    fun getAIUsage(): AiUsage = AiUsage(isMyAIListening())

    fun getNotice(): VCNotice? =
        getAIOwner()?.let { VCNotice(VcI18nKeyInfo("View_G_AIListening", mapOf("name" to it.id))) }

    fun getSummaryTitle(): String? = meetingService.getMeetingTopic()

    fun getSummaryId(): String? = if (settings.isAISummaryEnabled()) "summary-" + meetingService.getMeetingId() else null

    fun getStatusTip(): Pair<Boolean, Pair<String, VcI18nKeyInfo>>? =
        getNotice()?.let { Pair(isAIOwner(), Pair(getAIOwner()!!.id, it.key)) }

    // The chat and its quick actions.
    fun getChatInitParams(): MyAIInitParams? = chatInitParams

    fun getCommonParams(): Map<String, String> =
        mapOf("meeting_id" to meetingService.getMeetingId(), "is_host" to meetingService.isHost().toString())

    fun isMeetingSummaryEnabled(): Boolean = settings.isAISummaryEnabled()

    fun isSpeakerSummaryEnabled(): Boolean = settings.isAISummaryEnabled()

    /** The cards: summaries of the meeting and of a speaker while summaries are on, until the chat sends others. */
    fun getQuickActionConfigs(): List<MyAIQuickActionConfig> = quickActionConfigs
        ?: if (isMeetingSummaryEnabled()) listOf(MyAIQuickActionConfig("summary_meeting", ActionType.SUMMARIZE_MEETING),
            MyAIQuickActionConfig("summary_speaker", ActionType.SUMMARIZE_PARTICIPANT)) else emptyList()

    fun updateQuickActionConfigs(configs: List<MyAIQuickActionConfig>) {
        quickActionConfigs = configs
    }

    /** The action a card sends: a speaker's summary needs the speaker. */
    fun buildQuickActionArgs(config: MyAIQuickActionConfig, speaker: InMeetingData.Speaker?): QuickAction? {
        if (config.type == ActionType.SUMMARIZE_PARTICIPANT && speaker == null) return null
        val params = mutableMapOf("meeting_id" to meetingService.getMeetingId())
        speaker?.let { params["speaker_id"] = it.userId }
        return QuickAction(config.id, config.type.name, params)
    }

    /**
     * Opens the assistant's chat: starts its chat for the meeting, then the chat view with [toolIds];
     * [callback] hears whether the start worked.
     */
    fun openChat(participantData: MeetingParticipantData, fromToolbar: Boolean, toolIds: List<String>,
                 callback: RequestCallback<MyAIInitParams>?) {
        val myAI = LoginDependency.getMyAIDependency() ?: return
        isFromToolbar = fromToolbar
        myAI.initChatMode(meetingService.getMeetingId(), ChatModeInitCallback(this, object : RequestCallback<MyAIInitParams> {
            override fun onSuccess(data: MyAIInitParams?) {
                chatInitParams = data
                MyAIToolsLaunchAction(participantData, this@BottomBarViewControl, data!!).invoke(toolIds)
                callback?.onSuccess(data)
            }

            override fun onError(error: ApiError?) {
                callback?.onError(error)
            }
        }))
    }

    /** The chat view is open: launching is over. */
    fun onChatOpened() {
        isLaunching = false
        opened = true
    }

    fun onDestroy() {
        meetingService.getMeeting().userComponent.removeUpdateListener(meetingUpdate)
        listener = null
        coroutineScope.cancel()
    }
}

/** The chat the assistant's service started for the meeting. */
data class MyAIInitParams(val chatId: String, val chatModeId: String)

suspend fun afterMyAIOpened(self: BottomBarViewControl) = self.onChatOpened()

/** Quick-action values as the trackers name them. */
object BottomBarControl {
    @JvmStatic
    fun toTrackValue(config: MyAIQuickActionConfig): String = config.type.name.lowercase()
}
