/*
 * Implements IBottomBarPresenter as a thin pass-through: role and meeting-state queries, counts,
 * panel openers, mute and hands-up actions, and listener registration are each one call to the
 * BottomBarRouter held in the private router field. A small set of display calls (guides, popups,
 * the more menu, item views, refuse-reply users, a full bar refresh) go to the inherited
 * viewControl behind a null check, so they do nothing while it is absent. Apart from the tag
 * string, the presenter stores nothing, so every answer reflects the router's state at the moment
 * of the call.
 */
package com.ss.android.vc.meeting.module.bottombar

import android.app.Activity
import android.view.View

import androidx.lifecycle.MutableLiveData

import com.ss.android.vc.entity.ByteviewUser
import com.ss.android.vc.entity.VCTipsNormalType
import com.ss.android.vc.entity.VcI18nKeyInfo
import com.ss.android.vc.entity.request.CreateDocEntityRequest.CreateDocType
import com.ss.android.vc.entity.whiteboard.WhiteboardInfo
import com.ss.android.vc.lark.guidetips.VideoChatGuideConstants.GuideType
import com.ss.android.vc.meeting.module.VCBreakoutRoomInfo
import com.ss.android.vc.meeting.module.breakoutroom.IBreakoutRoomControl
import com.ss.android.vc.meeting.module.bottombar.pad.PadProvider
import com.ss.android.vc.meeting.module.callme.CallMeDialog
import com.ss.android.vc.meeting.module.hostsharescreen.MeetingSession
import com.ss.android.vc.meeting.module.myai.mvp.MeetingMyAIView
import com.ss.android.vc.module.inmeeting.controlpanel.base.ControlType
import com.ss.android.vc.ui.inmeeting.immersed.ImmersedController
import com.ss.vc.core.inmeeting.module.vote.model.VoteModel
import com.ss.vc.entity.callme.CallMeAudioMode

import request.RequestCallback
import doc.DocCallback
import com.ss.vc.core.inmeeting.model.MeetingData
import upgrade.UpgradeFeature
import statelistener.StateListener

/**
 * Presenter of the bottom bar. Most calls are forwarded to the router,
 * the rest to the view control when it is present.
 */
class BottomBarPresenter(
    control: BottomBarControl,
    viewControl: BottomBarViewControl,
    private val router: BottomBarRouter
) : AbstractBottomBarPresenter<BottomBarControl, BottomBarViewControl, BottomBarRouter>(control, viewControl, router),
    IBottomBarPresenter {

    /**
     * Fixed name handed out by getTAG; it is the only value this presenter stores itself.
     */
    private val tag = "BottomBarPresenter"

    /**
     * Every single-expression member returns exactly what the router call returns, so nulls,
     * values and thrown errors come straight from BottomBarRouter and nothing is cached here
     * between calls.
     */
    override fun openBreakoutRoom() = router.openBreakoutRoom()

    /**
     * The router method often has a different name from the interface member (showTips here), so
     * searching the router for showNormalTips finds nothing; the same applies to openChat,
     * switchScene, sendReaction and others below.
     */
    override fun showNormalTips(type: VCTipsNormalType) = router.showTips(type)

    override fun getParticipantCount(): Int = router.getParticipantCount()

    override fun openWhiteboard() = router.openWhiteboard()

    override fun isHost(): Boolean = router.isHost()

    override fun isCoHost(): Boolean = router.isCoHost()

    override fun openVote() = router.openVote()

    override fun isPadMode(): Boolean = router.isPadMode()

    override fun isWebinar(): Boolean = router.isWebinar()

    override fun openTranscript() = router.openTranscript()

    override fun onSwitchChanged(isOn: Boolean) = router.onSwitchChanged(isOn)

    /**
     * Registration is forwarded unchanged and the presenter keeps no list of its own, so nothing
     * is unregistered when it goes away; removeStateListener further down is the only way to undo
     * this.
     */
    override fun addStateListener(listener: StateListener) = router.addStateListener(listener)

    override fun openShare() = router.openShare()

    override fun showGuide(type: GuideType) {
        // With no view control the request is dropped without error; showGuideTips and showGuideAt
        // are separate routes that go to the router and take an anchor view.
        viewControl?.showGuide(type)
    }

    override fun getPanelModel(): UpgradeFeature? = router.getPanelModel()

    override fun isInterpreter(): Boolean = router.isInterpreter()

    /**
     * Both flags reach updateMuteState unchanged; this only reports a state change, while actually
     * muting goes through muteMic or muteAudio.
     */
    override fun onMicMuteStateChanged(isMuted: Boolean, isInit: Boolean) = router.updateMuteState(isMuted, isInit)

    override fun addVoteListener(listener: VoteModel.VoteListener) = router.addVoteListener(listener)

    override fun openSubtitle() = router.openSubtitle()

    /**
     * mActivity may be null and is handed to showChatView without a check, so the router decides
     * what happens without an activity.
     */
    override fun openChat(mActivity: Activity?, autoShowKeyboard: Boolean) = router.showChatView(mActivity, autoShowKeyboard)

    /**
     * Comparing with true turns a null viewControl into false, so a missing view control reads as
     * the menu not showing.
     */
    override fun isMoreMenuShowing(): Boolean = viewControl?.isMoreMenuShowing() == true

    override fun setVideoMute(videoMute: Boolean) = router.setVideoMuted(videoMute)

    /**
     * isCameraAvailable and isNoiseReductionOn pass a nullable result through unchanged, so their
     * callers must handle null as well as true and false.
     */
    override fun isChatEnabled(): Boolean = router.isChatEnabled()

    override fun openNotes() = router.openNotes()

    override fun isInterpretationOn(): Boolean = router.isInterpretationOn()

    override fun removeVoteListener(listener: VoteModel.VoteListener) = router.removeVoteListener(listener)

    /**
     * Forwarded to showParticipantManager; the flag is passed unchanged to record whether the call
     * came from the participant manager.
     */
    override fun openParticipantList(isFromParticipantManager: Boolean) = router.showParticipantManager(isFromParticipantManager)

    override fun openMeetingInfo() = router.openMeetingInfo()

    /**
     * The body is empty, so any tab value, null included, changes nothing here; getSelectedTab and
     * getTabIndex still read from the router.
     */
    override fun selectTab(tabInt: Int?) {}

    override fun isAudience(): Boolean = router.isAudience()

    override fun openLive() = router.openLive()

    /**
     * Read from the router's breakoutRoomInfo property rather than a method, and may be null.
     */
    override fun getBreakoutRoomInfo(): VCBreakoutRoomInfo? = router.breakoutRoomInfo

    override fun isInBreakoutRoom(): Boolean = router.isInBreakoutRoom()

    override fun isLiveStreaming(): Boolean = router.isLiveStreaming()

    override fun getLobbyCount(): Int = router.getLobbyCount()

    /**
     * Maps to showFloatingPanel; both activity and container may be null and are passed on
     * unchecked.
     */
    override fun attachContainer(activity: Activity?, container: View?) = router.showFloatingPanel(activity, container)

    override fun removeStateListener(listener: StateListener) = router.removeStateListener(listener)

    override fun dismissPopups() {
        viewControl?.dismissPopups()
    }

    override fun getHandsUpCount(): Int = router.getHandsUpCount()

    override fun openSettings(mActivity: Activity?) = router.showSettingPanel(mActivity)

    /**
     * Maps to router.hidden with the flags in the same order, withAnimation first, then
     * transferScene.
     */
    override fun switchScene(withAnimation: Boolean, transferScene: Boolean) = router.hidden(withAnimation, transferScene)

    override fun isRehearsal(): Boolean = router.isRehearsal()

    override fun openLobby() = router.openLobby()

    override fun isWhiteboardOn(): Boolean = router.isWhiteboardOn()

    override fun openRecord() = router.openRecord()

    /**
     * All five arguments go to updateHandsUp in the same order; the nullable callback is handed on
     * as is, so a result reaches the caller only through whatever the router does with it.
     */
    override fun setHandsUp(
        isHandsUp: Boolean,
        isStepUp: Boolean,
        handsUpEmojiKey: String?,
        isHandsUpKeyChanged: Boolean,
        callback: RequestCallback<String>?
    ) = router.updateHandsUp(isHandsUp, isStepUp, handsUpEmojiKey, isHandsUpKeyChanged, callback)

    /**
     * Taken from the router's audioRouteInfo property; the result is null or a flag paired with a
     * string and an i18n key info, and the presenter inspects neither part.
     */
    override fun getApprovalStatus(): Pair<Boolean, Pair<String, VcI18nKeyInfo>>? = router.audioRouteInfo

    override fun isHandsUp(): Boolean = router.isHandsUp()

    override fun openReaction() = router.openReaction()

    override fun isLocalRecording(): Boolean = router.isLocalRecording()

    override fun getMeetingData(): MeetingData? = router.getMeetingData()

    override fun getMeetingId(): String? = router.getMeetingId()

    override fun openInterpretation() = router.openInterpretation()

    override fun getUnreadCount(): Int = router.getUnreadCount()

    override fun isTranscribing(): Boolean = router.isTranscribing()

    /**
     * The view control method is updateItemView; a null itemView is passed on, and a null
     * viewControl makes the call do nothing.
     */
    override fun refreshItemView(itemView: View?) {
        viewControl?.updateItemView(itemView)
    }

    override fun setPadProvider(provider: PadProvider?) = router.setPadProvider(provider)

    override fun getControlView(type: ControlType?): View? = router.getControlView(type)

    /**
     * The pair of user lists goes to viewControl.updateRefuseReplyUsers unchanged and is dropped
     * when viewControl is null.
     */
    override fun showRefuseReplyUsers(refuseReplyUsers: Pair<List<ByteviewUser>, List<ByteviewUser>>) {
        viewControl?.updateRefuseReplyUsers(refuseReplyUsers)
    }

    override fun getMeetingTopic(): String? = router.getMeetingTopic()

    override fun openRoster() = router.openRoster()

    override fun isSubtitleOn(): Boolean = router.isSubtitleOn()

    override fun isPhoneCall(): Boolean = router.isPhoneCall()

    /**
     * Goes to setMicMute; muteAudio below goes to setMuteWithToast and adds showToastInResponse,
     * so use that one when the caller must control the toast.
     */
    override fun muteMic(isMute: Boolean, requestByHost: Boolean) = router.setMicMute(isMute, requestByHost)

    override fun isOneOnOne(): Boolean = router.isOneOnOne()

    /**
     * Pairs with removeBreakoutRoomListener at the end of the class; removal must be given the
     * same listener object.
     */
    override fun addBreakoutRoomListener(listener: IBreakoutRoomControl.BreakoutRoomListener) =
        router.addBreakoutRoomListener(listener)

    /**
     * Maps to onScreenShareStart; mobileLandscape is a nullable Boolean, passed through without a
     * default.
     */
    override fun openFunctionPanel(source: String?, mobileLandscape: Boolean?) = router.onScreenShareStart(source, mobileLandscape)

    override fun closePanels() = router.closePanels()

    override fun isGuest(): Boolean = router.isGuest()

    override fun openTimer() = router.openTimer()

    override fun setTipsVisible(show: Boolean) = router.setTipsVisible(show)

    override fun openEffects() = router.openEffects()

    override fun isExternal(): Boolean = router.isExternal()

    override fun setEnabledState(enabled: Boolean) = router.setEnabledState(enabled)

    override fun openHelp() = router.openHelp()

    override fun isMeetingLocked(): Boolean = router.isMeetingLocked()

    override fun openCamera() = router.openCamera()

    override fun isMirrorOn(): Boolean = router.isMirrorOn()

    override fun isSpeakerOn(): Boolean = router.isSpeakerOn()

    /**
     * Returns the tag field above.
     */
    override fun getTAG(): String = tag

    override fun sendReaction(reactionKey: String, location: String) = router.showReaction(reactionKey, location)

    override fun isLobbyEnabled(): Boolean = router.isLobbyEnabled()

    override fun setMirrorSwitch(isMirrorSwitchOn: Boolean) = router.setMirrorEnabled(isMirrorSwitchOn)

    /**
     * Registers the callback through addMyAiListener; it may be null and is passed on unchecked.
     */
    override fun requestMyAi(callback: MeetingMyAIView.ResultCallback?) = router.addMyAiListener(callback)

    override fun getTabIndex(): Int = router.getTabIndex()

    override fun isRoomMode(): Boolean = router.isRoomMode()

    override fun showGuideTips(anchorView: View, guideType: GuideType, mobileLandscape: Boolean) =
        router.showGuideTips(anchorView, guideType, mobileLandscape)

    override fun addHostShareScreenListener(listener: MeetingSession) = router.addHostShareListener(listener)

    override fun openInvite() = router.openInvite()

    override fun muteAudio(isMute: Boolean, requestByHost: Boolean, showToastInResponse: Boolean) =
        router.setMuteWithToast(isMute, requestByHost, showToastInResponse)

    override fun isMicMuted(): Boolean = router.isMicMuted()

    override fun isRecording(): Boolean = router.isRecording()

    /**
     * One null check covers all three steps, so either items, badges and layout are refreshed in
     * that order or none of them are.
     */
    override fun refreshBottomBar() {
        viewControl?.let {
            it.refreshItems()
            it.refreshBadges()
            it.refreshLayout()
        }
    }

    override fun showPopupAt(anchorView: View?) = router.showPopupAt(anchorView)

    override fun showTipsAt(anchor: View) = router.showTipsAt(anchor)

    override fun canInvite(): Boolean = router.canInvite()

    override fun isCameraAvailable(): Boolean? = router.isCameraAvailable()

    override fun isCameraMuted(): Boolean = router.isCameraMuted()

    override fun openMyAi() = router.openMyAi()

    override fun openPolls() = router.openPolls()

    override fun showBubbleAt(anchor: View) = router.showBubbleAt(anchor)

    /**
     * Exposes the router's statusLiveData property; the star projection lets callers observe
     * values only as Any?, typed values cannot be set without a cast, and the LiveData itself may
     * be null.
     */
    override fun getStateLiveData(): MutableLiveData<*>? = router.statusLiveData

    override fun showMenuAt(anchorView: View?) = router.showMenuAt(anchorView)

    override fun onViewClicked(view: View?) = router.onViewClicked(view)

    override fun getSelectedTab(): Int? = router.getSelectedTab()

    override fun openSettingsPage() = router.openSettingsPage()

    override fun isPad(): Boolean = router.isPad()

    /**
     * The router's method is spelled setImmersiveController.
     */
    override fun setImmersedController(controller: ImmersedController) = router.setImmersiveController(controller)

    override fun onCameraMuteStateChanged(isMuted: Boolean, isInit: Boolean) = router.updateCameraMute(isMuted, isInit)

    override fun openDevices() = router.openDevices()

    override fun muteCamera(isMuted: Boolean, requestByHost: Boolean) = router.muteCamera(isMuted, requestByHost)

    /**
     * All three flags go to updatePermissions in the same order.
     */
    override fun updateMicPermission(allow: Boolean, isAudioMuted: Boolean, isPadForbidden: Boolean) =
        router.updatePermissions(allow, isAudioMuted, isPadForbidden)

    /**
     * Opens the router's reaction panel at the anchor; the anchor may be null.
     */
    override fun showPanelAt(anchorView: View?) = router.showReactionPanel(anchorView)

    override fun createDoc(type: CreateDocType?, callback: DocCallback?) = router.createDoc(type, callback)

    override fun isMinimized(): Boolean = router.isMinimized()

    override fun isSharingScreen(): Boolean = router.isSharingScreen()

    /**
     * Not an override, so it is not part of IBottomBarPresenter; callers must hold a
     * BottomBarPresenter reference to reach it or stopSharing below.
     */
    fun isLocalSharing(): Boolean = router.isLocalSharing()

    fun stopSharing() = router.stopSharing()

    override fun isNoiseReductionOn(): Boolean? = router.isNoiseReductionOn()

    override fun showCallMe(activity: Activity?, @CallMeAudioMode curMode: Int, listener: CallMeDialog.CallMeDialogListener?) =
        router.showCallmeAudioSelectDialog(activity, curMode, listener)

    override fun openStats() = router.openStats()

    override fun getWhiteboardInfo(): WhiteboardInfo? = router.getWhiteboardInfo()

    /**
     * Maps to showPinnedVideo with the pinId unchanged.
     */
    override fun openPin(mActivity: Activity?, pinId: Int) = router.showPinnedVideo(mActivity, pinId)

    override fun showGuideAt(anchorView: View) = router.showGuideAt(anchorView)

    /**
     * Maps to getCurrentUser; null when the router has no current user.
     */
    override fun getSelfUser(): ByteviewUser? = router.getCurrentUser()

    override fun removeHostShareScreenListener(listener: MeetingSession) = router.removeHostShareListener(listener)

    override fun openFeedback() = router.openFeedback()

    override fun openLayout() = router.openLayout()

    /**
     * The nullable callback is passed to the router unchanged.
     */
    override fun fetchBreakoutRooms(callback: IBreakoutRoomControl.BreakoutRoomCallback?) = router.fetchBreakoutRooms(callback)

    override fun removeBreakoutRoomListener(listener: IBreakoutRoomControl.BreakoutRoomListener) =
        router.removeBreakoutRoomListener(listener)
}
