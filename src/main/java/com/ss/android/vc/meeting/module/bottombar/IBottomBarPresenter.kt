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
import panel.PanelModel
import statelistener.StateListener

/** The bottom bar's presenter as the bar's views use it: the entries they open and the meeting state they show. */
interface IBottomBarPresenter {
    fun openBreakoutRoom()
    fun showNormalTips(type: VCTipsNormalType)
    fun openWhiteboard()
    fun isHost(): Boolean
    fun isCoHost(): Boolean
    fun openVote()
    fun isPadMode(): Boolean
    fun isWebinar(): Boolean
    fun openTranscript()
    fun onSwitchChanged(isOn: Boolean)
    fun addStateListener(listener: StateListener)
    fun openShare()
    fun showGuide(type: GuideType)
    fun getPanelModel(): PanelModel?
    fun isInterpreter(): Boolean
    fun onMicMuteStateChanged(isMuted: Boolean, isInit: Boolean)
    fun addVoteListener(listener: VoteModel.VoteListener)
    fun openSubtitle()
    fun openChat(mActivity: Activity?, autoShowKeyboard: Boolean)
    fun setVideoMute(videoMute: Boolean)
    fun openNotes()
    fun isInterpretationOn(): Boolean
    fun removeVoteListener(listener: VoteModel.VoteListener)
    fun openParticipantList(isFromParticipantManager: Boolean)
    fun openMeetingInfo()
    fun selectTab(tabInt: Int?)
    fun isAudience(): Boolean
    fun openLive()
    fun getBreakoutRoomInfo(): VCBreakoutRoomInfo?
    fun isLiveStreaming(): Boolean
    fun getLobbyCount(): Int
    fun attachContainer(activity: Activity?, container: View?)
    fun removeStateListener(listener: StateListener)
    fun getHandsUpCount(): Int
    fun openSettings(mActivity: Activity?)
    fun switchScene(withAnimation: Boolean, transferScene: Boolean)
    fun isRehearsal(): Boolean
    fun openLobby()
    fun isWhiteboardOn(): Boolean
    fun openRecord()
    fun setHandsUp(isHandsUp: Boolean, isStepUp: Boolean, handsUpEmojiKey: String?, isHandsUpKeyChanged: Boolean, callback: RequestCallback<String>?)
    fun getApprovalStatus(): Pair<Boolean, Pair<String, VcI18nKeyInfo>>?
    fun isHandsUp(): Boolean
    fun openReaction()
    fun isLocalRecording(): Boolean
    fun getMeetingData(): MeetingData?
    fun getMeetingId(): String?
    fun openInterpretation()
    fun getUnreadCount(): Int
    fun isTranscribing(): Boolean
    fun refreshItemView(itemView: View?)
    fun setPadProvider(provider: PadProvider?)
    fun getControlView(type: ControlType?): View?
    fun showRefuseReplyUsers(refuseReplyUsers: Pair<List<ByteviewUser>, List<ByteviewUser>>)
    fun getMeetingTopic(): String?
    fun openRoster()
    fun isPhoneCall(): Boolean
    fun muteMic(isMute: Boolean, requestByHost: Boolean)
    fun isOneOnOne(): Boolean
    fun addBreakoutRoomListener(listener: IBreakoutRoomControl.BreakoutRoomListener)
    fun openFunctionPanel(source: String?, mobileLandscape: Boolean?)
    fun closePanels()
    fun isGuest(): Boolean
    fun openTimer()
    fun setTipsVisible(show: Boolean)
    fun openEffects()
    fun isExternal(): Boolean
    fun setEnabledState(enabled: Boolean)
    fun openHelp()
    fun isMeetingLocked(): Boolean
    fun openCamera()
    fun isMirrorOn(): Boolean
    fun isSpeakerOn(): Boolean
    fun sendReaction(reactionKey: String, location: String)
    fun isLobbyEnabled(): Boolean
    fun setMirrorSwitch(isMirrorSwitchOn: Boolean)
    fun requestMyAi(callback: MeetingMyAIView.ResultCallback?)
    fun isRoomMode(): Boolean
    fun showGuideTips(anchorView: View, guideType: GuideType, mobileLandscape: Boolean)
    fun addHostShareScreenListener(listener: MeetingSession)
    fun openInvite()
    fun muteAudio(isMute: Boolean, requestByHost: Boolean, showToastInResponse: Boolean)
    fun isMicMuted(): Boolean
    fun isRecording(): Boolean
    fun refreshBottomBar()
    fun showPopupAt(anchorView: View?)
    fun showTipsAt(anchor: View)
    fun canInvite(): Boolean
    fun isCameraAvailable(): Boolean?
    fun isCameraMuted(): Boolean
    fun openMyAi()
    fun openPolls()
    fun showBubbleAt(anchor: View)
    fun getStateLiveData(): MutableLiveData<*>?
    fun showMenuAt(anchorView: View?)
    fun onViewClicked(view: View?)
    fun getSelectedTab(): Int?
    fun openSettingsPage()
    fun isPad(): Boolean
    fun setImmersedController(controller: ImmersedController)
    fun onCameraMuteStateChanged(isMuted: Boolean, isInit: Boolean)
    fun openDevices()
    fun muteCamera(isMuted: Boolean, requestByHost: Boolean)
    fun updateMicPermission(allow: Boolean, isAudioMuted: Boolean, isPadForbidden: Boolean)
    fun showPanelAt(anchorView: View?)
    fun createDoc(type: CreateDocType?, callback: DocCallback?)
    fun isSharingScreen(): Boolean
    fun isNoiseReductionOn(): Boolean?
    fun showCallMe(activity: Activity?, @CallMeAudioMode curMode: Int, listener: CallMeDialog.CallMeDialogListener?)
    fun openStats()
    fun getWhiteboardInfo(): WhiteboardInfo?
    fun openPin(mActivity: Activity?, pinId: Int)
    fun showGuideAt(anchorView: View)
    fun getSelfUser(): ByteviewUser?
    fun removeHostShareScreenListener(listener: MeetingSession)
    fun openFeedback()
    fun openLayout()
    fun fetchBreakoutRooms(callback: IBreakoutRoomControl.BreakoutRoomCallback?)
    fun removeBreakoutRoomListener(listener: IBreakoutRoomControl.BreakoutRoomListener)
}
