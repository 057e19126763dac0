/*
 * Declares the contract for an in-meeting bottom bar view and merges several host and delegate
 * interfaces into one type that callers can drive. Lifecycle hooks, visibility toggles, state
 * pushes and queries all go through this single interface. State pushes include mic, camera,
 * sharing, receiver and call-me updates, and queries cover panels, controls and anchors. Most
 * members have empty or constant default bodies, so an implementation must supply only the
 * abstract ones, such as show and hide, refresh, layout, theme and mute updates. Through the
 * defaults, callers get false or null whenever an implementation does not override a query.
 */
package com.ss.android.vc.meeting.module.bottombar.base

import android.view.View
import com.ss.android.vc.entity.ParticipantMeetingRole
import com.ss.android.vc.framework.ui.immersed.ImmersedHost
import com.ss.android.vc.framework.window.VCWindowMode
import com.ss.android.vc.lark.guidetips.VideoChatGuideConstants.GuideType
import com.ss.android.vc.meeting.framework.meeting.DisplayMode
import com.ss.android.vc.meeting.module.base.BarListener
import com.ss.android.vc.meeting.module.bottombar.function.FunctionItem
import com.ss.android.vc.meeting.module.bottombar.BottomBarState
import com.ss.android.vc.meeting.module.bottombar.pad.PadBarHost
import com.ss.android.vc.meeting.module.bottombar.pad.PadDelegateHost
import com.ss.android.vc.module.inmeeting.controlpanel.base.ControlType
import com.ss.android.vc.module.inmeeting.controlpanel.repo.ReceiverType
import com.ss.android.vc.module.inmeeting.controlpanel.widget.pad.control.ControlPanelListener
import com.ss.android.vc.ui.inmeeting.immersed.ImmersedController
import com.ss.vc.entity.callme.CallMeAudioMode
import viewcontrol.BottomBarViewControl
import bardelegate.BarDelegate
import aiusage.AiUsage

interface BottomBarView : ImmersedHost, BottomBarViewControl, PadDelegateHost, PadBarHost,
    BarDelegate {
    /**
     * Lifecycle hooks default to no-ops, so an implementation overrides only the stages it reacts
     * to.
     */
    fun onInit() {}
    fun onStart() {}
    fun onStop() {}
    fun onDestroy() {}

    fun showBottomBar()
    fun hideBottomBar()

    fun setBottomBarShown(isShow: Boolean)
    fun setMoreEntryShown(show: Boolean)

    fun refreshBottomBar()
    fun isBottomBarShown(): Boolean
    fun resetBottomBar()
    /**
     * Both arguments are nullable, so an override must cope with a click that has no view or no
     * function type.
     */
    fun onFunctionItemClick(itemView: View?, functionType: FunctionItem.FunctionType?) {}

    fun isMorePanelShown(): Boolean
    fun dismissMorePanel()
    fun updateCameraMuted(isMuted: Boolean)

    /**
     * Without an override, every control type reports disabled.
     */
    fun isControlEnabled(type: ControlType): Boolean = false
    fun getControlView(type: ControlType): View?
    fun isHostControlShown(): Boolean
    fun updateHostControl()

    fun updateLayout()
    fun updateOrientation()

    fun updateTheme()

    fun updateAttendee(isAttendee: Boolean)

    fun updatePermission(allowParticipant: Boolean, allowAudience: Boolean) {}

    /**
     * Abstract, so each implementation decides where and when the queued task runs.
     */
    fun postTask(task: Runnable)
    fun onMicClicked(clickRoomsMic: Boolean)

    fun isAnimating(): Boolean
    fun updateFunctionItems()
    fun getFunctionItems(): List<FunctionItem>
    fun updateMoreButton() {}
    fun isLandscape(): Boolean
    fun hideAllPopups() {}
    /**
     * Both anchor getters return null by default, so callers must check for null before
     * positioning anything against them.
     */
    fun getAITagAnchorView(): View? = null
    fun getAIAnchorView(): View? = null
    fun isGuideShowing(): Boolean = false
    fun updateNotify(hasNotify: Boolean) {}
    fun updateNumber(num: Long) {}
    fun updateSharing(sharing: Boolean) {}
    fun updateRedDot() {}
    fun updateShareButton() {}
    fun updateAiUsage(aiUsage: AiUsage?) {}
    fun updateForbidden(isForbidden: Boolean) {}
    fun onEntryClicked(clicked: Boolean) {}
    fun updateTranscribing(isTranscribing: Boolean) {}
    /**
     * In Kotlin, overrides inherit this default and cannot redeclare it, so a call through the
     * interface passes false unless the caller passes true.
     */
    fun initHostControlArea(forceUpdate: Boolean = false) {}
    fun onWindowModeChanged(currentMode: VCWindowMode) {}
    fun onWindowWidthChanged(windowWidth: Float) {}
    fun updateMicMuted(isMuted: Boolean)
    fun updateHandsUp(isHandsUp: Boolean) {}
    fun updateSpeakerMuted(muted: Boolean) {}
    fun updateChatButton() {}
    fun updateSubtitleButton() {}
    fun onFinishFirstFrame() {}
    fun updateLeaveButton() {}
    fun updateRecordButton() {}
    fun setBarVisible(visible: Boolean)
    fun isExpanded(): Boolean
    fun updateReactionButton() {}
    /**
     * The count arrives already formatted as a string, so any number formatting must happen before
     * this call.
     */
    fun updateReactionCount(reactionCountFormatStr: String) {}
    fun updateInterpretationButton() {}
    fun updateBusy(isBusy: Boolean) {}
    fun updateUnreadCount(unreadCount: BottomBarState) {}
    fun updateParticipantButton() {}
    fun showGuide(guideType: GuideType) {}
    fun updateSpeakerButton() {}
    fun updateAiButton() {}
    fun setMorePanelShown(isShow: Boolean) {}
    fun updateAudioMuted(isMute: Boolean) {}
    fun onRoleChanged(role: ParticipantMeetingRole) {}
    fun updateBadgeCount(count: Int)
    fun dismissGuide() {}
    fun updateBottomSheetMode(isLandBottomSheet: Boolean) {}
    /**
     * The mode is a plain Int tagged with CallMeAudioMode and is delivered together with the mute
     * and busy flags in one call.
     */
    fun updateCallMeState(@CallMeAudioMode mode: Int, mute: Boolean, isMobileCallingBusy: Boolean)
    fun onCallMeModeChanged(@CallMeAudioMode mode: Int, changed: Boolean) {}
    fun onOpenInterpretationChanged(isOpen: Boolean) {}
    /**
     * The three nullable parameters default to null, so a caller can pass only the ones it wants
     * to change. The mode has no default and must always be given. Because mode follows defaulted
     * parameters, a caller that skips any of them must pass mode by name.
     */
    fun updateReceiverState(
        mute: Boolean? = null,
        enabled: Boolean? = null,
        type: ReceiverType? = null,
        @CallMeAudioMode mode: Int
    )

    fun onOwnerJoinedMeetingChanged() {}
    fun updateEffectButton() {}
    fun onDisplayModeChange(src: DisplayMode?, dst: DisplayMode?) {}
    fun updateHostButton() {}
    fun updateVideoButton() {}
    fun setRedDotShown(show: Boolean) {}
    fun setTipsShown(show: Boolean) {}
    fun addBarListener(listener: BarListener) {}
    fun removeBarListener(listener: BarListener) {}
    fun setControlPanelListener(listener: ControlPanelListener) {}
    /**
     * Accepts null, and the default body ignores the argument either way.
     */
    fun bindImmersedController(controller: ImmersedController?) {}
}
