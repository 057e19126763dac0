/*
 * Connects the meeting's bottom bar to the rest of the meeting by forwarding each request to the
 * part of the meeting that handles it. Some entries read state straight from the meeting service.
 * Others forward to a control or view held by rootControl, look up a view through
 * rootViewControl.findView, or fetch a feature module from the session's module manager by key and
 * cast it. Most forwarding uses safe calls, so a missing control, view or module turns a call into
 * a no-op or a fixed default, while rootControl and rootViewControl themselves are asserted with
 * !! on every use. Toggles for recording, live streaming, subtitles and unmute permission go
 * directly to MeetingServer with the current meeting id. The only state kept here is a
 * copy-on-write list of state listeners.
 */
package com.ss.android.vc.meeting.module.bottombar

import android.app.Activity
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.ss.android.vc.entity.ByteviewUser
import com.ss.android.vc.entity.VCTipsNormalType
import com.ss.android.vc.entity.VcI18nKeyInfo
import com.ss.android.vc.entity.request.CreateDocEntityRequest
import com.ss.android.vc.entity.whiteboard.WhiteboardInfo
import com.ss.android.vc.lark.guidetips.VideoChatGuideConstants
import com.ss.android.vc.meeting.module.MeetingRootControl
import com.ss.android.vc.meeting.module.VCBreakoutRoomInfo
import com.ss.android.vc.meeting.module.VCRootViewControl
import com.ss.android.vc.meeting.module.bottombar.pad.PadProvider
import com.ss.android.vc.meeting.module.breakoutroom.IBreakoutRoomControl
import com.ss.android.vc.meeting.module.callme.CallMeDialog
import com.ss.android.vc.meeting.module.chat.mvp.ChatContract
import com.ss.android.vc.meeting.module.hostsharescreen.MeetingSession
import com.ss.android.vc.meeting.module.multi.whiteboard.WhiteboardStatus
import com.ss.android.vc.meeting.module.mvp.MeetingPresenterBase
import com.ss.android.vc.meeting.module.myai.mvp.MeetingMyAIView
import com.ss.android.vc.meeting.module.myai.mvp.MyAIToolbarView
import com.ss.android.vc.meeting.module.setting.SettingPanelView
import com.ss.android.vc.meeting.module.subtitle.realtime.mvp.SubtitlePanelView
import com.ss.android.vc.meeting.module.base.InMeetingViewControl
import com.ss.android.vc.meeting.module.subtitle.base.VCContentActivity
import com.ss.android.vc.meeting.module.subtitle.history.SubtitleHistoryActivity
import com.ss.android.vc.module.inmeeting.controlpanel.base.ControlType
import com.ss.android.vc.module.inmeeting.shaderdivider.ShaderDividerView
import com.ss.android.vc.ui.inmeeting.immersed.ImmersedController
import com.ss.vc.core.inmeeting.module.vote.model.VoteModel
import upgrade.UpgradeFeature
import request.RequestCallback
import language.LanguageConfig
import aiusage.AiUsage
import meetingfeature.MeetingFeatureHandler
import participant.ParticipantManagerView
import status.StatusListener
import doc.DocCallback
import app.meeting.MeetingViewContract
import com.ss.android.vc.common.utils.DeviceUtils
import com.ss.android.vc.entity.ParticipantMeetingRole
import com.ss.android.vc.entity.VideoChat
import com.ss.android.vc.meeting.module.sharebox.LocalSharePrepareActivity
import com.ss.vc.core.inmeeting.model.MeetingData
import com.bytedance.lark.sdk.MeetingServer
import com.ss.android.vc.entity.InMeetingData

/**
 * The constructor's controls are handed to MeetingPresenterBase. The rootControl, rootViewControl
 * and meetingService used below are not declared in this class, and every !! on them makes a call
 * throw a NullPointerException if that reference is null at the time of the call.
 */
open class BottomBarRouter(rootControl: MeetingRootControl, rootViewControl: VCRootViewControl) : MeetingPresenterBase(rootControl, rootViewControl), BottomBarView2 {
    override val barState: Int
        get() {
            // The chat view is looked up again on each read, so the value follows whichever chat
            // view is registered at that moment. A missing chat view reads as 0.
            val chatContract =
                rootViewControl!!.findView(ChatContract::class.java)
            return if (chatContract != null) chatContract.getLiveChatMode() else 0
        }

    /**
     * Like the other audio and video setters below, this forwards with a safe call, so without an
     * audioVideoControl the request is dropped with no error and no callback.
     */
    override fun setMicMute(isMute: Boolean, requestByHost: Boolean) {
        rootControl!!.audioVideoControl?.setMicMute(isMute, requestByHost)
    }

    override fun updateMuteState(isMuted: Boolean, isInit: Boolean) {
        rootControl!!.audioVideoControl?.updateMuteState(isMuted, isInit)
    }

    override fun updateCameraMute(isMuted: Boolean, isInit: Boolean) {
        rootControl!!.audioVideoControl?.updateCameraMute(isMuted, isInit)
    }

    override fun isVideoEnabled(): Boolean {
        // Derived from the meeting service's camera mute flag rather than from audioVideoControl,
        // so the two can be read from different sources.
        return !meetingService.isCameraMuted()
    }

    override fun setVideoMuted(videoMute: Boolean) {
        rootControl!!.audioVideoControl?.setVideoMuted(videoMute)
    }

    override fun setMuteWithToast(isMute: Boolean, requestByHost: Boolean, showToastInResponse: Boolean) {
        rootControl!!.audioVideoControl?.setMuteWithToast(isMute, requestByHost, showToastInResponse)
    }

    override fun setAudioMute(isMuted: Boolean, requestByHost: Boolean) {
        rootControl!!.audioVideoControl?.setAudioMute(isMuted, requestByHost)
    }

    override fun updatePermissions(
        allow: Boolean,
        isAudioMuted: Boolean,
        isPadForbidden: Boolean
    ) {
        // Permission changes go to the immersed view only. With no immersed view, nothing records
        // them.
        rootControl!!.immersedView?.updateAudioPermission(
            allow,
            isAudioMuted,
            isPadForbidden
        )
    }

    fun resetTransientState() {
        rootControl!!.recordingControl?.resetTransientState()
    }

    override fun setRaiseHandEnabled(value: Boolean) {
        rootControl!!.audioVideoControl?.setRaiseHandEnabled(value)
    }

    override fun resetState() {
        rootControl!!.audioVideoControl?.resetState()
    }

    override fun isAudioRouteSpeaker(): Boolean {
        return meetingService.isSpeakerOn()
    }

    override fun isFunctionAvailable(): Boolean {
        return meetingService.isMeetingActive()
    }

    override fun isInRoom(): Boolean {
        // Room status is read from the breakout-room control and is false without one.
        return rootControl!!.breakoutRoomControl?.isInBreakoutRoom() ?: false
    }

    override fun isHandsUp(): Boolean = meetingService.isHandsUp()

    override fun updateHandsUp(
        isHandsUp: Boolean,
        isStepUp: Boolean,
        handsUpEmojiKey: String?,
        isHandsUpKeyChanged: Boolean,
        callback: RequestCallback<String>?
    ) {
        // The callback is only reached when the reaction control exists. Without one it is never
        // called.
        rootControl!!.reactionControl?.updateHandsUpWithCallback(
            isHandsUp,
            isStepUp,
            handsUpEmojiKey,
            isHandsUpKeyChanged,
            callback
        )
    }

    override fun setMirrorEnabled(isMirrorSwitchOn: Boolean) {
        rootControl!!.settingModule?.onMirrorSwitchChanged(isMirrorSwitchOn)
    }

    open fun showSettingPanel(mActivity: Activity?) {
        rootViewControl!!.findView(SettingPanelView::class.java, true)?.showPanel(mActivity)
    }

    override fun showPinnedVideo(mActivity: Activity?, pinId: Int) {
        rootViewControl!!.findView(SettingPanelView::class.java, true)?.showPinnedVideo(mActivity, pinId)
    }

    /**
     * Reads false both when blur is off and when there is no audioVideoControl.
     */
    override val isBackgroundBlurOn: Boolean
        get() = rootControl!!.audioVideoControl?.isBackgroundBlurOn ?: false
    override val audioRouteInfo: Pair<Boolean, Pair<String, VcI18nKeyInfo>>?
        get() = rootControl!!.myAiView?.getMeetingInfoPair()

    open fun showSyncRoomsToolbar(anchorView: View?) {
        rootControl!!.syncRoomsView?.showAnchored("toolbar_more", anchorView)
    }

    override fun setTopBarVisible(show: Boolean) {
        rootControl!!.reactionView?.setPanelVisible(show)
    }

    override fun showReactionPanel(anchorView: View?) {
        // Inside run, the popup is attached to the anchor before the panel is shown, and both
        // calls are skipped together when there is no reaction view.
        rootControl!!.reactionView?.run {
            attachPopupView(anchorView)
            showReactionPanel()
        }
    }

    /**
     * Counts the chat view's unread messages, or 0 without a chat view.
     */
    override val menuItemCount: Int
        get() = rootControl!!.chatView?.getUnreadCount() ?: 0

    override fun showMoreMenu() {
        rootViewControl!!.findView(MyAIToolbarView::class.java, true)?.refreshToolbar()
    }

    override fun dismissAllMenus() {
        rootControl!!.hostShareScreenModule?.dismissAllMenus()
    }

    /**
     * The module registered under MeetingFeatureHandler's key is cast with as, which throws
     * ClassCastException if that key holds another type. A missing session, manager or module
     * yields true here, not false.
     */
    override val isWhiteboardShowing: Boolean
        get() = rootControl!!.meetingService?.meetingSession?.moduleManager?.getModule(MeetingFeatureHandler.moduleKey())?.let {
            (it as MeetingFeatureHandler).isWhiteboardShowing
        } ?: true

    /**
     * Reports breakout-room membership, the same value as isInRoom, and false without a
     * breakout-room control.
     */
    override fun isControlBarVisible(): Boolean {
        return rootControl!!.breakoutRoomControl?.isInBreakoutRoom() ?: false
    }

    override fun isEffectsPanelShowing(): Boolean {
        return rootControl!!.transcribeContentView?.isShowing() ?: false
    }

    override fun updateLayout() {
        rootControl!!.layoutControl?.updateLayout()
    }

    override fun isRecording(): Boolean {
        return rootControl!!.recordingControl?.isRecording ?: false
    }

    override fun showRaiseHandGuide(view: View?) {
        // Like most other myAiView calls here, this does nothing when there is no MyAI view.
        rootControl!!.myAiView?.run { view?.let { showAIUsageBubbleIfNeed(it, true) } }
    }

    override fun showGuideTips(anchorView: View, guideType: VideoChatGuideConstants.GuideType, mobileLandscape: Boolean) {
        rootControl!!.guideControl?.showGuideTips(anchorView, guideType, mobileLandscape)
    }

    open fun showSyncRoomsMore() {
        rootControl!!.syncRoomsView?.show(null, "mobile_more")
    }

    override fun isHostMuted(): Boolean {
        return rootControl!!.hostMuteControl?.isShow ?: false
    }

    /**
     * Unlike the other MyAI calls, this one requires a MyAI view: the second !! throws a
     * NullPointerException when myAiView is null.
     */
    fun getAiUsage(): AiUsage {
        return rootControl!!.myAiView!!.getAIUsage()
    }

    override fun setImmersiveController(controller: ImmersedController) {
        rootControl!!.immersedView?.setController(controller)
    }

    open fun isSummaryEnabled(): Boolean {
        return rootControl!!.myAiView?.isSummaryEnabled() ?: false
    }

    open fun isMeetingChatShown(): Boolean {
        return rootControl!!.meetingChatView?.isChatShowing() ?: false
    }

    override fun removeStatusListener(listener: StatusListener) {
        rootControl!!.reactionControl?.removeReactionCallback(listener)
    }

    override fun refreshToolbar() {
        rootControl!!.whiteboardControl?.dismissWhiteboard()
    }

    override fun isBroadcasting(): Boolean? {
        // The whiteboard control is read through its WhiteboardStatus type, and the result stays
        // null when there is no whiteboard control.
        val whiteboardStatus: WhiteboardStatus? = rootControl!!.whiteboardControl
        return whiteboardStatus?.isWhiteboardShown()
    }

    override fun isCameraSwitchEnabled(): Boolean {
        // Looks up the vote module by VoteModel's key and casts it. Without a session, module
        // manager or vote module, the answer is false.
        return meetingService?.meetingSession?.moduleManager?.getModule(VoteModel.moduleKey())?.let { (it as VoteModel).isCameraSwitchEnabled
        } ?: false
    }

    override fun dismissMoreMenu() {
        rootControl!!.whiteboardControl?.resetWhiteboard()
    }

    override fun getWhiteboardInfo(): WhiteboardInfo? {
        return rootControl!!.whiteboardControl?.getWhiteboardInfo()
    }

    override fun addStatusListener(listener: StatusListener) {
        // Pair with removeStatusListener using the same instance, or the callback remains attached
        // to the reaction control.
        rootControl!!.reactionControl?.addReactionCallback(listener)
    }

    override fun showEffectsPanel() {
        // Finding the meeting view contract is the only precondition; if it is not registered, the
        // toolbar is left as it is.
        val meetingContract =
            rootViewControl!!.findView(MeetingViewContract::class.java, true)
        if (meetingContract != null) {
            meetingContract.hideToolbar()
        }
    }

    override fun onResume() {
        // Resuming repeats what resetState does on the audio and video control.
        rootControl!!.audioVideoControl?.resetState()
    }

    override fun resetVote() {
        rootControl!!.myAiView?.setSummaryVisible(false)
    }

    override fun refreshMyAiEntry() {
        rootControl!!.myAiView?.refreshQuickActions()
    }

    open fun showMyAiPanel() {
        rootControl!!.myAiView?.showMyAIPanel("bottom_bar")
    }

    open fun hideMyAiPanel() {
        rootControl!!.myAiView?.closeMyAI()
    }

    override fun isMeetingEnded(): Boolean {
        // Defaults to true, so a session without the feature module counts as ended. Callers that
        // gate actions on this see them blocked rather than allowed.
        return rootControl!!.meetingService?.meetingSession?.moduleManager?.getModule(MeetingFeatureHandler.moduleKey())?.let {
            (it as MeetingFeatureHandler).isMeetingEnded
        } ?: true
    }

    override fun addVoteListener(listener: VoteModel.VoteListener) {
        // Registration is dropped silently when the vote module is absent. Pair it with
        // removeVoteListener using the same instance.
        meetingService?.meetingSession?.moduleManager?.getModule(VoteModel.moduleKey())?.let { (it as VoteModel).addVoteListener(listener) }
    }

    override fun removeVoteListener(listener: VoteModel.VoteListener) {
        meetingService?.meetingSession?.moduleManager?.getModule(VoteModel.moduleKey())?.let { (it as VoteModel).removeVoteListener(listener) }
    }

    override fun getUnreadCount(): Int {
        // meetingService is asserted non-null here with !!, unlike the neighbouring vote calls,
        // and a missing vote module yields 0.
        return meetingService!!.meetingSession?.moduleManager?.getModule(VoteModel.moduleKey())?.let { (it as VoteModel).unreadCount } ?: 0
    }

    override fun showShareGuide(anchor: View) {
        val dividerView =
            rootViewControl!!.findView(ShaderDividerView::class.java, true)
        if (dividerView != null) {
            dividerView.showAnchor(anchor, false)
        }
    }

    override fun refreshButtons() {
        // Refreshing the buttons is left to the feature module, and nothing happens when the
        // session has none.
        rootControl!!.meetingService?.meetingSession?.moduleManager?.getModule(MeetingFeatureHandler.moduleKey())
            ?.let { (it as MeetingFeatureHandler).refreshButtons() }
    }

    open fun setSubtitleOn(isOn: Boolean) {
        // subtitleControl is used without a safe call, so this relies on rootControl always
        // providing one.
        rootControl!!.subtitleControl.setSubtitleVisible(isOn)
    }

    override fun isHostControlsEnabled(): Boolean {
        return rootControl!!.meetingService?.meetingSession?.moduleManager?.getModule(MeetingFeatureHandler.moduleKey())?.let { (it as MeetingFeatureHandler).isHostControlsEnabled } ?: false
    }

    override fun isSubtitleOn(): Boolean {
        return meetingService.getMeetingSettings().isSubtitleEnabled()
    }

    override fun isPanelOpen(): Boolean {
        return rootControl!!.companyInfoView?.isPanelOpen() ?: false
    }

    // With the panel open the URL comes from the follow info, otherwise from the feature handler itself
    override fun getFollowUrl(): String? {
        // Example: with the company info panel open, the URL is the feature module's followInfo
        // url. With it closed, it is documentUrl. Either way it is null when the module or the
        // chosen value is missing.
        return if (isPanelOpen()) {
            rootControl!!.meetingService?.meetingSession?.moduleManager?.getModule(MeetingFeatureHandler.moduleKey())
                ?.let { (it as MeetingFeatureHandler).followInfo?.url }
        } else {
            rootControl!!.meetingService?.meetingSession?.moduleManager?.getModule(MeetingFeatureHandler.moduleKey())
                ?.let { (it as MeetingFeatureHandler).documentUrl }
        }
    }

    override fun getPanelModel(): UpgradeFeature? {
        // Returns null when there is no MyAI view.
        return rootControl!!.myAiView?.getUpgradeFeature()
    }

    override fun createDoc(type: CreateDocEntityRequest.CreateDocType?, callback: DocCallback?) {
        // If the feature module is missing, createDoc is not reached and the callback is never
        // invoked.
        rootControl!!.meetingService?.meetingSession?.moduleManager?.getModule(MeetingFeatureHandler.moduleKey())?.let { (it as MeetingFeatureHandler).createDoc(type, callback) }
    }

    override fun isScreenSharing(): Boolean {
        return meetingService.isSharingScreen()
    }

    override fun getCurrentUser(): ByteviewUser? {
        return meetingService.getLocalUser()
    }

    override fun showParticipantGuide(anchorView: View?) {
        rootControl!!.topBarView?.showAboveAnchor(anchorView)
    }

    override fun hideBottomBar() {
        // Hides the bar through the bottom bar control, and does nothing when rootControl has no
        // bottom bar.
        rootControl!!.getBottomBar()?.setBottomBarVisible(false)
    }

    override fun isPadLayout(): Boolean {
        return DeviceUtils.isPad()
    }

    override fun getReactionPanel(): LanguageConfig? {
        // The interpreter view model from the meeting view callback is returned as a
        // LanguageConfig, or null without a callback.
        return rootControl!!.meetingViewCallback?.interpreterViewModel
    }

    override val shareSource: String
        get() {
            val breakoutRoomControl = rootControl!!.breakoutRoomControl
            // Never null: yields "" when there is no breakout room control. Otherwise it is the
            // room countdown's timeString.
            return if (breakoutRoomControl != null) {
                // Example: a countdown whose timeString is present returns that string, while a
                // null countdown or null timeString gives "".
                val leftTime = breakoutRoomControl.getCountdownTime()
                leftTime?.timeString ?: ""
            } else ""
        }

    override fun hidden(withAnimation: Boolean, transferScene: Boolean) {
        rootControl!!.meetingChatView?.showChatWithTransfer(withAnimation, transferScene)
    }

    override fun hideGuide() {
        rootViewControl!!.findView(MyAIToolbarView::class.java, true)?.onClickToolbarButton(true, 0)
    }

    override fun showMoreGuide(anchor: View) {
        rootViewControl!!.findView(ShaderDividerView::class.java, false)?.showAnchor(anchor, false)
    }

    override val statusLiveData: MutableLiveData<*>?
        get() = rootControl!!.breakoutRoomControl?.getStatusLiveData()

    override fun clearSelection() {
        rootControl!!.topBarView?.resetTopBar()
    }

    /**
     * A null type returns null at once, before the bottom bar or its current view is read.
     */
    override fun getControlView(type: ControlType?): View? {
        // The mic, camera and speaker controls are the bar's own buttons.
        return type?.let { rootControl!!.getBottomBar()?.currentView?.getControlView(it) }
    }

    override val isLobbyShown: Boolean
        get() = false
    override val isCaptionEnabled: Boolean
        get() = rootControl!!.meetingService?.meetingSession?.moduleManager?.getModule(MeetingFeatureHandler.moduleKey())?.let { (it as MeetingFeatureHandler).isCaptionEnabled } ?: false
    /**
     * Taken from the notes view's notes flag, false when there is no notes view.
     */
    override val isWhiteboardEnabled: Boolean
        get() = rootControl!!.notesView?.isNotesEnabled ?: false

    open fun showChatView(mActivity: Activity?, autoShowKeyboard: Boolean) {
        val chatView =
            rootViewControl!!.findView(ChatContract::class.java, true)
        // The chat is opened only if a ChatContract view is registered. The activity may be null
        // and is passed on unchanged.
        if (chatView != null) {
            chatView.showChat(mActivity, autoShowKeyboard)
        }
    }

    override fun isInBreakoutRoom(): Boolean {
        return rootControl!!.breakoutRoomControl?.isInBreakoutRoom() ?: false
    }

    open fun isHost(): Boolean {
        return meetingService.isHost()
    }

    open fun isSubtitleSupported(): Boolean {
        return rootControl!!.subtitleControl.isSupported
    }

    override val breakoutRoomInfo: VCBreakoutRoomInfo?
        get() = rootControl!!.breakoutRoomControl?.getCurrentRoomInfo()

    override fun isMicAvailable(): Boolean {
        // Defaults to true when there is no unmute control.
        return rootControl!!.unmuteControl?.isUnmuteAllowed ?: true
    }

    override fun getBreakoutRoomCount(): Int {
        return rootControl!!.breakoutRoomControl?.getRoomCount() ?: 0
    }

    override fun setBreakoutListener(listener: IBreakoutRoomControl.BreakoutRoomAssignListener) {
        rootControl!!.breakoutRoomControl?.addAssignListener(listener)
    }

    /**
     * Mirrors whether the whiteboard is shown, and is null, not false, without a whiteboard
     * control.
     */
    override val isAudioOnly: Boolean?
        get() = rootControl!!.whiteboardControl?.isWhiteboardShown()

    override fun isSharingContent(): Boolean {
        return meetingService.isSharingScreen()
    }

    override fun isLocalRecording(): Boolean {
        // Reads the host share module's sharing flag, false without that module.
        return rootControl!!.hostShareScreenModule?.isSharing ?: false
    }

    override fun getMaxParticipants(): Int? {
        // Returns the chat view's unread count, so it is never null despite the Boolean-free Int?
        // type, and 0 without a chat view.
        return rootControl!!.chatView?.getUnreadCount() ?: 0
    }

    override fun addMyAiListener(callback: MeetingMyAIView.ResultCallback?) {
        rootControl!!.myAiView?.setCallback(callback)
    }

    override fun refreshCallMe() {
        rootControl!!.hostShareScreenModule?.refreshCallMe()
    }

    override fun onShareEnd() {
        rootControl!!.topBarView?.hideTopBar()
    }

    override fun notifyMeetingEnded() {
        rootControl!!.myAiView?.notifyMeetingEnded()
    }

    override fun addHostShareListener(listener: MeetingSession) {
        rootControl!!.hostShareScreenModule?.addHostShareListener(listener)
    }

    override fun removeHostShareListener(listener: MeetingSession) {
        rootControl!!.hostShareScreenModule?.removeHostShareListener(listener)
    }

    override fun hideAllDialogs() {
        rootControl!!.breakoutRoomControl?.hideRoomList()
    }

    override fun showLeaveConfirm() {
        rootControl!!.syncRoomsView?.showLeaveConfirm()
    }

    /**
     * True while the breakout-room control reports leaving, false without that control.
     */
    override val isRecordingPaused: Boolean
        get() = rootControl!!.breakoutRoomControl?.isLeaving() ?: false

    /**
     * With a null callback joinBreakoutRoom is not called at all, so passing null never starts a
     * join.
     */
    override fun setBreakoutCallback(callback: IBreakoutRoomControl.BreakoutRoomJoinCallback?) {
        // The callback hears how joining the assigned room ends.
        callback?.let { rootControl!!.breakoutRoomControl?.joinBreakoutRoom(it) }
    }

    open fun onMeetingIdChanged() {
        rootViewControl!!.findView(MeetingViewContract::class.java, true)?.onMeetingIdChanged()
    }

    fun setSyncRoomsVisible(show: Boolean) {
        rootControl!!.syncRoomsView?.setVisible(show)
    }

    override fun isParticipantListShown(): Boolean {
        // True while the breakout-room countdown runs, false without a breakout-room control.
        return rootControl!!.breakoutRoomControl?.isCountdownRunning() ?: false
    }

    override fun showParticipantManager(isFromParticipantManager: Boolean) {
        val manager =
            rootViewControl!!.findView(ParticipantManagerView::class.java, true)
        if (manager != null) {
            manager.showParticipantManager(isFromParticipantManager)
        }
    }

    override val itemCount: Int
        get() = rootControl!!.breakoutRoomControl?.getParticipants()?.size ?: 0
    override val isBreakoutEnabled: Boolean?
        get() = rootControl!!.whiteboardControl?.isWbLoaded()

    override fun removeBreakoutListener(listener: IBreakoutRoomControl.BreakoutRoomAssignListener) {
        rootControl!!.breakoutRoomControl?.removeAssignListener(listener)
    }

    /** The settings bind their views when their screen opens, so there is nothing to bind here. */
    override fun bindViews() {}

    override fun onScreenShareStart(source: String?, mobileLandscape: Boolean?) {
        // A null source is replaced by "" before it reaches showRoomList, while mobileLandscape is
        // passed on as it is, nullable.
        rootControl!!.breakoutRoomControl?.showRoomList(source ?: "", mobileLandscape)
    }

    override fun hideCaptionPanel() {
        rootViewControl!!.findView(MyAIToolbarView::class.java, true)?.resetToolbar()
    }

    override fun resetControls() {
        rootControl!!.notesView?.resetControls()
    }

    open fun onPanelClosed() {
        val subtitlePanel =
            rootViewControl!!.findView(SubtitlePanelView::class.java, true)
        if (subtitlePanel != null) {
            subtitlePanel.onPanelClosed()
        }
    }

    override fun setPadProvider(provider: PadProvider?) {
        // The provider is set only when both the subtitle panel and a non-null provider exist. A
        // null provider leaves the panel's previous provider in place.
        rootViewControl!!.findView(SubtitlePanelView::class.java, true)?.let { panel -> provider?.let { panel.setBottomBarProvider(it) } }
    }

    override fun showTips(type: VCTipsNormalType) {
        rootControl!!.tipsInfoView?.showTips(type)
    }

    override fun showCaptionGuide(anchorView: View) {
        rootViewControl!!.findView(MyAIToolbarView::class.java, true)?.showPadBottomPopup(anchorView, true)
    }

    override fun showCallmeAudioSelectDialog(
        activity: Activity?,
        curMode: Int,
        listener: CallMeDialog.CallMeDialogListener?
    ) {
        rootControl!!.callMePresenter?.showCallMe(activity, curMode, listener)
    }

    override fun showFloatingPanel(activity: Activity?, container: View?) {
        rootControl!!.topBarView?.showAt(activity, container)
    }

    override fun showReaction(reactionKey: String, location: String) {
        // Every reaction sent from the bar goes out with the same false flag, and only the key and
        // location vary.
        rootControl!!.reactionControl?.sendReaction(reactionKey, false, location)
    }

    override fun dismissDialogs() {
        // Hides the feature module's dialogs by setting them invisible, and is a no-op without
        // that module.
        rootControl!!.meetingService?.meetingSession?.moduleManager?.getModule(MeetingFeatureHandler.moduleKey())?.let { (it as MeetingFeatureHandler).setDialogsVisible(false) }
    }

    override fun hideSettingsPanel() {
        rootControl!!.settingModule?.hide()
    }

    override fun hideReactionPanel() {
        rootControl!!.reactionView?.hideReactionPanel()
    }

    override fun showMicGuide(anchor: View) {
        rootViewControl!!.findView(ShaderDividerView::class.java, true)?.showAnchor(anchor, false)
    }

    override fun showParticipantTips() {
        rootControl!!.tipsInfoView?.setFullScreen(false)
    }

    /** The meeting server starts a recording at once, so none is ever pending. */
    override fun isRecordingPending(): Boolean = false

    /** The gallery page shown. */
    override val pageIndex: Int?
        get() = rootControl!!.galleryControl?.getCurrentPosition()

    override fun refreshViews() {
        // Asks the bottom bar control to refresh its status, skipped when there is no bar.
        rootControl!!.getBottomBar()?.refreshStatus()
    }

    /**
     * Unlike isMicAvailable, which defaults to true, this returns null when there is no unmute
     * control.
     */
    override fun isMicAllowed(): Boolean? = rootControl!!.unmuteControl?.isUnmuteAllowed

    /** Webinar attendees watch: their camera and sharing stay off. */
    override fun isCameraAllowed(): Boolean? = !isAudience()

    override fun isShareAllowed(): Boolean? = !isAudience()

    /** The phone bar shows no status line. */
    override val statusText: String?
        get() = null

    // The presenter's calls below answer from the meeting service or open the module they name,
    // when the meeting has it.

    private val activity: Activity?
        get() = rootControl!!.getShowAsInMainScreen()?.getActivity()

    /**
     * The presenter's getters below read the meeting service on every call and cache nothing.
     */
    fun getParticipantCount(): Int = meetingService.getParticipantCount()

    /**
     * Counts participants whose isHandsUp is set. For example, 5 participants with 2 hands raised
     * return 2.
     */
    fun getHandsUpCount(): Int = meetingService.getParticipants().count { it.isHandsUp }

    /**
     * Falls back to 0 when the meeting data, its lobby data or the count is unavailable.
     */
    fun getLobbyCount(): Int = meetingService.getMeetingData()?.getLobbyData()?.getLobbyWaitingCount() ?: 0

    fun getMeetingData(): MeetingData? = meetingService.getMeetingData()

    fun getMeetingId(): String? = meetingService.getMeetingId()

    fun getMeetingTopic(): String? = meetingService.getMeetingTopic()

    fun getTabIndex(): Int = meetingService.getMeetingData()?.getParticipantData()?.getTabIndex() ?: 0

    /**
     * Same value as getTabIndex, widened to Int?. It is never null, because getTabIndex falls back
     * to 0.
     */
    fun getSelectedTab(): Int? = getTabIndex()

    fun isCoHost(): Boolean = meetingService.getMeetingSettings().isCoHost()

    fun isWebinar(): Boolean = meetingService.isWebinar()

    /**
     * Only the WEBINAR_ATTENDEE role counts as audience. isCameraAllowed and isShareAllowed negate
     * this.
     */
    fun isAudience(): Boolean = meetingService.getParticipantMeetingRole() == ParticipantMeetingRole.WEBINAR_ATTENDEE

    /**
     * A guest here is anyone without a local participant record in the meeting service.
     */
    fun isGuest(): Boolean = meetingService.getLocalParticipant() == null

    fun isExternal(): Boolean = meetingService.isExternal()

    /**
     * Comparing with true treats missing videoChatSettings as not a rehearsal.
     */
    fun isRehearsal(): Boolean = meetingService.getVideoChat().videoChatSettings?.isRehearsal == true

    /**
     * Only the VideoChat CALL type counts as one-on-one. Every other meeting type returns false.
     */
    fun isOneOnOne(): Boolean = meetingService.getType() == VideoChat.Type.CALL

    fun isPhoneCall(): Boolean = meetingService.isOnTheCall()

    fun isRoomMode(): Boolean = isInRoom()

    fun isPad(): Boolean = DeviceUtils.isPad()

    fun isPadMode(): Boolean = isPad()

    /**
     * False when the main-screen activity is unavailable, true only while that activity is in
     * picture-in-picture mode.
     */
    fun isMinimized(): Boolean = activity?.isInPictureInPictureMode == true

    fun isInterpreter(): Boolean = false

    fun isInterpretationOn(): Boolean = meetingService.isInterpretationEnabled()

    fun isLiveStreaming(): Boolean = rootControl!!.getLiveControl()?.isLiveStreaming() == true

    fun isMeetingLocked(): Boolean = meetingService.isLocked()

    fun isLobbyEnabled(): Boolean = meetingService.isLobbyEnabled()

    /** Chat is allowed unless the host muted it. */
    fun isChatEnabled(): Boolean = !meetingService.isMutedChat()

    fun isTranscribing(): Boolean = rootControl!!.getTranscribeStatusControl()?.isTranscribing() == true

    fun isWhiteboardOn(): Boolean = rootControl!!.getWhiteboard()?.isWbShared() == true

    fun isSharingScreen(): Boolean = meetingService.isSharingScreen()

    fun isMicMuted(): Boolean = meetingService.isMicrophoneMuted()

    fun isCameraMuted(): Boolean = meetingService.isCameraMuted()

    /**
     * Declared nullable, but the negated mute flag always yields a value.
     */
    fun isCameraAvailable(): Boolean? = !meetingService.isCameraMuted()

    fun isSpeakerOn(): Boolean = meetingService.isSpeakerOn()

    fun isMirrorOn(): Boolean = meetingService.getByteRtc().isLocalMirror

    fun isNoiseReductionOn(): Boolean? = null

    /**
     * Inviting is allowed exactly when the meeting is not locked.
     */
    fun canInvite(): Boolean = !isMeetingLocked()

    /**
     * Only isMuted is forwarded, through setVideoMuted.
     */
    fun muteCamera(isMuted: Boolean, requestByHost: Boolean) = setVideoMuted(isMuted)

    fun openVote() {
        // Polls open only when both the main-screen activity and the vote control exist; otherwise
        // the call does nothing.
        activity?.let { rootControl!!.voteControl()?.openPolls(it) }
    }

    fun openPolls() = openVote()

    fun openStats() {
        activity?.let { rootControl!!.voteControl()?.openStatistics(it) }
    }

    fun openTimer() {
        // The countdown timer picker, shown only when rootControl has a countdown control.
        rootControl!!.getCountdownControl()?.showPicker()
    }

    fun openSettingsPage() {
        rootControl!!.getSettingModule()?.onSettingsAction()
    }

    fun openCamera() {
        rootControl!!.getAudioVideoModule()?.switchCamera()
    }

    fun openEffects() {
        // The activity is passed even when null, leaving showLabsDialog to handle that case.
        rootControl!!.getBottomBar()?.showLabsDialog(activity)
    }

    fun openShare() {
        activity?.let { LocalSharePrepareActivity.start(it) }
    }

    fun openRoster() = showParticipantManager(false)

    /** The people waiting in the meeting's lobby for the host to let in. */
    fun openLobby() {
        // orEmpty turns missing meeting data, lobby data or list into an empty list, so the title
        // then shows a count of 0.
        val waiting = meetingService.getMeetingData()?.getLobbyData()?.getLobbyParticipants().orEmpty()
        activity?.let {
            // The title formats the lobby string with the waiting count. Each row shows the user
            // name, or the user id when the name is null, and no click listener is set.
            android.app.AlertDialog.Builder(it).setTitle(it.getString(com.ss.android.lark.app.R.string.vc_more_lobby, waiting.size))
                .setItems(waiting.map { p -> p.userName ?: p.userId }.toTypedArray(), null).show()
        }
    }

    /** Asks the server to start or stop recording the meeting; the file goes to whoever started it. */
    fun openRecord() {
        // Toggles from the current state: while recording, the request carries NONE; otherwise it
        // carries RECORDING. The local user id goes with it and is null without a local user.
        MeetingServer.setRecord(meetingService.getMeetingId(), InMeetingData.RecordMeetingData(
            if (isRecording()) InMeetingData.RecordMeetingData.RecordingStatus.NONE else InMeetingData.RecordMeetingData.RecordingStatus.RECORDING,
            meetingService.getLocalUser()?.userId))
    }

    /** Asks the server to start or stop streaming the meeting live. */
    fun openLive() {
        // Sends the opposite of the current live state. For example, while streaming it sends
        // false.
        MeetingServer.setLive(meetingService.getMeetingId(), InMeetingData.LiveMeetingData(!isLiveStreaming()))
    }

    fun openSubtitle() {
        // Reads the server's subtitle flag for this meeting and writes back its negation, so two
        // calls in a row return it to where it started.
        MeetingServer.setSubtitleOn(meetingService.getMeetingId(), !MeetingServer.isSubtitleOn(meetingService.getMeetingId()))
    }

    /** The transcript: the meeting's subtitle history page, over the meeting screen. */
    fun openTranscript() = VCContentActivity.start(rootViewControl!!.findViewControl(InMeetingViewControl::class.java)?.getActivity(),
        meetingService.getMeetingId(), SubtitleHistoryActivity::class.java)

    // Router calls of the presenter: the entries below open the module they name, when the
    // meeting has it.
    private val bar: BottomBarViewControl? get() = rootControl!!.getBottomBar()
    /**
     * Copy-on-write, so listeners can be added or removed from any thread without locking, and
     * iterating takes a snapshot unaffected by later changes.
     */
    private val stateListeners = java.util.concurrent.CopyOnWriteArrayList<statelistener.StateListener>()

    fun openBreakoutRoom() {
        // Opens the breakout room list with "bottom_bar" as its source and no landscape hint.
        rootControl!!.getBreakoutRoomControl()?.showRoomList("bottom_bar", null)
    }

    /** Starts a new whiteboard in the meeting's whiteboard module, shared by the local user. */
    fun openWhiteboard() {
        // Without a local user no whiteboard is created, and the call returns quietly.
        val me = meetingService.getLocalUser() ?: return
        // A fresh random UUID is generated on each call, so calling twice produces two distinct
        // whiteboard ids.
        rootControl!!.getWhiteboard()?.setWhiteboardInfo(WhiteboardInfo(java.util.UUID.randomUUID().toString(), me))
    }

    /** Whether the local user shares the screen or the whiteboard. */
    fun isLocalSharing(): Boolean = rootControl!!.getWhiteboard()?.isLocalSharer() == true ||
        isSharingScreen() && MeetingServer.getScreenSharer(meetingService.getMeetingId()) == meetingService.getLocalUser()?.userId

    /** Stops what the local user shares, through the gallery. */
    fun stopSharing() {
        // Stopping goes through the self-view control and is a no-op when rootControl has none.
        rootControl!!.selfViewControl()?.stopSharing()
    }

    /** The bar's feature switch: live subtitles on or off for the meeting. */
    fun onSwitchChanged(isOn: Boolean) {
        // Unlike openSubtitle, which toggles, this sets the server flag to the given value, so
        // repeating a call is harmless.
        MeetingServer.setSubtitleOn(meetingService.getMeetingId(), isOn)
    }

    fun addStateListener(listener: statelistener.StateListener) {
        // addIfAbsent keeps a single entry when the same listener is added twice.
        stateListeners.addIfAbsent(listener)
    }

    fun removeStateListener(listener: statelistener.StateListener) {
        // Removal uses equals, and a listener that was never added leaves the list unchanged.
        stateListeners.remove(listener)
    }

    fun openNotes() = openMeetingInfo()

    /** The meeting's details card. */
    fun openMeetingInfo() {
        // Shows the meeting details view control if one is registered. openNotes also ends here.
        rootViewControl!!.findView(vc.meetingdetails.MeetingDetailsViewControl::class.java, true)?.show()
    }

    fun openReaction() {
        rootControl!!.reactionView()?.showReactionPanel()
    }

    fun openInterpretation() {
        // The language picker gets the main-screen activity, which may be null.
        rootControl!!.getInterpretationControl()?.openLanguageSelect(activity)
    }

    /**
     * Only listeners that also implement BreakoutRoomStateListener are registered. Any other
     * listener is ignored without an error.
     */
    fun addBreakoutRoomListener(listener: IBreakoutRoomControl.BreakoutRoomListener) {
        (listener as? IBreakoutRoomControl.BreakoutRoomStateListener)?.let { rootControl!!.getBreakoutRoomControl()?.addStateListener(it) }
    }

    fun removeBreakoutRoomListener(listener: IBreakoutRoomControl.BreakoutRoomListener) {
        (listener as? IBreakoutRoomControl.BreakoutRoomStateListener)?.let { rootControl!!.getBreakoutRoomControl()?.removeStateListener(it) }
    }

    /** Asks the breakout rooms for their state again; a callback that listens to them hears it. */
    fun fetchBreakoutRooms(callback: IBreakoutRoomControl.BreakoutRoomCallback?) {
        // Triggers onBreakoutRoomsChanged on the breakout-room control, and does nothing without
        // that control.
        rootControl!!.getBreakoutRoomControl()?.onBreakoutRoomsChanged()
    }

    fun closePanels() {
        // Dismisses the bar's popups, which setParticipantPanelVisible also uses to hide the
        // roster.
        bar?.dismissPopups()
    }

    fun setTipsVisible(show: Boolean) {
        bar?.currentView?.setTipsShown(show)
    }

    fun setEnabledState(enabled: Boolean) {
        // Enables or disables the whole bar through its view control, skipped without a bar.
        bar?.setEnabled(enabled)
    }

    /**
     * Help and feedback both open the same settings page.
     */
    fun openHelp() = openSettingsPage()

    fun openFeedback() = openSettingsPage()

    /** Invites to the meeting as the details card's invite button does. */
    fun openInvite() = com.ss.android.vc.meeting.utils.MeetingClickHandler.invite(meetingService)

    /** The audio device picker. */
    fun openDevices() {
        // Opens the bar's audio panel, and does nothing without a bottom bar.
        bar?.showAudioPanel()
    }

    fun openLayout() {
        // Without a view-mode control nothing is switched and the gallery is not refreshed.
        val viewMode = rootControl!!.getViewModeControl() ?: return
        val grid = com.ss.android.vc.meeting.module.viewmode.ViewModeControl.ViewMode.GRID
        // Alternates between the two modes: GRID becomes SPEAKER, and SPEAKER or any other mode
        // becomes GRID.
        viewMode.setViewMode(if (viewMode.getViewMode() == grid) com.ss.android.vc.meeting.module.viewmode.ViewModeControl.ViewMode.SPEAKER else grid)
        // The gallery is refreshed after the mode change so it lays itself out for the new mode.
        rootControl!!.getGalleryControl()?.refresh()
    }

    fun openMyAi() = showMyAiPanel()

    fun showPopupAt(anchorView: View?) {
        // Carries out the bar's More entry as if it were tapped, anchored on the given view.
        bar?.performItemAction(com.ss.android.vc.meeting.module.bottombar.function.FunctionItem.FunctionType.More, anchorView)
    }

    fun showMenuAt(anchorView: View?) = showPopupAt(anchorView)

    fun showTipsAt(anchor: View) = showMoreGuide(anchor)

    fun showBubbleAt(anchor: View) = showRaiseHandGuide(anchor)

    fun showGuideAt(anchorView: View) = showParticipantGuide(anchorView)

    /** A click on a bar entry's view carries out that entry. */
    fun onViewClicked(view: View?) {
        // Picks the first of the current view's function items whose view equals the clicked one.
        // Without a bar, a current view or a match, the click is ignored.
        val item = bar?.currentView?.getFunctionItems()?.firstOrNull { it.view == view } ?: return
        // The matched item's type is performed with the clicked view as the anchor.
        bar?.performItemAction(item.type, view)
    }

    // The base presenter's calls.
    fun allowUnmute() = MeetingServer.setUnmuteAllowed(meetingService.getMeetingId(), true)

    /**
     * Revokes participants' unmute permission on the server for this meeting, the counterpart of
     * allowUnmute.
     */
    fun disallowUnmute() = MeetingServer.setUnmuteAllowed(meetingService.getMeetingId(), false)

    /**
     * Reads the chat view's unread count, or 0 without a chat view.
     */
    fun getChatUnreadCount(): Int = rootControl!!.getChatView()?.getUnreadCount() ?: 0

    /**
     * The participants badge counts the people waiting in the lobby.
     */
    fun getParticipantUnreadCount(): Int = getLobbyCount()

    /**
     * The other badge counts raised hands.
     */
    fun getOtherUnreadCount(): Int = getHandsUpCount()

    fun setParticipantPanelVisible(show: Boolean) {
        // Showing opens the participant manager, while hiding dismisses all of the bar's popups,
        // not only the participant panel.
        if (show) showParticipantManager(false) else bar?.dismissPopups()
    }

    /** Back leaves the meeting screen. */
    fun navigateBack() {
        // Does nothing when the main-screen activity is unavailable.
        activity?.onBackPressed()
    }
}
