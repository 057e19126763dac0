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
import com.ss.android.vc.meeting.module.VCBreakoutRoomInfo
import com.ss.android.vc.meeting.module.breakoutroom.IBreakoutRoomControl
import com.ss.android.vc.meeting.module.hostsharescreen.MeetingSession
import com.ss.android.vc.meeting.module.bottombar.pad.PadProvider
import com.ss.android.vc.meeting.module.callme.CallMeDialog
import com.ss.android.vc.meeting.module.myai.mvp.MeetingMyAIView
import com.ss.android.vc.module.inmeeting.controlpanel.base.ControlType
import com.ss.android.vc.ui.inmeeting.immersed.ImmersedController
import com.ss.vc.entity.callme.CallMeAudioMode
import com.ss.vc.core.inmeeting.module.vote.model.VoteModel

import status.StatusListener
import doc.DocCallback
import panel.PanelModel
import request.RequestCallback
import language.LanguageConfig

import kotlin.Pair

/**
 * Every member here is abstract, including the val properties, so an implementer must supply each
 * one; there are no default bodies.
 */
interface BottomBarView2 {
    val panelModel: PanelModel
    fun bindViews()

    fun isScreenSharing(): Boolean

    fun isControlBarVisible(): Boolean

    fun hideGuide()

    val whiteboardInfo: WhiteboardInfo?

    val reactionPanel: LanguageConfig

    fun isInBreakoutRoom(): Boolean

    fun hideSettingsPanel()

    fun showRaiseHandGuide(anchorView: View)

    fun showParticipantManager(isFromParticipantManager: Boolean)

    /**
     * The star projection lets callers read values only as Any?, and they cannot post a value
     * through this type without a cast.
     */
    val statusLiveData: MutableLiveData<*>

    fun hideAllDialogs()

    val barState: Int

    fun setParticipantPadProvider(provider: PadProvider)

    fun refreshButtons()

    fun setBreakoutListener(listener: IBreakoutRoomControl.BreakoutRoomAssignListener?)

    fun isMicAvailable(): Boolean

    fun showGuideTips(anchorView: View, guideType: VideoChatGuideConstants.GuideType, mobileLandscape: Boolean)

    fun isWhiteboardEnabled(): Boolean

    fun hideBottomBar()

    fun resetControls()

    fun addStatusListener(listener: StatusListener)

    fun removeStatusListener(listener: StatusListener)

    fun isCameraSwitchEnabled(): Boolean

    fun updateMuteState(isMuted: Boolean, isInit: Boolean)

    fun setVideoMuted(videoMute: Boolean)

    val breakoutRoomInfo: VCBreakoutRoomInfo?

    fun showFloatingPanel(activity: Activity, container: View?)

    fun createDoc(type: CreateDocEntityRequest.CreateDocType, callback: DocCallback?)

    fun resetState()

    fun resetVote()

    fun addVoteListener(listener: VoteModel.VoteListener)

    fun removeVoteListener(listener: VoteModel.VoteListener)

    fun showTips(type: VCTipsNormalType)

    fun setMirrorEnabled(isMirrorSwitchOn: Boolean)


    fun showPinnedVideo(mActivity: Activity, pinId: Int)

    fun hideReactionPanel()

    fun setMicMute(isMute: Boolean, requestByHost: Boolean)

    fun showReaction(reactionKey: String, location: String)


    fun updateLayout()

    fun showParticipantGuide(anchorView: View)

    fun setTopBarVisible(show: Boolean)

    val unreadCount: Int

    fun isAudioOnly(): Boolean

    fun isPadLayout(): Boolean
    fun isInRoom(): Boolean

    val itemCount: Int

    fun showEffectsPanel()

    fun showLeaveConfirm()

    fun dismissDialogs()

    /**
     * transferScene defaults to false for callers; Kotlin forbids overriding implementations from
     * declaring their own default, so this one applies everywhere.
     */
    fun hideMessage(withAnimation: Boolean, transferScene: Boolean = false)

    fun showMoreMenu()

    fun dismissMoreMenu()

    fun isRecording(): Boolean

    fun isLocalRecording(): Boolean

    fun isRecordingPaused(): Boolean

    fun menuItemCount(): Int

    val maxParticipants: Int

    fun isParticipantListShown(): Boolean

    fun setAudioMute(isMuted: Boolean, requestByHost: Boolean)

    fun onScreenShareStart(source: String, mobileLandscape: Boolean?)

    fun isHostControlsEnabled(): Boolean

    fun isHandsUp(): Boolean

    fun isBreakoutEnabled(): Boolean

    fun hideCaptionPanel()

    fun isVideoEnabled(): Boolean

    /**
     * Returns a nullable View, so callers must handle a ControlType that yields no view.
     */
    fun getControlView(type: ControlType): View?

    fun isSharingContent(): Boolean

    fun isWhiteboardShowing(): Boolean

    fun setHostShareListener(listener: MeetingSession?)

    fun isHostMuted(): Boolean

    fun isLobbyShown(): Boolean

    fun isCaptionEnabled(): Boolean

    fun onResume()

    fun showMicGuide(anchor: View)

    fun showParticipantTips()

    fun showMoreGuide(anchor: View)

    fun removeHostShareListener(listener: MeetingSession?)

    fun isEffectsPanelShowing(): Boolean

    /**
     * This is kotlin.Pair, imported explicitly. The Boolean is always present but the inner pair
     * may be null, so check second before reading its String or VcI18nKeyInfo.
     */
    val audioRouteInfo: Pair<Boolean, Pair<String, VcI18nKeyInfo>?>

    fun showCallmeAudioSelectDialog(activity: Activity?, @CallMeAudioMode curMode: Int, listener: CallMeDialog.CallMeDialogListener? = null)

    fun onShareEnd()

    fun isRecordingPending(): Boolean

    val currentUser: ByteviewUser?

    fun addMyAiListener(callback: MeetingMyAIView.ResultCallback?)

    fun removeBreakoutListener(listener: IBreakoutRoomControl.BreakoutRoomAssignListener)

    fun dismissAllMenus()

    fun showShareGuide(anchorView: View)

    fun refreshToolbar()

    fun showCaptionGuide(view: View)

    fun setBreakoutCallback(callback: IBreakoutRoomControl.BreakoutRoomJoinCallback?)

    /**
     * handsUpEmojiKey is non-null, so callers pass a String even when nothing changed, while
     * callback may be null.
     */
    fun updateHandsUp(isHandsUp: Boolean, isStepUp: Boolean, handsUpEmojiKey: String, isHandsUpKeyChanged: Boolean, callback: RequestCallback<String>?)

    fun setImmersedController(controller: ImmersedController?)

    fun isBackgroundBlurOn(): Boolean

    /**
     * Nullable, unlike the other Int properties here, so a missing page index is distinct from
     * zero.
     */
    val pageIndex: Int?

    val shareSource: String

    fun isPanelOpen(): Boolean

    fun refreshCallMe()

    fun isMeetingEnded(): Boolean

    fun setInteractionEnabled(enabled: Boolean)

    fun setMicMuteWithToast(isMute: Boolean, requestByHost: Boolean, showToastInResponse: Boolean)

    fun updateUnmuteAllowed(allow: Boolean, isAudioMuted: Boolean, isPadForbidden: Boolean)

    fun refreshMuteState(isMuted: Boolean, isInit: Boolean)

    fun refreshViews()

    /**
     * This and the two checks below return Boolean?, so null is a third state; treating it as
     * false is the caller's decision, not the contract's.
     */
    fun isMicAllowed(): Boolean?

    fun isCameraAllowed(): Boolean?

    fun isShareAllowed(): Boolean?

    val statusText: String?
}
