/*
 * Answers the meeting screen's questions about one meeting, mostly by reading afresh on each call
 * from its video chat, its participant data, the root control's controls and the meeting server.
 * For the meeting's life it owns the settings, the RTC wrapper with its active-speaker calculator,
 * the stream manager, the panel state, the event repository, and lazily built specific data and
 * meeting data. Construction registers a listener on the user component. After each update, that
 * listener posts to the main thread and hands every follow listener a fresh snapshot of
 * participants, recording state and follow info. destroy removes that listener again.
 */
package com.ss.android.vc.meeting.module.mvptemp

import annotation.AnnotationViewModel
import audioroute.AudioRouteControl
import audiosettings.AudioSettingsModel
import audiostate.AudioStateModel
import com.bytedance.lark.sdk.MeetingServer
import com.ss.android.vc.entity.ByteviewUser
import com.ss.android.vc.entity.MinutesInfo
import com.ss.android.vc.entity.InMeetingData
import com.ss.android.vc.entity.Participant
import com.ss.android.vc.entity.ParticipantMeetingRole
import com.ss.android.vc.entity.ParticipantRole
import com.ss.android.vc.entity.ParticipantSettings
import com.ss.android.vc.entity.VideoChat
import com.ss.android.vc.entity.VideoChatSettings
import com.ss.android.vc.entity.VideoChatInMeetingInfo
import com.ss.android.vc.meeting.framework.meeting.ByteRtc
import com.ss.android.vc.meeting.framework.meeting.DisplayMode
import com.ss.android.vc.meeting.framework.meeting.rtcstream.StreamManagerGlobal
import com.ss.android.vc.meeting.module.callme.CallMeUtils
import com.ss.android.vc.meeting.module.follow.performance.FollowPerformanceModel
import com.ss.android.vc.meeting.module.hostsharescreen.HostShareScreenModule
import com.ss.android.vc.meeting.module.mm.subtitle.control.SubtitleControlModel
import com.ss.android.vc.meeting.module.reaction.ReactionController
import com.ss.android.vc.meeting.module.receiver.VcBatteryMonitor
import com.ss.android.vc.meeting.module.subtitle.realtime.mvp.SubtitleView
import com.ss.android.vc.meeting.module.viewmode.thumbnail.ThumbnailPresenter
import com.ss.android.vc.meeting.utils.ActiveSpeakerCalculator
import com.ss.android.vc.meeting.utils.ParticipantUtil
import com.ss.android.vc.net.service.VideoChatUserService
import com.ss.android.vc.statistics.event.MeetingEventRepo
import com.ss.vc.core.inmeeting.model.MeetingData
import com.ss.vc.core.inmeeting.module.follow.viewmodel.FollowInMeetingListener
import com.ss.vc.core.inmeeting.module.follow.viewmodel.FollowViewModel
import meeting.Meeting
import meeting.MeetingComponentProvider
import meeting.MeetingLifecycleListener
import meeting.MeetingSessionObserver
import meeting.MeetingStatusInfo
import meetingevent.MeetingCallbackDispatcher
import meetingevent.MeetingEventDispatcher
import meetingpanel.MeetingPanelModel
import meetingmodel.MeetingCallbackHolder
import meetingmodel.MeetingInfo
import meetingmodel.MeetingSpecificData
import meetingmodel.ParticipantData
import participantlist.ParticipantListModel
import participantlist.ParticipantListViewModel
import rtcevent.RtcEventListener
import speaker.SpeakerViewModel
import thumbnail.ThumbnailViewModel
import videostatus.VideoStatusModel

/**
 * MeetingService over one meeting: its video chat, its participants and the states that its
 * controls keep. Models and modules that nothing in the build uses are absent (null), and the
 * listener kinds that nothing fires are not kept.
 */
class MeetingServiceImpl(private val meeting: Meeting) : MeetingService, MvpTempModel {
    /**
     * One settings object per meeting; getMeetingSettings and getSettingsState return this same
     * instance, and isSubtitleEnabled reads it.
     */
    private val meetingSettings = MeetingSettings(meeting)
    private val byteRtc = ByteRtc()
    private val streamManager = StreamManagerGlobal()
    /**
     * Declared after byteRtc because its initializer registers onSpeaking as byteRtc's speaker
     * observer; that is how speaking events reach the calculator and its listeners.
     */
    private val activeSpeakerCalculator = ActiveSpeakerCalculator().also { byteRtc.setSpeakerObserver(it::onSpeaking) }
    private var participantListModel: ParticipantListModel? = null
    /**
     * Built on first use, then shared: getMeetingSpecificData, getAudioState and
     * isAudioTransmitting all read this one instance.
     */
    private val specificData by lazy { MeetingSpecificData(meeting) }

    /**
     * Looked up on every read, not cached, so it follows the current participant list. It is null
     * when the local participant is absent, which makes isOnTheCall false and the mute getters
     * report true.
     */
    private val local get() = participantData.getLocalParticipant()
    /**
     * Falls back to an empty string when the user component has no user id; it is the id passed to
     * the server's lobby, chat-key and breakout-room lookups.
     */
    private val selfId get() = meeting.userComponent.userId ?: ""

    /**
     * The video chat's id also serves as getUniqueId, and as the meeting id in the server lookups
     * below.
     */
    override fun getMeetingId(): String = meeting.videoChat.id
    override fun getMeeting(): Meeting = meeting
    override fun getMeetingSession(): Meeting = meeting
    override fun getParticipantInfo(): ParticipantData = participantData
    /**
     * Searches the meeting's own video chat participant list, while getHost searches the
     * participant data's list; both take the first host in list order, or null.
     */
    override fun getHostParticipant(): Participant? = meeting.videoChat.participants.firstOrNull { it.is_host() }
    override fun getLiveStreaming(): com.ss.android.vc.meeting.module.live.LiveControl? = meeting.rootControl.getLiveControl()
    override fun getActiveSpeakerCalculator(): ActiveSpeakerCalculator = activeSpeakerCalculator
    override fun getCurrentMeeting(): Meeting = meeting
    override fun getVideoChat(): VideoChat = meeting.videoChat
    override fun getType(): VideoChat.Type = meeting.videoChat.type
    /**
     * Returns the same current type as getType.
     */
    override fun getOriginalType(): VideoChat.Type = meeting.videoChat.type
    override fun getSubType(): VideoChatSettings.SubType = meeting.videoChat.videoChatSettings.subType
    override fun getMeetingSource(): VideoChat.MeetingSource = meeting.videoChat.meetingSource
    override fun getMeetingNumber(): String = meeting.videoChat.meetNumber
    override fun getMeetingTopic(): String = meeting.videoChat.topic
    override fun getMeetingConfig(): Meeting = meeting
    override fun isMutedChat(): Boolean = meeting.videoChat.videoChatSettings.isChatMuted
    /**
     * True only for a local participant with the webinar attendee role; false when there is no
     * local participant.
     */
    override fun isReadOnly(): Boolean = local?.meetingRole == ParticipantMeetingRole.WEBINAR_ATTENDEE
    /**
     * False when the root control has no chat view.
     */
    override fun isChatOpen(): Boolean = meeting.rootControl.getChatView()?.isChatShowing() == true
    override fun getHost(): Participant? = participants.firstOrNull { it.is_host() }
    override fun getUniqueId(): String = meeting.videoChat.id
    override fun getMeetingSettings(): MeetingSettings = meetingSettings
    override fun getSettingsState(): MeetingSettings = meetingSettings
    override fun getPassword(): String? = meeting.videoChat.videoChatSettings.password
    override fun getUserComponentContext(): MeetingComponentProvider = meeting.userComponent
    override fun getByteRtc(): ByteRtc = byteRtc
    /**
     * Asks the meeting model on each call, so it returns whatever participant data the meeting
     * currently holds.
     */
    override fun getParticipantData(): ParticipantData = meeting.getMeetingModel().getParticipantData()
    /**
     * Each call returns the participant data's current list; getInMeetingParticipants returns the
     * same list, and getParticipantCount its size.
     */
    override fun getParticipants(): List<Participant> = participantData.getParticipants()
    override fun getInMeetingParticipants(): List<Participant> = participantData.getParticipants()
    override fun getParticipantCount(): Int = participants.size
    override fun getLocalParticipant(): Participant? = local
    override fun getLocalUser(): ByteviewUser? = participantData.getLocalUser()
    /**
     * Returns the first participant whose user ParticipantUtil.isSameUser matches, or null when
     * none does.
     */
    override fun findParticipant(byteviewUser: ByteviewUser?): Participant? =
        participants.firstOrNull { ParticipantUtil.isSameUser(it.user, byteviewUser) }
    /**
     * Null when no participant is host or the host has no user.
     */
    override fun getHostUserId(): String? = participants.firstOrNull { it.is_host() }?.user?.userId
    override fun isHost(): Boolean = local?.is_host() == true
    /**
     * Compares the video chat's owner id with the user component's user id.
     */
    override fun isMeetingOwner(): Boolean = meeting.videoChat.ownerUserId == meeting.userComponent.userId
    override fun getParticipantMeetingRole(): ParticipantMeetingRole? = local?.meetingRole
    override fun getParticipantRole(): ParticipantRole? = local?.participantRole
    override fun getParticipantSettings(): ParticipantSettings? = local?.participantSettings
    override fun getLocalParticipantSettings(): ParticipantSettings? = local?.participantSettings
    /**
     * Defaults to true, muted, when there is no local participant or it has no settings;
     * isCameraMuted does the same.
     */
    override fun isMicrophoneMuted(): Boolean = local?.participantSettings?.isMicrophoneMuted ?: true
    override fun isCameraMuted(): Boolean = local?.participantSettings?.isCameraMuted ?: true
    override fun isHandsUp(): Boolean = local?.isHandsUp == true
    /**
     * Network quality and the speakerphone state come straight from the ByteRtc wrapper this
     * service owns.
     */
    override fun getNetworkQuality(): Int = byteRtc.networkQuality
    override fun isSpeakerOn(): Boolean = byteRtc.isSpeakerphoneOn
    override fun setSpeakerphoneEnabled(enable: Boolean) = byteRtc.setSpeakerphoneOn(enable)
    override fun isLocked(): Boolean = meeting.videoChat.videoChatSettings.isLocked
    override fun isWebinar(): Boolean = meeting.videoChat.videoChatSettings.subType == VideoChatSettings.SubType.WEBINAR
    override fun isInterviewMeeting(): Boolean = meeting.videoChat.meetingSource == VideoChat.MeetingSource.VC_FROM_INTERVIEW
    /**
     * Always true, whatever the meeting's state.
     */
    override fun isMeetingStarted(): Boolean = true
    /**
     * True exactly when the participant list holds a local participant.
     */
    override fun isOnTheCall(): Boolean = local != null
    /**
     * Null when the root control has no transcribe-status control or that control has no status;
     * isTranscribing then returns false.
     */
    override fun getTranscribeStatus(): InMeetingData.TranscribeStatusData.Status? =
        meeting.rootControl.getTranscribeStatusControl()?.getTranscribeStatus()?.status
    override fun getStreamManager(): StreamManagerGlobal = streamManager
    override fun getSessionId(): String? = meeting.videoChat.token
    /**
     * Builds a new MinutesInfo on each call from the server's minutes URL for this meeting;
     * isMinutesEnabled treats a null URL as disabled.
     */
    override fun getMinutesInfo(): MinutesInfo = MinutesInfo(MeetingServer.getMinutesUrl(meetingId))
    /**
     * Falls back to NONE when there is no record control or no record data; isRecording is true
     * only for RECORDING.
     */
    override fun getRecordingStatus(): InMeetingData.RecordMeetingData.RecordingStatus =
        meeting.rootControl.getRecordControl()?.recordData?.recordingStatus
            ?: InMeetingData.RecordMeetingData.RecordingStatus.NONE
    override fun isRecording(): Boolean = recordingStatus == InMeetingData.RecordMeetingData.RecordingStatus.RECORDING
    override fun getAudioRouteControl(): AudioRouteControl? = meeting.rootControl.getAudioRouteControl()
    /**
     * Finds the root control's control of the given class; null when it holds none.
     */
    override fun <T : MeetingModule?> getService(clazz: Class<T>): T? = meeting.rootControl.findControl(clazz)
    override fun getMeetingSpecificData(): MeetingSpecificData = specificData
    /**
     * True while the server reports a screen sharer for this meeting.
     */
    override fun isSharingScreen(): Boolean = MeetingServer.getScreenSharer(meetingId) != null
    /**
     * True when at least one interpretation language is set.
     */
    override fun isInterpretationEnabled(): Boolean = meeting.videoChat.videoChatSettings.interpretationLanguages.isNotEmpty()
    // No participant controls a shared screen remotely in this build.
    override fun getRemoteControlState(): RemoteControlState = RemoteControlState(false)

    // What the bottom bar asks of the meeting.
    private val panelState = MeetingPanelState(this)

    /**
     * The panel state keeps this service and reads each answer from it when asked, so one instance
     * serves the meeting's life.
     */
    override fun getPanelState(): MeetingPanelState = panelState
    /**
     * The same lazily built specific data that getMeetingSpecificData returns.
     */
    override fun getAudioState(): MeetingSpecificData = specificData
    override fun isRehearsing(): Boolean = meeting.videoChat.videoChatSettings.isRehearsal
    /**
     * Looks up the display name by the local participant's RTC join id, with a fallback id when
     * there is no local participant.
     */
    override fun getUserName(): String? = ParticipantUtil.getDisplayName(local?.rtcJoinId ?: "", meeting)
    // Nothing tells meeting-info listeners of a change in this build.
    override fun addMeetingInfoListener(listener: MeetingInfo.MeetingInfoListener?) {}
    override fun removeMeetingInfoListener(listener: MeetingInfo.MeetingInfoListener?) {}
    override fun getMeetingKey(): String = meeting.getMeetingKey()
    /**
     * The page size is the participant data's fixed constant.
     */
    override fun getPageSize(): Int = ParticipantData.PAGE_SIZE
    override fun getVideoChatType(): VideoChat.Type = meeting.getVideoChatType()
    override fun getReactionManager(): com.ss.android.vc.meeting.module.reaction.ReactionControl? = meeting.rootControl.getReactionControl()
    override fun isAutoMuteEnabled(): Boolean = meeting.videoChat.videoChatSettings.isMuteOnEntry
    /**
     * Needs both a connected audio channel and an unmuted microphone. With no local participant
     * the microphone counts as muted, so this returns false. For example, audio connected and
     * isMicrophoneMuted false gives true.
     */
    override fun isAudioTransmitting(): Boolean = specificData.isAudioConnected() && !isMicrophoneMuted()
    override fun isCallMeTipsShowing(): Boolean = CallMeUtils.isCallingTipsShowing()
    /**
     * Null until a caller sets a model with setParticipantListModel.
     */
    override fun getParticipantListModel(): ParticipantListModel? = participantListModel
    override fun setParticipantListModel(participantListModel: ParticipantListModel?) {
        this.participantListModel = participantListModel
    }

    /**
     * Lazy because constructing MeetingDataImpl fetches the lobby from the server at once and
     * registers a lobby updater on the user component; neither happens until getMeetingData is
     * first called.
     */
    private val meetingData by lazy { MeetingDataImpl(this) }
    override fun getMeetingData(): MeetingData = meetingData
    // Not kept by the meeting's data in this build.
    override fun getMeetingInfo(): MeetingInfo? = null
    /**
     * Like most getters down to getInterviewId, this returns a fixed null, so callers must handle
     * its absence.
     */
    override fun getHostShareScreenModule(): HostShareScreenModule? = null
    override fun getMeetingComponentHolder(): MeetingComponentHolder? = null
    override fun getSpeakerViewModel(): SpeakerViewModel? = null
    override fun getAudioSettingsModel(): AudioSettingsModel? = null
    override fun getParticipantListViewModel(): ParticipantListViewModel? = null
    override fun getAnnotationViewModel(): AnnotationViewModel? = null
    override fun getReactionController(): ReactionController? = null
    override fun getThumbnailViewModel(isPort: Boolean): ThumbnailViewModel? = null
    override fun getThumbnailPresenter(isPort: Boolean): ThumbnailPresenter? = null
    /**
     * One event repository per meeting; BaseControl and BaseTopBarRouter reach it through
     * getEventRepo.
     */
    private val eventRepo = MeetingEventRepo()
    override fun getEventRepo(): MeetingEventRepo? = eventRepo
    override fun getMeetingStateHolder(): MeetingStateHolder? = null
    override fun getMeetingUiController(): MeetingUiController? = null
    override fun getMuteStateReporter(): MuteStateReporter? = null
    override fun getVideoStatusModel(): VideoStatusModel? = null
    override fun getMeetingPanelModel(): MeetingPanelModel? = null
    override fun getVideoChatUserService(): VideoChatUserService? = null
    override fun getBatteryMonitor(): VcBatteryMonitor? = null
    override fun getSubtitleControlModel(): SubtitleControlModel? = null
    /**
     * Found among the root control's controls by class; null when there is none.
     */
    override fun getSubtitleView(): SubtitleView? = meeting.rootControl.findControl(SubtitleView::class.java)
    override fun getDisplayMode(): DisplayMode? = null
    override fun getMinutesStatusData(): InMeetingData.MinutesStatusData? = null
    override fun getScreenSharedData(): InMeetingData.ScreenSharedData? = null
    override fun getFollowPerformanceModel(): FollowPerformanceModel? = null
    override fun getMeetingStatusInfo(): MeetingStatusInfo? = null
    override fun getMeetingCallbackHolder(): MeetingCallbackHolder? = null
    override fun getMeetingUrl(): String? = null
    override fun getInterviewId(): String? = null
    /** The tenant of the user who is in the meeting on this device. */
    override fun getTenantId(): String? = meeting.userComponent.getUserSession()?.tenant?.tenantId
    override fun getCreatingId(): String? = null
    /** The user waits in the meeting's lobby to be let in. */
    override fun isWaitingRoom(): Boolean = MeetingServer.getLobby(meetingId).any { it.userId == selfId }
    /**
     * isRinging, isFullScreen, isExternal, isAudioOnly and isCrossTenant are fixed at false, and
     * isConnected at true.
     */
    override fun isRinging(): Boolean = false
    override fun isConnected(): Boolean = true
    /**
     * Defaults to true when the root control has no meeting info.
     */
    override fun isMeetingActive(): Boolean = meeting.rootControl.getMeetingInfo()?.isMeetingActive() ?: true
    /**
     * True when the server holds a chat key for this meeting and the self id.
     */
    override fun isEncrypted(): Boolean = MeetingServer.getChatKey(meetingId, selfId) != null
    /**
     * True when the server places the self id in a breakout room of this meeting.
     */
    override fun isInBreakoutRoom(): Boolean = MeetingServer.getBreakoutRoomOf(meetingId, selfId) != null
    override fun isFullScreen(): Boolean = false
    /**
     * Read from the meeting settings; MeetingPanelState.isSubtitleOn asks this.
     */
    override fun isSubtitleEnabled(): Boolean = meetingSettings.isSubtitleEnabled()
    override fun isLobbyEnabled(): Boolean = meeting.videoChat.videoChatSettings.isEnableLobby
    override fun isMinutesEnabled(): Boolean = MeetingServer.getMinutesUrl(meetingId) != null
    override fun isExternal(): Boolean = false
    override fun isAudioOnly(): Boolean = false
    override fun isCrossTenant(): Boolean = false
    /**
     * False when the root control has no FollowViewModel control.
     */
    override fun isFollowing(): Boolean = meeting.rootControl.findControl(FollowViewModel::class.java)?.isFollowing() == true
    /**
     * updateAudioState and setRtcEventListener ignore their arguments.
     */
    override fun updateAudioState(model: AudioStateModel?) {}
    override fun setRtcEventListener(rtcEventListener: RtcEventListener?) {}
    /**
     * Removes the update listener registered in init. This works because updateListener is one
     * stored lambda, so the same instance is passed to add and remove.
     */
    override fun destroy() = meeting.userComponent.removeUpdateListener(updateListener)

    // Nothing in this build fires these listener kinds, so none is kept.
    override fun addActiveSpeakerListener(listener: ActiveSpeakerCalculator.ActiveSpeakerListener?) =
        activeSpeakerCalculator.addSpeakListener(listener)
    /**
     * Active-speaker listeners are added to and removed from the calculator that byteRtc's speaker
     * observer feeds.
     */
    override fun removeActiveSpeakerListener(listener: ActiveSpeakerCalculator.ActiveSpeakerListener?) =
        activeSpeakerCalculator.removeSpeakListener(listener)
    override fun addParticipantListListener(listener: ParticipantListModel.ParticipantListListener?) {}
    override fun removeParticipantListListener(listener: ParticipantListModel.ParticipantListListener?) {}
    override fun addMeetingStatusCallback(callback: MeetingSpecificData.MeetingStatusCallback?) {}
    override fun removeMeetingStatusCallback(callback: MeetingSpecificData.MeetingStatusCallback?) {}
    override fun addMeetingSessionObserver(observer: MeetingSessionObserver?) {}
    override fun removeMeetingSessionObserver(observer: MeetingSessionObserver?) {}
    override fun addMeetingStateListener(participantStateListener: MeetingInfo.MeetingStateListener?) {}
    override fun removeMeetingStateListener(participantStateListener: MeetingInfo.MeetingStateListener?) {}
    override fun addParticipantStateListener(participantStateListener: ParticipantData.ParticipantStateListener?) {}
    override fun removeParticipantStateListener(participantStateListener: ParticipantData.ParticipantStateListener?) {}
    override fun addMeetingLifecycleListener(meetingLifecycleListener: MeetingLifecycleListener?) {}
    override fun removeMeetingLifecycleListener(meetingLifecycleListener: MeetingLifecycleListener?) {}
    override fun addMeetingCallbackListener(listener: MeetingCallbackDispatcher.MeetingCallbackListener?) {}
    override fun removeMeetingCallbackListener(listener: MeetingCallbackDispatcher.MeetingCallbackListener?) {}
    /**
     * A null listener is ignored; any other listener is registered on the participant data.
     */
    override fun addParticipantListener(listener: meetinginfo.MeetingInfo2.ParticipantListener?) {
        listener?.let { participantData.registerListener(it) }
    }
    /**
     * Null is ignored, as in addParticipantListener.
     */
    override fun removeParticipantListener(listener: meetinginfo.MeetingInfo2.ParticipantListener?) {
        listener?.let { participantData.unregisterListener(it) }
    }
    /**
     * Returns this service, which implements MvpTempModel itself.
     */
    override fun getMvpTempModel(): MvpTempModel = this
    /**
     * False whenever getTranscribeStatus is null.
     */
    override fun isTranscribing(): Boolean = getTranscribeStatus() == InMeetingData.TranscribeStatusData.Status.TRANSCRIBING

    // The meeting listeners: each in-meeting listener is told the meeting, with its shared
    // document, as it is when added and after each update the server pushes.
    private val meetingListeners = java.util.concurrent.CopyOnWriteArraySet<MeetingEventDispatcher.MeetingListener>()
    /**
     * A handler on the main looper, so listeners are told on the main thread whichever thread runs
     * the user component's update.
     */
    private val mainHandler = android.os.Handler(android.os.Looper.getMainLooper())

    /**
     * Posts instead of notifying at once, so notification runs later on the main thread. It is
     * kept as a field so destroy can remove this exact instance.
     */
    private val updateListener: () -> Unit = { mainHandler.post { notifyInMeetingInfo() } }

    /**
     * Must come after meetingListeners, mainHandler and updateListener. Kotlin runs initializers
     * in declaration order, so an earlier init would register a lambda that is not yet set.
     */
    init {
        meeting.userComponent.addUpdateListener(updateListener)
    }

    /**
     * The set's add returns false for a duplicate, so a listener added twice gets the current info
     * only once. Only FollowInMeetingListener instances are told at once; others are just stored.
     */
    override fun addMeetingListener(listener: MeetingEventDispatcher.MeetingListener?) {
        if (listener != null && meetingListeners.add(listener)) {
            (listener as? FollowInMeetingListener)?.onInMeetingInfoUpdate(inMeetingInfo())
        }
    }

    /**
     * A null or unknown listener leaves the set unchanged.
     */
    override fun removeMeetingListener(listener: MeetingEventDispatcher.MeetingListener?) {
        meetingListeners.remove(listener)
    }

    /**
     * A new snapshot on each call: current participants, the recording flag and the server's
     * follow info for this meeting.
     */
    private fun inMeetingInfo() = VideoChatInMeetingInfo(participants, isRecording(), MeetingServer.getFollowInfo(meetingId))

    /**
     * Builds one snapshot and hands that same object to every follow listener; the copy-on-write
     * set lets listeners be added or removed from other threads while this iterates.
     */
    private fun notifyInMeetingInfo() {
        val info = inMeetingInfo()
        meetingListeners.filterIsInstance<FollowInMeetingListener>().forEach { it.onInMeetingInfoUpdate(info) }
    }
}
