/*
 * Lets a bottom bar reach the meeting through one presenter that answers its queries and carries
 * out its commands by forwarding them to three collaborators and to the inherited meeting service.
 * Commands that open panels or change local UI state go to the control, which is never null.
 * Rendering updates go to the view control, and media or permission changes go to the router; both
 * may be null, and calls to them are skipped when they are absent. Reads of participants, lobby,
 * panel state and settings come from the meeting service and fall back to zero, false, an empty
 * collection or a fixed default whenever any link of the chain is null. Several one-line members
 * near the end call other methods of this class, so changing the target changes them too.
 */
package com.ss.android.vc.meeting.module.bottombar

import ai.AiUsage
import android.app.Activity
import android.content.Context
import android.view.View
import callback.ValueCallback
import com.ss.android.vc.entity.AdminSettings
import com.ss.android.vc.entity.Participant
import com.ss.android.vc.entity.ParticipantMeetingRole
import com.ss.android.vc.entity.ParticipantRole
import com.ss.android.vc.entity.VideoChat
import com.ss.android.vc.entity.VideoChatSIPSetting
import com.ss.android.vc.meeting.framework.manager.MeetingUtil
import com.ss.android.vc.meeting.framework.meeting.ByteRtc
import com.ss.android.vc.meeting.framework.meeting.DisplayMode
import com.ss.android.vc.meeting.model.LobbyData
import com.ss.android.vc.meeting.module.callme.CallMeUtils
import com.ss.android.vc.meeting.module.lobby.pb.VCLobbyParticipant
import com.ss.android.vc.meeting.module.mvp.BaseTopBarRouter
import com.ss.android.vc.meeting.module.mvptemp.MeetingPanelState
import com.ss.android.vc.meeting.module.preview.PreviewUtils
import com.ss.android.vc.meeting.utils.BluetoothPermissionUtils
import com.ss.android.vc.meeting.utils.CreatorUtils
import com.ss.android.vc.meeting.utils.ParticipantUtil
import com.ss.android.vc.module.inmeeting.controlpanel.repo.PanelRepo
import com.ss.vc.base.platform.impl.Logger
import guide.GuideHelper
import meeting.MeetingSession
import meetingmodel.MeetingChangeNotifier
import meetingmodel.MeetingInfo
import meetingmodel.MeetingSpecificData
import meetingmodel.MeetingStateUtils
import meetingmodel.ParticipantData
import panel.PanelAudioState
import request.RequestCallback
import selectiondialog.SelectionDialog
import settings.FeatureGate
import summary.SummaryService
import java.util.concurrent.ConcurrentHashMap

/**
 * The type parameters tie the presenter to one control, view control and router family. The
 * control is required, but the view control and router are nullable, so every call through them
 * uses a safe call: a missing one becomes a no-op, or a null or default result.
 */
abstract class AbstractBottomBarPresenter<ControlT : BottomBarControl, ViewControlT : BottomBarViewControl, RouterT : BottomBarRouter>(
    control: ControlT,
    viewControl: ViewControlT?,
    router: RouterT?
) : BaseTopBarRouter<ControlT, ViewControlT, RouterT>(control, viewControl, router), BottomBarContract.Controller,
    FunctionBarContract.Controller, BottomBarViewActions.Dependency {

    override fun setHandled(handled: Boolean) {
        control.setHandled(handled)
    }

    override fun showParticipantTip(anchorView: View?) {
        control.showParticipantTip(anchorView)
    }

    override fun getParticipantList(): List<Participant> {
        return getParticipants()
    }

    /**
     * Answers false when meeting data or lobby data is missing, so a caller cannot tell an
     * unloaded lobby from a participant who is not waiting.
     */
    override fun isLobbyParticipant(participantId: String): Boolean {
        return meetingService.getMeetingData()?.getLobbyData()?.isLobbyParticipant(participantId) ?: false
    }

    override fun showSettingsPanel(activity: Activity?, isLandscape: Boolean) {
        control.showSettingsPanel(activity, isLandscape)
    }

    /**
     * The participant data supplies this count directly, while getJoinedCount and getAttendeeCount
     * take the size of a returned list; each gives 0 when any link of the chain is null.
     */
    override fun getParticipantCount(): Int {
        return meetingService.getMeetingData()?.getParticipantData()?.getParticipantCount() ?: 0
    }

    override fun getJoinedCount(): Int {
        return meetingService.getMeetingData()?.getParticipantData()?.getJoinedParticipants()?.size ?: 0
    }

    override fun getAiUsage(): AiUsage? {
        return router?.getAiUsage()
    }

    override fun showMeetingSettings() {
        viewControl?.showMeetingSettingsDialog()
    }

    override fun showLabsDialog(activity: Activity?): Boolean? {
        return viewControl?.showLabsDialog(activity)
    }

    override fun setBottomBarVisible(isLocalOpen: Boolean) {
        viewControl?.setBottomBarVisible(isLocalOpen)
    }

    /**
     * Returns null, not false, when no meeting-specific data is available, so callers must treat
     * null as unknown; isMicMutedByHost follows the same rule.
     */
    override fun isCameraMutedByHost(): Boolean? {
        return meetingService?.getMeetingSpecificData()?.isCameraMutedByHost()
    }

    /**
     * The gate is consulted on every call, and shouldSwapSummary requires both this gate and
     * isSummaryOn to be true.
     */
    override fun isSummarySwapEnabled(): Boolean {
        return FeatureGate.isEnabled("byteview.vc.subtitle.ai_summary.swap_with_participantlist")
    }

    override fun refreshMoreButton() {
        viewControl?.refreshMoreMenu()
    }

    override fun showVideoSettings(activity: Activity?, isLandscape: Boolean) {
        control.showVideoSettings(activity, isLandscape)
    }

    override fun getRole(): ParticipantRole? {
        return meetingService.getMeetingSession()?.getRole()
    }

    /**
     * Binds the view to the self stream id that ParticipantUtil derives from the meeting service;
     * bindPanelView is an alias of this, and unbindRenderView releases a view through the RTC
     * engine rather than the stream manager.
     */
    override fun bindSelfRenderView(view: View) {
        meetingService?.getStreamManager()?.bindRenderView(view, ParticipantUtil.getSelfStreamId(meetingService))
    }

    override fun showMoreActions() {
        control.showMoreActions()
    }

    override fun isRemoteControlOn(): Boolean {
        return meetingService.getPanelState()?.isRemoteControlOn() ?: false
    }

    override fun isCallMeSupported(): Boolean {
        return CallMeUtils.isCallMeSupported(meetingService.getMeetingSession())
    }

    override fun setLandBottomSheet(isLandBottomSheet: Boolean) {
        viewControl?.setLandBottomSheet(isLandBottomSheet)
    }

    override fun showInterpretation() {
        control.showInterpretation()
    }

    override fun isRecordingOn(): Boolean {
        return meetingService.getPanelState()?.isRecordingOn() ?: false
    }

    override fun showParticipantManage(index: Int) {
        viewControl?.showParticipantManageDialog(index)
    }

    /**
     * Maps a checkbox state to one of two router commands: checked allows participants to unmute
     * and unchecked disallows it. Without a router the change is dropped.
     */
    override fun setAllowUnmute(isChecked: Boolean) {
        if (isChecked) {
            router?.allowUnmute()
        } else {
            router?.disallowUnmute()
        }
    }

    override fun setViewVisible(canShow: Boolean) {
        viewControl?.setViewVisible(canShow)
    }

    /**
     * Gives false until the video chat and its settings are present, so the UI treats unmuting as
     * not allowed while settings are missing.
     */
    override fun isAllowParticipantUnmute(): Boolean {
        return meetingService.getVideoChat()?.videoChatSettings?.allowPartiUnMute ?: false
    }

    override fun showRosterPanel() {
        control.showRosterPanel()
    }

    /**
     * Returns an empty string rather than null when meeting data or meeting info is missing.
     */
    override fun getCurrentMeetingId(): String {
        return meetingService.getMeetingData()?.getMeetingInfo()?.getMeetingId() ?: ""
    }

    /**
     * Falls back to 350 when the video chat or its settings are missing; otherwise it uses the
     * value carried in the video chat settings.
     */
    override fun getMaxSoftRtcNormalMode(): Int {
        return meetingService.getVideoChat()?.videoChatSettings?.maxSoftRtcNormalMode ?: 350
    }

    override fun setMicMuted(isMuted: Boolean) {
        viewControl?.updateMicMuted(isMuted)
    }

    override fun refreshMicButton() {
        viewControl?.refreshMicButton()
    }

    override fun showReactions() {
        control.showReactions()
    }

    override fun isCallMeActive(): Boolean {
        return CallMeUtils.isCallMeActive(meetingService.getMeetingSession())
    }

    override fun setCameraMuted(isMuted: Boolean) {
        viewControl?.setVideoIcon(isMuted)
    }

    /**
     * If meeting data or its admin settings loader is missing, load is never called and the
     * callback is never invoked, so a caller waiting on it gets no answer.
     */
    override fun loadAdminSettings(callback: RequestCallback<AdminSettings>) {
        meetingService.getMeetingData()?.getAdminSettingsLoader()?.load(callback)
    }

    override fun isGridLayout(): Boolean {
        return control.isGridLayout()
    }

    override fun isSecondaryCamera(): Boolean {
        return control.isSecondaryCamera()
    }

    override fun isBreakoutRoomOpen(): Boolean {
        return MeetingStateUtils.isBreakoutRoomOpen(meetingService)
    }

    override fun refreshParticipants() {
        // Refreshes with the inherited meetingId, not getCurrentMeetingId().
        meetingService.getMeetingData()?.getParticipantData()?.refresh(meetingId)
    }

    override fun showInviteDialog(activity: Activity?) {
        control.showInviteDialog(activity)
    }

    /**
     * In the fallback case a new empty ArrayList is created on each call, so that list is not
     * connected to any meeting state.
     */
    override fun getParticipants(): List<Participant> {
        return meetingService.getMeetingData()?.getParticipantData()?.getParticipants() ?: ArrayList()
    }

    /**
     * Comparing with == true makes a null service and a null result both count as not rehearsing.
     */
    override fun isRehearsing(): Boolean {
        return meetingService?.isRehearsing() == true
    }

    override fun setAutoMute(autoMute: Boolean) {
        control.setAutoMute(autoMute)
    }

    override fun updateBottomBarState(msg: BottomBarState) {
        viewControl?.updateUnreadCount(msg)
    }

    override fun checkCanShare(callback: ValueCallback<Boolean>) {
        control.checkCanShare(callback)
    }

    /**
     * The runnable goes to the control, which decides whether and when it runs; nothing here runs
     * it directly.
     */
    override fun startShareWithCheck(context: Context?, startShare: Runnable) {
        control.startShareWithCheck(context, startShare)
    }

    /**
     * Without a view control the task is dropped and never runs.
     */
    override fun postOnView(task: Runnable?) {
        viewControl?.postTask(task)
    }

    override fun showShareDialog(activity: Activity?) {
        control.showShareDialog(activity)
    }

    override fun getPanelState(): MeetingPanelState? {
        return meetingService.getPanelState()
    }

    override fun getMeetNumber(): String {
        return meetingService.getVideoChat().meetNumber
    }

    override fun getUserNameSafely(): String? {
        return meetingService?.getUserName()
    }

    override fun showPermissionDialog(activity: Activity?) {
        control.showPermissionDialog(activity)
    }

    /**
     * Pushes the meeting's audio mode into the view and uses 1 when no meeting-specific data
     * exists; getAudioMode further down reads the same value with a fallback of 0.
     */
    override fun setAudioModeFromMeeting() {
        viewControl?.updateAudioMode(getMeetingSpecificData()?.getAudioMode() ?: 1)
    }

    override fun getAttendeeCount(): Int {
        return meetingService.getMeetingData()?.getParticipantData()?.getAttendees()?.size ?: 0
    }

    /**
     * Lobby listeners are added to and removed from whatever lobby data exists at call time. If
     * meeting data is missing, both calls do nothing, so a listener added to one lobby object is
     * only removed if the same object is still reachable.
     */
    override fun addLobbyListener(listener: LobbyData.LobbyListener) {
        meetingService.getMeetingData()?.getLobbyData()?.addListener(listener)
    }

    override fun clearLobby() {
        control?.clearLobby()
    }

    override fun getSpeakers(): List<Participant> {
        return meetingService.getMeetingData()?.getParticipantData()?.getSpeakers() ?: ArrayList()
    }

    override fun refreshRecordButton() {
        viewControl?.refreshRecordStatus()
    }

    override fun showRecording() {
        control.showRecording()
    }

    override fun isOverlayShowing(): Boolean {
        return meetingService.getPanelState()?.isOverlayShowing() ?: false
    }

    override fun showSelectionDialog(activity: Activity?, listener: SelectionDialog.Listener) {
        viewControl?.showSelectionDialog(activity, listener)
    }

    override fun showStatusReactionHandsUp(show: Boolean, content: String?, hasReactionHandUpNotify: Boolean) {
        viewControl?.showStatusReactionHandsUp(show, content, hasReactionHandUpNotify)
    }

    override fun removeLobbyListener(listener: LobbyData.LobbyListener) {
        meetingService.getMeetingData()?.getLobbyData()?.removeListener(listener)
    }

    override fun showSubtitles() {
        control.showSubtitles()
    }

    override fun isLocalMuted(): Boolean {
        return meetingService.getAudioState()?.isLocalMuted() ?: false
    }

    /**
     * A missing self participant and a null flag both count as not host, because the comparison is
     * with == true.
     */
    override fun isSelfHostOrCoHost(): Boolean {
        return meetingService.getMeetingData()?.getParticipantData()?.getSelf()?.isHostOrCoHost == true
    }

    override fun setSpeakerMuted(isMute: Boolean) {
        viewControl?.setSpeakerMuted(isMute)
    }

    override fun getTabIndex(): Int {
        return meetingService.getMeetingData()?.getParticipantData()?.getTabIndex() ?: 0
    }

    /**
     * Defaults to true: chat counts as enabled while the attendee permission is unknown, and only
     * an explicit false disables it.
     */
    override fun isChatEnabled(): Boolean {
        return meetingService.getVideoChat()?.videoChatSettings?.attendeePermission?.allowSendMessage
            ?: true
    }

    override fun getUserName(): String? {
        return meetingService.getUserName()
    }

    override fun getSipSetting(): VideoChatSIPSetting {
        return meetingService.getVideoChat().videoChatSettings.sipSetting
    }

    override fun getDurationMillis(): Long {
        return meetingService.getMeetingData()?.getParticipantData()?.getDurationMillis() ?: 0L
    }

    /**
     * Only the threshold from participant data decides the result. The video chat participant
     * count and the share-notice threshold (default 80) are read only for the log line.
     * Participants are filtered to those in the meeting before counting, and the comparison is
     * inclusive: with the fallback threshold of 80, 80 in-meeting participants give true and 79
     * give false.
     */
    override fun isLargeMeeting(): Boolean {
        val tag = getTAG()
        val videoChat = meetingService.getVideoChat()
        val participantsSize = videoChat?.participants?.size ?: 0
        val noticeThreshold =
            meetingService.getUserComponentContext().getVideoChatConfig().value()?.getLargeMeetingShareNoticeThreshold()
                ?: 80
        Logger.i(
            tag, "[isLargeMeeting]",
            "participants size: " + participantsSize + ", largeMeetingShareNoticeThreshold: " + noticeThreshold
        )
        val threshold = meetingService.getParticipantData()?.getLargeMeetingThreshold() ?: 80
        return ParticipantUtil.filterInMeeting(meetingService.getParticipants()).size >= threshold
    }

    override fun isReactionPanelShowing(): Boolean {
        return control.isReactionPanelShowing()
    }

    override fun refreshShareButton() {
        viewControl?.refreshShareButton()
    }

    override fun runAfterCheck(task: Runnable) {
        control.runAfterCheck(task)
    }

    override fun showOrientationGuide(activity: Activity?, isLandscape: Boolean) {
        control.showOrientationGuide(activity, isLandscape)
    }

    override fun resetLobbyState() {
        meetingService.getMeetingData()?.getLobbyData()?.reset()
    }

    override fun getLobbyWaitingCount(): Int {
        return meetingService.getMeetingData()?.getLobbyData()?.getLobbyWaitingCount() ?: 0
    }

    override fun isAudioConnected(): Boolean {
        return meetingService.getAudioState()?.isAudioConnected() ?: false
    }

    /**
     * Rebuilds the whole unread state from the router's three counters, passed in the order chat,
     * participant, other, with 0 for each when there is no router. For example, router counts 3, 1
     * and 0 produce BottomBarState(3, 1, 0).
     */
    override fun syncBottomBarState() {
        viewControl?.updateUnreadCount(
            BottomBarState(
                router?.getChatUnreadCount() ?: 0,
                router?.getParticipantUnreadCount() ?: 0,
                router?.getOtherUnreadCount() ?: 0
            )
        )
    }

    /**
     * Looks up the summary service by its key in the session's service container. The nullable
     * cast yields null when any link is missing, but it throws if the container holds an object of
     * another type under that key.
     */
    override fun getSummaryService(): SummaryService? {
        return meetingService?.getMeetingSession()?.getServiceContainer()
            ?.getService(SummaryService.key()) as SummaryService?
    }

    override fun isTranscriptionOn(): Boolean {
        return control.isTranscriptionOn()
    }

    override fun setAudioPretested(audioPretested: Boolean) {
        control.setAudioPretested(audioPretested)
    }

    /**
     * Every check must pass, and they short-circuit left to right. A null activity or a disabled
     * Bluetooth check returns false before any permission is queried, and lacking any one of the
     * four permissions also gives false.
     */
    override fun hasBluetoothPermissions(activity: Activity?): Boolean {
        return activity != null && PreviewUtils.isBluetoothCheckEnabled()
            && BluetoothPermissionUtils.hasConnectPermission(activity) && BluetoothPermissionUtils.hasScanPermission(activity)
            && BluetoothPermissionUtils.hasAdvertisePermission(activity) && BluetoothPermissionUtils.hasBluetoothPermission(activity)
    }

    override fun getViewerCount(): Int {
        return meetingService.getMeetingData()?.getParticipantData()?.getViewerCount() ?: 0
    }

    override fun isSummaryOn(): Boolean {
        return control.isSummaryOn()
    }

    override fun getMeetingInfo(): MeetingInfo? {
        return meetingService.getMeetingInfo()
    }

    /**
     * Hands this presenter to the view control, so the view's later queries and commands come back
     * through the methods of this class.
     */
    override fun bindViewDependency() {
        viewControl?.bindViewDependency(this)
    }

    /**
     * Registration is skipped when meeting data is missing; pair each register with
     * unregisterParticipantListener on the same participant data.
     */
    override fun registerParticipantListener(listener: ParticipantData.ParticipantListener) {
        meetingService.getMeetingData()?.getParticipantData()?.registerListener(listener)
    }

    override fun isSpotlightOn(): Boolean {
        return meetingService.getPanelState()?.isSpotlightOn() ?: false
    }

    /**
     * Passes the map to the participant data unchanged; nothing happens when meeting data is not
     * loaded.
     */
    override fun updateParticipants(participants: Map<String, Participant>) {
        val participantData = meetingService.getMeetingData()?.getParticipantData()
        participantData?.updateParticipants(participants)
    }

    override fun refreshCameraButton() {
        viewControl?.refreshCameraButton()
    }

    override fun getMeetingSession(): MeetingSession {
        return meetingService.getMeetingSession()
    }

    override fun showAudioMuteTip() {
        control.showAudioMuteTip()
    }

    override fun applyEffect(
        resPath: String?, resId: String?, panel: String?, category: String?, tagNums: Int, params: IntArray?,
        tags: Array<String>?, effectType: Int, contextId: String?
    ) {
        meetingService.getByteRtc()?.applyEffect(resPath, resId, panel, category, tagNums, params, tags, effectType, contextId)
    }

    override fun getMeetingKey(): String? {
        return meetingService.getMeetingKey()
    }

    /**
     * Meeting info listeners have two routes. This one and removeMeetingInfoListener go through
     * the meeting service, while addInfoListener and removeInfoListener go directly to the
     * MeetingInfo object. Remove a listener through the same route that added it.
     */
    override fun addMeetingInfoListener(listener: MeetingInfo.MeetingInfoListener) {
        meetingService.addMeetingInfoListener(listener)
    }

    /**
     * Sets only the first counter and resets the other two to 0. For example, a count of 5 yields
     * BottomBarState(5, 0, 0), which replaces any participant or other unread count shown before;
     * syncBottomBarState keeps all three.
     */
    override fun updateUnreadCount(count: Int) {
        viewControl?.updateUnreadCount(BottomBarState(count, 0, 0))
    }

    override fun onLandscapeChanged(isLandscape: Boolean) {
        control.onLandscapeChanged(isLandscape)
    }

    override fun reportAiUsage(aiUsage: AiUsage?) {
        viewControl?.updateAiUsage(aiUsage)
    }

    override fun isMeetingOpenInterpretation(): Boolean? {
        return meetingService.getVideoChat()?.videoChatSettings?.isMeetingOpenInterpretation
    }

    override fun cancelEffect(panel: String?) {
        meetingService.getByteRtc()?.cancelEffect(panel)
    }

    override fun isControlEnabled(): Boolean {
        return control.isControlEnabled()
    }

    override fun onOrientationChanged(isLandscape: Boolean) {
        control.onOrientationChanged(isLandscape)
    }

    override fun showTranscription() {
        control.showTranscription()
    }

    override fun createRenderView(useSurface: Boolean): View? {
        return meetingService.getByteRtc()?.createRenderView(useSurface)
    }

    override fun isLiveMeeting(): Boolean {
        return meetingService.getMeetingSpecificData()?.isLiveMeeting() ?: false
    }

    override fun addMeetingChangeListener(listener: MeetingChangeNotifier.Listener) {
        meetingService.getMeetingData()?.getMeetingInfo()?.getChangeNotifier()?.addListener(listener)
    }

    override fun getVideoResolution(): Pair<Int, Int> {
        return control.getVideoResolution()
    }

    override fun isShareEnabled(): Boolean {
        return control.isShareEnabled()
    }

    /**
     * Defaults to VC_FROM_USER when the service has no source, so callers never receive null.
     */
    override fun getMeetingSource(): VideoChat.MeetingSource {
        return meetingService.getMeetingSource() ?: VideoChat.MeetingSource.VC_FROM_USER
    }

    override fun getAudioMode(): Int {
        return meetingService.getMeetingSpecificData()?.getAudioMode() ?: 0
    }

    override fun isCameraOff(): Boolean {
        return MeetingUtil.isCameraOff(meetingService.getVideoChat())
    }

    override fun enableBackgroundBlur(enabled: Boolean) {
        meetingService.getByteRtc()?.enableBackgroundBlur(enabled)
    }

    /**
     * Paging arguments pass through unchanged. When participant data is missing, an empty list is
     * returned, which callers cannot tell apart from an empty page.
     */
    override fun loadParticipants(needLoadNewPage: Boolean, currentSize: Int, isWebinar: Boolean): List<Participant> {
        return meetingService.getMeetingData()?.getParticipantData()
            ?.loadParticipants(needLoadNewPage, currentSize, isWebinar) ?: ArrayList()
    }

    override fun getPageSize(): Int? {
        return meetingService.getPageSize()
    }

    override fun isInBreakoutRoom(): Boolean {
        return MeetingStateUtils.isInBreakoutRoom(meetingService)
    }

    override fun isWebinarAttendee(): Boolean {
        return control.isWebinarAttendee()
    }

    override fun getMeetingType(): VideoChat.Type? {
        return meetingService.getMeetingData()?.getMeetingInfo()?.getMeetingType()
    }

    override fun isParticipantPanelOpen(): Boolean {
        return control.isParticipantPanelOpen()
    }

    override fun dismissPopups() {
        viewControl?.dismissPopups()
    }

    override fun clearEffects() {
        control.clearEffects()
    }

    override fun getPassword(): String? {
        return meetingService.getPassword()
    }

    /**
     * Each subclass supplies the log tag; isLargeMeeting uses it for its log line.
     */
    abstract override fun getTAG(): String?

    override fun getVideoChat(): VideoChat? {
        return meetingService.getVideoChat()
    }

    /**
     * Both conditions must hold: the meeting must come from an interview and the role must be
     * INTERVIEWEE. Either alone gives false.
     */
    override fun isInterviewee(): Boolean {
        return meetingService.getMeetingSource() == VideoChat.MeetingSource.VC_FROM_INTERVIEW
            && meetingService.getParticipantRole() == ParticipantRole.INTERVIEWEE
    }

    override fun isCallMeRinging(): Boolean {
        return CallMeUtils.isCallMeRinging(meetingService.getMeetingSession())
    }

    override fun isMeetingOwner(): Boolean {
        return meetingService.isMeetingOwner()
    }

    override fun removeMeetingInfoListener(listener: MeetingInfo.MeetingInfoListener) {
        meetingService.removeMeetingInfoListener(listener)
    }

    override fun getMaxRows(): Int {
        return meetingService.getMeetingData()?.getParticipantData()?.getMaxRows() ?: 0
    }

    override fun getLobbyUnreadCount(): Int {
        return meetingService.getMeetingData()?.getLobbyData()?.getLobbyUnreadCount() ?: 0
    }

    override fun getRaisedHands(): List<Participant> {
        return meetingService.getMeetingData()?.getParticipantData()?.getRaisedHands() ?: ArrayList()
    }

    override fun updateReservation(reservedFor: String, isReserving: Boolean) {
        viewControl?.checkReservation(reservedFor, isReserving)
    }

    override fun getLobbyData(): LobbyData? {
        return meetingService.getMeetingData().getLobbyData()
    }

    override fun removeMeetingChangeListener(listener: MeetingChangeNotifier.Listener) {
        meetingService.getMeetingData()?.getMeetingInfo()?.getChangeNotifier()?.removeListener(listener)
    }

    override fun isLiveOn(): Boolean {
        return meetingService.getPanelState()?.isLiveOn() ?: false
    }

    override fun updateToken(tokenStr: String) {
        meetingService.getByteRtc()?.updateToken(tokenStr)
    }

    override fun refreshHandsUpButton() {
        viewControl?.refreshHandsUpButton()
    }

    override fun removeInfoListener(listener: MeetingInfo.MeetingInfoListener) {
        meetingService.getMeetingData()?.getMeetingInfo()?.removeInfoListener(listener)
    }

    override fun getLobbyParticipants(): List<VCLobbyParticipant> {
        return meetingService.getMeetingData()?.getLobbyData()?.getLobbyParticipants() ?: ArrayList()
    }

    override fun refreshEffects() {
        control.refreshEffects()
    }

    override fun getStartTime(): Long {
        return meetingService.getMeetingData()?.getParticipantData()?.getStartTime() ?: 0L
    }

    // True when no host or co-host is in the meeting; otherwise reflects the first host's camera state.
    override fun isHostCameraMuted(): Boolean {
        // Joined participants are scanned in list order, and the first host or co-host decides. A
        // null settings object or null flag counts as not muted, so that host yields false.
        for (participant in meetingService.getParticipantData().getJoinedParticipants()) {
            if (participant.isHostOrCoHost) {
                return participant.participantSettings?.isCameraMuted == true
            }
        }
        return true
    }

    override fun getPanelRepo(): PanelRepo? {
        return control.getPanelRepo()
    }

    override fun setNumber(num: Long) {
        viewControl?.setNumber(num)
    }

    override fun setParticipantPanelVisible(show: Boolean) {
        router?.setParticipantPanelVisible(show)
    }

    override fun getAttendees(): List<Participant> {
        return meetingService.getMeetingData()?.getParticipantData()?.getAttendees() ?: ArrayList()
    }

    override fun isMoreMenuShowing(): Boolean {
        return control.isMoreMenuShowing()
    }

    /**
     * CreatorUtils judges validity from getCreatingId; isDocEnabled returns this same result.
     */
    override fun isCreatingIdValid(): Boolean {
        return CreatorUtils.isValid(getCreatingId())
    }

    override fun getSelf(): Participant? {
        return meetingService.getMeetingData()?.getParticipantData()?.getSelf()
    }

    override fun refreshLayoutButton() {
        viewControl?.refreshLayoutButton()
    }

    /**
     * Treats the mic as on when there is no RTC engine or it returns null.
     */
    override fun isMicOn(): Boolean {
        return meetingService.getByteRtc()?.isMicOn() ?: true
    }

    override fun refresh() {
        control.refresh()
    }

    override fun getParticipantData(): ParticipantData? {
        return meetingService.getParticipantData()
    }

    override fun isPushToTalk(): Boolean {
        return control.isPushToTalk()
    }

    override fun isSelfHost(): Boolean {
        return control.isSelfHost()
    }

    override fun canStartShare(): Boolean {
        return control.canStartShare()
    }

    override fun getGuideHelper(): GuideHelper? {
        return viewControl?.getGuideHelper()
    }

    /**
     * Always passes true as the control's third argument; callers of this method cannot choose a
     * different value.
     */
    override fun showEffectsPanel(activity: Activity?, isLandscape: Boolean) {
        control.showEffectsPanel(activity, isLandscape, true)
    }

    override fun showSipDialog(activity: Activity?) {
        viewControl?.showSipDialog(activity)
    }

    override fun showFullscreenLayout(activity: Activity?, isLandscape: Boolean) {
        control.showFullscreenLayout(activity, isLandscape)
    }

    override fun showHostDisallowRecord() {
        viewControl?.showHostDisallowRecord()
    }

    override fun onDisplayModeChange(src: DisplayMode?, dst: DisplayMode?) {
        viewControl?.onDisplayModeChange(src, dst)
    }

    override fun onOpenInterpretationChanged(isOpen: Boolean) {
        viewControl?.onOpenInterpretationChanged(isOpen)
    }

    override fun onOwnerJoinedMeetingChanged() {
        viewControl?.onOwnerJoinedMeetingChanged()
    }

    /**
     * The source, destination and event values go to the view control's dismissDialogOnChange
     * unchanged.
     */
    override fun onTransform(src: Int, dst: Int, event: Int) {
        viewControl?.dismissDialogOnChange(src, dst, event)
    }

    override fun isPinned(): Boolean {
        return meetingService.getPanelState()?.isPinned() ?: false
    }

    override fun getMeetingSpecificData(): MeetingSpecificData {
        return meetingService.getMeetingSpecificData()
    }

    override fun getByteRtc(): ByteRtc? {
        return meetingService.getByteRtc()
    }

    override fun refreshSubtitleButton() {
        viewControl?.refreshSubtitleButton()
    }

    override fun getLobbyQueue(): List<VCLobbyParticipant> {
        return meetingService.getMeetingData()?.getLobbyData()?.getLobbyQueue() ?: ArrayList()
    }

    override fun isSubtitleShowing(): Boolean {
        return control.isSubtitleShowing()
    }

    override fun isAutoMuteEnabled(): Boolean {
        return meetingService.isAutoMuteEnabled()
    }

    override fun addInfoListener(listener: MeetingInfo.MeetingInfoListener) {
        meetingService.getMeetingData()?.getMeetingInfo()?.addInfoListener(listener)
    }

    override fun navigateBack() {
        router?.navigateBack()
    }

    override fun isSubtitleOn(): Boolean {
        return meetingService.getPanelState()?.isSubtitleOn() ?: false
    }

    override fun setHandsUp(isHandsUp: Boolean) {
        viewControl?.setHandsUp(isHandsUp)
    }

    override fun isCaptionOn(): Boolean {
        return meetingService.getMeetingData()?.getParticipantData()?.isCaptionOn() ?: false
    }

    override fun isAudioTransmitting(): Boolean {
        return meetingService?.isAudioTransmitting() == true
    }

    /**
     * When participant data is missing, the fallback is a new empty ConcurrentHashMap.
     */
    override fun getParticipantMap(): Map<String, Participant> {
        return meetingService.getMeetingData()?.getParticipantData()?.getParticipantMap() ?: ConcurrentHashMap()
    }

    override fun unregisterParticipantListener(listener: ParticipantData.ParticipantListener) {
        meetingService.getMeetingData()?.getParticipantData()?.unregisterListener(listener)
    }

    override fun setReactionCountFormat(reactionCountFormatStr: String) {
        viewControl?.setReactionCountFormat(reactionCountFormatStr)
    }

    override fun refreshReactionButton() {
        viewControl?.refreshReactionButton()
    }

    override fun showLanguageDialog(activity: Activity?) {
        viewControl?.showLanguageDialog(activity)
    }

    override fun setBackgroundImage(name: String?) {
        meetingService.getByteRtc()?.setBackgroundImage(name)
    }

    override fun isMinimized(): Boolean {
        return control.isMinimized()
    }

    override fun showTabAt(activity: Activity?, index: Int) {
        control.showTabAt(activity, index)
    }

    override fun isSharing(): Boolean {
        return meetingService.getPanelState()?.isSharing() ?: false
    }

    override fun showScreenShareLayout(activity: Activity?, isLandscape: Boolean) {
        control.showScreenShareLayout(activity, isLandscape)
    }

    override fun stopPreview() {
        meetingService.getByteRtc()?.stopPreview()
    }

    /**
     * Builds an audio state with its first two fields null and the join id and mic flags in the
     * rest, then gives it to the panel repository from the control. Nothing happens if the control
     * returns no repository.
     */
    override fun updateRtcAudio(rtcJoinId: String?, micEnable: Boolean, micMute: Boolean) {
        getPanelRepo()?.updateAudioState(PanelAudioState(null, null, rtcJoinId, micEnable, micMute))
    }

    override fun setNotifyBadge(hasNotify: Boolean) {
        viewControl?.setHasNotify(hasNotify)
    }

    override fun getOnlineParticipants(): List<Participant> {
        return meetingService.getMeetingData()?.getParticipantData()?.getOnlineParticipants() ?: ArrayList()
    }

    override fun isBottomBarExpanded(): Boolean {
        return control.isBottomBarExpanded()
    }

    override fun isMicMutedByHost(): Boolean? {
        return meetingService?.getMeetingSpecificData()?.isMicMutedByHost()
    }

    override fun updateSharing(isSharing: Boolean) {
        viewControl?.updateSharing(isSharing)
    }

    override fun unbindRenderView(view: View) {
        meetingService.getByteRtc()?.unbindRenderView(view)
    }

    override fun showWhiteboard() {
        control.showWhiteboard()
    }

    override fun onParticipantRoleChanged(participantMeetingRole: ParticipantMeetingRole) {
        viewControl?.onParticipantRoleChanged(participantMeetingRole)
    }

    override fun showFeedbackDialog(activity: Activity?) {
        control.showFeedbackDialog(activity)
    }

    override fun refreshStatus() {
        viewControl?.refreshStatus()
    }

    override fun showLayoutPanel(activity: Activity?, isLandscape: Boolean) {
        control.showLayoutPanel(activity, isLandscape)
    }

    override fun getCreatingId(): String? {
        return meetingService.getCreatingId()
    }

    /**
     * The four flags are forwarded to the control as given, so a null flag reaches the control as
     * null.
     */
    override fun updateNotifications(
        hasLobbyNotify: Boolean?,
        hasHandUpNotify: Boolean?,
        hasReactionHandUpNotify: Boolean?,
        hasLocalRecordHandUpNotify: Boolean?
    ) {
        control.updateNotifications(
            hasLobbyNotify,
            hasHandUpNotify,
            hasReactionHandUpNotify,
            hasLocalRecordHandUpNotify
        )
    }

    override fun getVideoChatType(): VideoChat.Type? {
        return meetingService.getVideoChatType()
    }

    /**
     * Falls back to the literal "HandsUp" when there is no reaction manager or it returns null.
     */
    override fun getHandsUpType(): String {
        return meetingService.getReactionManager()?.getHandsUpType() ?: "HandsUp"
    }

    override fun isHandsUpActive(): Boolean {
        return control.isHandsUpActive()
    }

    override fun setPadMode(isPadUI: Boolean) {
        control.setPadMode(isPadUI)
    }

    /**
     * True only when the control reports summary on and the feature gate is enabled; if either is
     * false, the result is false.
     */
    override fun shouldSwapSummary(): Boolean {
        return isSummaryOn() && isSummarySwapEnabled()
    }

    // The bar's view control acts on the meeting through its presenter (its view dependency): the
    // user's own media through the router, the rest from the meeting.
    override fun isDocEnabled(): Boolean = isCreatingIdValid()

    /**
     * Mute and video commands go only through the router. Without a router they are ignored, and
     * no state held by this presenter changes.
     */
    override fun setMuteWithToast(isMute: Boolean, requestByHost: Boolean, showToastInResponse: Boolean) {
        router?.setMuteWithToast(isMute, requestByHost, showToastInResponse)
    }

    override fun setMicMute(isMute: Boolean, requestByHost: Boolean) {
        router?.setMicMute(isMute, requestByHost)
    }

    override fun setVideoMuted(videoMute: Boolean) {
        router?.setVideoMuted(videoMute)
    }

    /**
     * The one-line members from here on answer under other names by calling methods above or
     * single meeting-service getters. For example, getRoomCode returns getMeetNumber, and setToken
     * calls updateToken, which forwards to the RTC engine.
     */
    override fun getRtcEngine(): ByteRtc? = getByteRtc()

    override fun getMeetingName(): String? = meetingService.getMeetingTopic()

    override fun getSessionId(): String? = meetingService.getSessionId()

    override fun getBackgroundState(): MeetingSpecificData = getMeetingSpecificData()

    override fun isOnTheCall(): Boolean = getMeetingSpecificData().isOnTheCall()

    override fun isAudioRouteSpeaker(): Boolean = meetingService.isSpeakerOn()

    override fun bindPanelView(view: View) = bindSelfRenderView(view)

    override fun getRoomCode(): String = getMeetNumber()

    override fun setToken(tokenStr: String) = updateToken(tokenStr)

    override fun setMirrorEnabled(isMirrorSwitchOn: Boolean) {
        router?.setMirrorEnabled(isMirrorSwitchOn)
    }

    override fun bindViews() {
        router?.bindViews()
    }

    /**
     * Reports the first-frame event through the event repository and is skipped when either is
     * missing. No flag here guards it, so each call reports again.
     */
    override fun notifyFirstFrame() {
        meetingService.getEventRepo()?.getFirstFrameEvent()?.report()
    }

    override fun setRaiseHandEnabled(enabled: Boolean) {
        router?.setRaiseHandEnabled(enabled)
    }

    override fun updatePermissions(allow: Boolean, isAudioMuted: Boolean, isPadForbidden: Boolean) {
        router?.updatePermissions(allow, isAudioMuted, isPadForbidden)
    }

    override fun onResume() {
        router?.onResume()
    }

    /**
     * setAutoMuteInRoom writes through setAutoMute to the control and isAutoMuteInRoom reads
     * control.isAutoMute, while isAutoMuteEnabled asks the meeting service, so these reads come
     * from different sources.
     */
    override fun setAutoMuteInRoom(autoMute: Boolean) = setAutoMute(autoMute)

    override fun isAutoMuteInRoom(): Boolean = control.isAutoMute()

    /**
     * Uses the router's answer when there is a router. Only without one does it fall back to the
     * inverse of the service's camera mute flag, so a muted camera gives false.
     */
    override fun isVideoEnabled(): Boolean = router?.isVideoEnabled() ?: !meetingService.isCameraMuted()
}
