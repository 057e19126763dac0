/*
 * Acts as the controller for the meeting bottom bar. It sits between a meeting presenter, reached
 * through viewDependency, and whichever BottomBarView is current: state changes go to the view,
 * and user actions go back to the dependency. Most setters keep the last value in a nullable
 * field, where null means nothing has arrived yet, then push it to currentView if one exists; the
 * refresh methods near the end redraw entries from that kept state. Two anonymous adapters give
 * the audio route panel and the labs dialogs a narrow view of the dependency. Setup runs through
 * onPresenterCreate and init, teardown through onDestroy, and webinar attendee mic permission is
 * granted or revoked here and broadcast to registered ParticipantRoleListener instances before the
 * dependency is told.
 */
package com.ss.android.vc.meeting.module.bottombar

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import ai.AiUsage
import com.ss.android.vc.entity.ByteviewUser
import guide.GuideHelper
import calldialog.CallDialogHelper
import com.ss.android.lark.app.R
import com.ss.android.vc.common.utils.DeviceUtils
import com.ss.android.vc.common.utils.ResourceUtils
import com.ss.android.vc.common.utils.ThreadUtils
import com.ss.android.vc.common.utils.ToastUtils
import com.ss.android.vc.entity.AudioDevice
import com.ss.android.vc.entity.ParticipantMeetingRole
import com.ss.android.vc.entity.ParticipantRole
import com.ss.android.vc.entity.VideoChat
import com.ss.android.vc.framework.window.VCWindowMode
import com.ss.android.vc.lark.guidetips.VideoChatGuideConstants.GuideType
import com.ss.android.vc.meeting.basedialog.BaseMeetingDialog
import com.ss.android.vc.meeting.basedialog.MeetingDialog
import com.ss.android.vc.meeting.framework.meeting.ByteRtc
import com.ss.android.vc.meeting.framework.meeting.DisplayMode
import com.ss.android.vc.meeting.module.audio.AudioRouteViewControl
import com.ss.android.vc.meeting.module.audio.AudioType
import com.ss.android.vc.meeting.module.audio.MeetingAudioManager
import com.ss.android.vc.meeting.module.base.ListenerRegistry
import com.ss.android.vc.meeting.module.bottombar.base.BottomBarView
import com.ss.android.vc.meeting.module.bottombar.function.FunctionItem
import com.ss.android.vc.meeting.module.meetingdialog.labs.LabsCallback
import com.ss.android.vc.meeting.module.meetingdialog.labs.LabsDialogHelper
import com.ss.android.vc.meeting.module.meetingdialog.labs.LabsPadDialog
import com.ss.android.vc.meeting.module.meetingdialog.participantmanage.ParticipantManageDialog
import com.ss.android.vc.meeting.module.meetingdialog.sip.SipDialogHelper
import com.ss.android.vc.meeting.utils.MeetingUtils
import com.ss.android.vc.statistics.event.MeetingEventRepo
import com.ss.android.vc.statistics.event.ViewPerfEvents
import com.ss.android.vc.ui.inmeeting.immersed.ImmersedController
import com.ss.vc.base.platform.impl.Logger2
import content.ContentConfig
import functionitem.FunctionItemListener
import meetingdata.MeetingSpecificData
import meetingevent.MeetingEventListener
import meetinghost.MeetingViewHost
import meetingview.MeetingViewCallback
import selectiondialog.SelectionDialog
import selectiondialog.SelectionDialogHelper
import settingsdialog.MeetingSettingsDialogHelper
import viewcontrol.MultiViewControl
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Abstract, so a concrete bar supplies whatever BottomBarViewActions and MeetingBottomBarView
 * still require. Every currentView call here goes through a null-safe receiver, so calls made
 * before a view exists are skipped, and queries then answer false.
 */
abstract class BottomBarViewControl(container: ViewGroup, meetingViewHost: MeetingViewHost) :
    MultiViewControl<BottomBarView, BottomBarViewActions.Dependency>(container, meetingViewHost), FunctionItemListener,
    MeetingEventListener, AudioRouteViewControl.Listener, ImmersedController, BottomBarViewActions, MeetingViewCallback, MeetingBottomBarView {

    /**
     * Copy-on-write list: the permission and role broadcasts iterate a snapshot, so a listener may
     * add or remove listeners inside its callback without a ConcurrentModificationException.
     */
    private val listeners: MutableList<ParticipantRoleListener> = CopyOnWriteArrayList()
    protected var number: Long? = null
        private set
    protected var hasNotify: Boolean? = null
        private set
    /**
     * Last values pushed to the view; null means none has arrived yet. handsUp and muted feed
     * refreshHandsUpButton and refreshMicButton, which skip the redraw while still null.
     */
    private var handsUp: Boolean? = null
    private var sharing: Boolean? = null
    private var muted: Boolean? = null
    private var forbidden: Boolean? = null
    private var mobileBusy: Boolean? = null
    private var audioMode: Int? = null
    private var unreadCount: BottomBarState? = null
    private var attendeeMute: Boolean? = null
    /**
     * Seeded in onPresenterCreate from isVideoEnabled, then kept in step by updateRole.
     */
    protected var webinarAttendee = false
        private set

    /**
     * Runs once, at the end of init. The mute happens only when the dependency reports docs
     * enabled and lobby disabled; a null answer to either test, or a missing dependency, skips it.
     * It mutes through setMuteWithToast first, then setMicMute.
     */
    private fun checkTelephoneOnCreate() {
        if (viewDependency?.isDocEnabled() == true && viewDependency?.isLobbyEnabled() == false) {
            Logger2.info(TAG, "[checkTelephoneOnCreate]", "mute mic and video")
            viewDependency?.setMuteWithToast(true, false, true)
            viewDependency?.setMicMute(true, false)
        }
    }

    /**
     * Built in init before the views and released in onDestroy; null before init, so every use
     * checks for null.
     */
    protected var audioRouteViewControl: AudioRouteViewControl? = null
        private set

    /**
     * Forwards each query to viewDependency. With no dependency, the Boolean queries answer false
     * and the rest answer null, so the audio panel sees a meeting that is off the call, with
     * speaker and subtitles off.
     */
    private val audioRouteCallback: AudioRouteViewControl.Dependency = object : AudioRouteViewControl.Dependency {
        override fun getRtcEngine(): ByteRtc? {
            return viewDependency?.getRtcEngine()
        }

        override fun getMeetingName(): String? {
            return viewDependency?.getMeetingName()
        }

        override fun getMeetingId(): String? {
            return viewDependency?.getMeetingId()
        }

        override fun getSessionId(): String? {
            return viewDependency?.getSessionId()
        }

        override fun getBackgroundState(): MeetingSpecificData? {
            return viewDependency?.getBackgroundState()
        }

        override fun isOnTheCall(): Boolean {
            return viewDependency?.isOnTheCall() ?: false
        }

        override fun isAudioRouteSpeaker(): Boolean {
            return viewDependency?.isAudioRouteSpeaker() ?: false
        }

        override fun isSubtitleOn(): Boolean {
            return viewDependency?.isSubtitleOn() ?: false
        }

        override fun getPageSize(): Int? {
            return viewDependency?.pageSize
        }
    }

    /**
     * The same forwarding, for the labs dialogs. Unlike the other Boolean answers, isMicOn falls
     * back to true when there is no dependency.
     */
    private val labsCallback: LabsCallback = object : LabsCallback {
        override fun bindPanelView(view: View) {
            viewDependency?.bindPanelView(view)
        }

        override fun unbindRenderView(view: View) {
            viewDependency?.unbindRenderView(view)
        }

        override fun cancelEffect(panel: String?) {
            viewDependency?.cancelEffect(panel)
        }

        override fun applyEffect(
            resPath: String?,
            resId: String?,
            panel: String?,
            category: String?,
            tagNums: Int,
            params: IntArray?,
            tags: Array<String>?,
            effectType: Int,
            contextId: String?
        ) {
            viewDependency?.applyEffect(resPath, resId, panel, category, tagNums, params, tags, effectType, contextId)
        }

        override fun getRole(): ParticipantRole? {
            return viewDependency?.getRole()
        }

        override fun stopPreview() {
            viewDependency?.stopPreview()
        }

        override fun getMeetingSource(): VideoChat.MeetingSource? {
            return viewDependency?.getMeetingSource()
        }

        override fun getVideoChat(): VideoChat? {
            return viewDependency?.getVideoChat()
        }

        override fun getRoomCode(): String? {
            return viewDependency?.getRoomCode()
        }

        override fun setToken(tokenStr: String) {
            viewDependency?.setToken(tokenStr)
        }

        override fun isMicOn(): Boolean {
            return viewDependency?.isMicOn ?: true
        }

        override fun getCreatingId(): String? {
            return viewDependency?.getCreatingId()
        }

        override fun getEventRepo(): MeetingEventRepo? {
            return viewDependency?.getEventRepo()
        }

        override fun setMirrorEnabled(isMirrorSwitchOn: Boolean) {
            viewDependency?.setMirrorEnabled(isMirrorSwitchOn)
        }

        override fun createRenderView(useSurface: Boolean): View? {
            return viewDependency?.createRenderView(useSurface)
        }

        override fun getBackgroundState(): MeetingSpecificData? {
            return viewDependency?.getBackgroundState()
        }

        override fun bindViews() {
            viewDependency?.bindViews()
        }

        override fun setBackgroundImage(name: String?) {
            viewDependency?.setBackgroundImage(name)
        }

        override fun enableBackgroundBlur(enabled: Boolean) {
            viewDependency?.enableBackgroundBlur(enabled)
        }

        override fun isSubtitleOn(): Boolean {
            return viewDependency?.isSubtitleOn() ?: false
        }
    }

    // Runs the first-frame work after a short delay
    fun postFirstFrameRunnable() {
        // After 200 ms the dependency is told of the first frame, and then the first-frame event
        // is reported; a missing dependency or event repository skips that step without error.
        ThreadUtils.postDelayed({
            viewDependency?.notifyFirstFrame()
            eventRepo?.getFirstFrameEvent()?.report()
        }, 200)
    }

    override fun setCallMeBusy(isBusy: Boolean) {
        Logger2.info(TAG, "[updateMobileCallingStatus]", "isBusy: $isBusy")
        // Kept so isCallMeBusy can answer later; that check also needs a current view.
        mobileBusy = isBusy
        currentView.run {
            this?.updateBusy(isBusy)
        }
    }

    override fun updateRole(role: ParticipantMeetingRole) {
        // Any role other than WEBINAR_ATTENDEE clears attendee mode in the view; leaving it gives
        // the hand and the mic back.
        val wasAttendee = webinarAttendee
        // Example: attendee to panelist gives wasAttendee true and webinarAttendee false, so mic
        // permission is granted with the stored mute state, or as muted when there is no
        // background state. Panelist to panelist takes neither branch and only redraws the view.
        webinarAttendee = role == ParticipantMeetingRole.WEBINAR_ATTENDEE
        if (webinarAttendee) {
            viewDependency?.setRaiseHandEnabled(false)
        } else if (wasAttendee) {
            obtainAttendeeMicPermission(viewDependency?.getBackgroundState()?.isMicMuted() ?: true)
        }
        currentView.run {
            this?.updateAttendee(webinarAttendee)
        }
    }

    /**
     * Order: remember the mute flag, enable raise hand, redraw the mic, tell listeners
     * granted=true, then push the permissions to the dependency with the current mic-speaker
     * forbidden flag.
     */
    open fun obtainAttendeeMicPermission(isMute: Boolean) {
        attendeeMute = isMute
        Logger2.info(TAG, "[obtainAttendeeMicPermission]", "isMute=" + isMute)
        viewDependency?.setRaiseHandEnabled(true)
        currentView.run {
            this?.updateMicMuted(isMute)
        }
        for (listener in listeners) {
            listener.onPermissionChanged(true, isMute)
        }
        viewDependency?.updatePermissions(true, isMute, MeetingUtils.isMicSpeakerForbidden())
    }

    /**
     * Mirror of the grant: the mic is drawn muted, and listeners and the dependency receive
     * granted=false and muted=true; attendeeMute keeps its earlier value.
     */
    open fun revokeAttendeeMicPermission() {
        viewDependency?.setRaiseHandEnabled(false)
        currentView.run {
            this?.updateMicMuted(true)
        }
        for (listener in listeners) {
            listener.onPermissionChanged(false, true)
        }
        viewDependency?.updatePermissions(false, true, MeetingUtils.isMicSpeakerForbidden())
    }

    /**
     * 静音/取消静音
     */
    override fun switchAudioMute(autoMute: Boolean) {
        // A null audio manager or type is neither Bluetooth nor headphone, so the toggle still
        // reaches the audio route control. With Bluetooth or wired headphones as the route, the
        // call does nothing.
        val audioType = MeetingAudioManager.getInstance()?.type
        Logger2.info(TAG, "[switchAudioMute]", "audioType: $audioType")
        if (audioType != AudioType.Bluetooth && audioType != AudioType.HeadPhone) {
            audioRouteViewControl?.switchMute(autoMute)
        }
    }

    /**
     * No-op in this class; as an override it stays open, so a subclass may act on rooms audio.
     */
    override fun updateRoomsAudioMode(mode: Int, roomsRtcJoinId: String?, roomsMicEnable: Boolean?, roomsMicMute: Boolean?) {
    }

    override fun updateAudioMode(mode: Int) {
        // Example: a first call with mode 2 finds audioMode null, so isSameMode is false and the
        // view is told the mode changed. A second call with 2 passes changed=false, and a later
        // call with 3 passes true.
        val isSameMode = audioMode != null && audioMode == mode
        Logger2.info(TAG, "[updateAudioMode]", "mode: $mode")
        audioMode = mode
        currentView.run {
            this?.onCallMeModeChanged(mode, !isSameMode)
        }
    }

    override fun applyAudioState(
        isGranted: Boolean,
        isMute: Boolean,
        isPadForbidden: Boolean,
        roomsRtcJoinId: String?,
        roomsMicEnable: Boolean?,
        roomsMicMute: Boolean?
    ) {
    }

    override fun refreshLayout() {
        currentView.run {
            this?.updateLayout()
        }
    }

    override fun setTranscribing(isTranscribing: Boolean) {
        Logger2.info(TAG, "[onTranscribeStatusChange]", "isTranscribing: $isTranscribing")
        currentView.run {
            this?.updateTranscribing(isTranscribing)
        }
    }

    open fun setHandsUp(isHandsUp: Boolean) {
        // Kept for refreshHandsUpButton.
        handsUp = isHandsUp
        currentView?.updateHandsUp(isHandsUp)
    }

    override fun setVideoIcon(isVideoMuted: Boolean) {
        currentView.run {
            this?.updateCameraMuted(isVideoMuted)
        }
    }

    override fun setForbidden(isForbidden: Boolean) {
        forbidden = isForbidden
        currentView.run {
            this?.updateForbidden(isForbidden)
        }

    }

    override fun refreshSwitchState() {
        currentView.run {
            this?.updateShareButton()
        }
    }

    override fun setRoomsMicClicked(clickRoomsMic: Boolean) {
        currentView.run {
            this?.onMicClicked(clickRoomsMic)
        }
    }


    /**
     * Only the labs flow keeps its dialog here; the call, sip, selection and settings dialogs are
     * held in locals and not kept.
     */
    private var dialog: BaseMeetingDialog? = null

    /**
     * After the base start and the view's own start, the dependency resumes. The call-me audio and
     * camera icons are then redrawn from the background state so they match it on return; with no
     * state, both redraws are skipped.
     */
    override fun onStart() {
        super.onStart()
        currentView.run {
            this?.onStart()
        }

        viewDependency?.onResume()
        viewDependency?.getBackgroundState()?.let { state ->
            currentView.run {
                this?.updateCallMeAudio(state.isAudioConnected(), state.isMicMuted(), state.isSpeakerOn())
            }
        }
        viewDependency?.getBackgroundState()?.let { state ->
            val curMuteStatus = state.isVideoMuted()
            currentView.run {
                this?.updateCameraMuted(curMuteStatus)
            }
        }
    }

    override fun onStop() {
        currentView.run {
            this?.onStop()
        }
    }

    /**
     * The base class is torn down first, then the audio route control is released. The previous
     * view is destroyed only when it differs from the current one, so one view is not destroyed
     * twice; a null previous view is skipped.
     */
    override fun onDestroy() {
        super.onDestroy()
        audioRouteViewControl?.release()
        currentView.run {
            this?.onDestroy()
        }
        if (currentView != previousView) {
            previousView.run {
                this?.onDestroy()

            }
        }

    }

    fun resetView() {
        currentView.run {
            this?.resetBottomBar()
        }
    }

    open fun updateSharing(sharing: Boolean) {
        this.sharing = sharing
        currentView.run {
            this?.updateSharing(sharing)
        }
    }

    fun refreshStatus() {
        currentView.run {
            this?.refreshBottomBar()
        }
    }

    /**
     * A null task returns from postTask itself, because run is inline, so nothing is posted.
     */
    fun postTask(task: Runnable?) {
        currentView.run {
            this?.postTask(task ?: return)
        }
    }

    /**
     * hideAll, clearPanels, dismissPopups and dismissAll all end in the same hideAllPopups call on
     * the view.
     */
    fun hideAll() {
        currentView.run {
            this?.hideAllPopups()
        }
    }

    /**
     * The more panel closes first in every case. The rest runs only when a background state exists
     * and reports the mic unmuted. Then the auto-mute choice goes to the dependency, attendee mic
     * permission is revoked when video is enabled, and the audio route control is set to muted.
     */
    override fun setAutoMuteOnJoin(autoMute: Boolean) {
        currentView.run {
            this?.dismissMorePanel()
        }
        val dependencyIsMicOn = viewDependency?.getBackgroundState()?.isMicMuted() == false
        if (dependencyIsMicOn) {
            viewDependency?.setAutoMuteInRoom(autoMute)

            if (viewDependency?.isVideoEnabled() == true) {
                revokeAttendeeMicPermission()
            }
            audioRouteViewControl?.updateMuteState(true)

        }
    }

    fun clearPanels() {
        currentView.run {
            this?.hideAllPopups()
        }
    }

    fun dismissPopups() {
        currentView.run {
            this?.hideAllPopups()
        }
    }

    fun dismissAll() {
        currentView.run {
            this?.hideAllPopups()
        }
    }

    /**
     * Same view call as setBarVisible and setToolbarVisible; setBottomBarVisible uses the view's
     * setBottomBarShown instead.
     */
    open fun setViewVisible(visible: Boolean) {
        currentView.run {
            this?.setBarVisible(visible)
        }
    }

    override fun resetHostArea() {
        currentView.run {
            this?.initHostControlArea(true)
        }
    }

    open fun setBottomBarVisible(isShow: Boolean) {
        currentView.run {
            this?.setBottomBarShown(isShow)
        }
    }

    override fun setBarVisible(isShow: Boolean) {
        currentView.run {
            this?.setBarVisible(isShow)
        }
    }

    override fun dismissPanelsIfShowing() {
        // Example: with the more panel closed and call-me not busy, nothing happens. If either
        // holds, all popups and the audio route panel close. isBottomSheetShowing is open, so a
        // subclass can widen what counts as showing.
        val bottomSheetShowing = isBottomSheetShowing()
        val callMeBusy = isCallMeBusy()
        if (bottomSheetShowing || callMeBusy) {
            dismissAll()
            dismissAudioPanel()
        }
    }

    override fun onWindowWidthChange(windowWidth: Float) {
        currentView.run {
            this?.onWindowWidthChanged(windowWidth)
        }
    }

    override fun onWindowModeChanged(currentMode: VCWindowMode) {
        currentView.run {
            this?.onWindowModeChanged(currentMode)
        }
    }

    /**
     * A missing view counts as not showing.
     */
    override fun isMoreMenuShowing(): Boolean {
        return currentView.run {
            this?.isMorePanelShown() == true
        }
    }

    override fun refreshMoreMenu() {
        currentView.run {
            this?.updateMoreButton()
        }
    }

    override fun refreshRecordStatus() {
        currentView.run {
            this?.updateRecordButton()
        }
    }

    fun updateAiUsage(aiUsage: AiUsage?) {
        currentView.run {
            this?.updateAiUsage(aiUsage)
        }
    }

    fun updateMicMuted(muted: Boolean) {
        currentView.run {
            this?.updateMicMuted(muted)
        }
    }

    /**
     * Does not close the dialog. A pad labs dialog only refreshes its effects, any other kept
     * dialog is left alone, and the bar refreshes in both cases.
     */
    open fun dismissLabsDialog() {
        val padDialog = dialog as? LabsPadDialog

        if (padDialog != null) {
            padDialog.refreshEffects()
        }
        currentView.run {
            this?.refreshBottomBar()
        }
    }

    /**
     * The panel's show and click events are reported under the on-the-call event with the
     * meeting_onthecall key; without a dependency or event repository they are dropped.
     */
    private fun initAudioRouteViewControl() {
        audioRouteViewControl = AudioRouteViewControl(audioRouteCallback, MeetingAudioManager.getInstance(), this)
        audioRouteViewControl?.setEventListener(object : AudioRouteViewControl.EventListener {
            override fun onShow() {
                viewDependency?.let {
                    it.getEventRepo()?.getOnTheCallEvent()?.reportShow("meeting_onthecall")
                }
            }

            override fun onClick(action: String) {
                viewDependency?.let {
                    it.getEventRepo()?.getOnTheCallEvent()?.reportClick("meeting_onthecall", action)
                }
            }

        })
    }

    /**
     * Order: the audio route control exists before super.initViews builds the views, and the
     * startup mute check runs last.
     */
    open fun init() {
        initAudioRouteViewControl()
        super.initViews()
        checkTelephoneOnCreate()
    }

    override fun onViewSwitched(lastView: BottomBarView?, currentView: BottomBarView) {
        super.onViewSwitched(lastView, currentView)
    }

    /**
     * The view-performance event brackets init and is named for pad or phone. webinarAttendee is
     * seeded from isVideoEnabled before init runs; a null dependency leaves it false.
     */
    override fun onPresenterCreate() {
        val eventSource = if (DeviceUtils.isPad()) ViewPerfEvents.padViewName() else ViewPerfEvents.phoneViewName()
        this.viewDependency?.getEventRepo()?.getViewPerfEvent()?.start(eventSource)
        webinarAttendee = viewDependency?.isVideoEnabled() == true
        init()
        this.viewDependency?.getEventRepo()?.getViewPerfEvent()?.end(eventSource)
    }

    override fun showAudioPanel() {
        // Does nothing until init has built the control.
        audioRouteViewControl?.show(activity)
    }

    open fun hideInterpretation() {
        currentView.run {
            this?.updateInterpretationButton()
        }
    }

    override fun updateUnreadCount(unreadCount: BottomBarState) {
        this.unreadCount = unreadCount
        currentView?.updateUnreadCount(unreadCount)
    }

    fun onEnterBottomBar() {
        currentView.run {
            this?.refreshBottomBar()
        }
    }

    open fun isBottomSheetShowing(): Boolean {
        return currentView.run {
            this?.isMorePanelShown() == true
        }
    }

    open fun setLandBottomSheet(isLandBottomSheet: Boolean) {
        currentView.run {
            this?.updateBottomSheetMode(isLandBottomSheet)
        }
    }

    override fun dismissAudioPanel() {
        Logger2.info(TAG, "[disableViewAfterHangup]", "")
        audioRouteViewControl?.dismiss()
    }

    open fun showStatusReactionHandsUp(show: Boolean, content: String?, hasReactionHandUpNotify: Boolean) {
        Logger2.info(TAG, "[showStatusReactionHandsUp]", "show:" + show)
        currentView?.showStatusReactionHandsUp(show, content, hasReactionHandUpNotify)
    }

    open fun setNumber(num: Long) {
        number = num
        currentView?.updateNumber(num)
    }

    override fun setRoomsBusy(isBusy: Boolean) {
    }

    override fun setCaptionEnabled(isEnabled: Boolean) {
    }

    open fun setHasNotify(hasNotify: Boolean) {
        this.hasNotify = hasNotify
        currentView?.updateNotify(hasNotify)
    }

    /**
     * Draws the count through the same view method as setNumber, but leaves the number field
     * unchanged.
     */
    fun setParticipantCount(count: Int) {
        currentView.run {
            this?.updateNumber(count.toLong())
        }
    }

    override fun updateFunctionItem(type: FunctionItem.FunctionType, view: View?) {
        currentView?.updateFunctionItems()
    }

    override fun onFunctionItemClick(type: FunctionItem.FunctionType, view: View?) {
        performItemAction(type, view)
    }

    /**
     * Every type goes to the view's click handler, including Share from showShareMenu; CompanyInfo
     * only adds a log line first. The view takes the arguments as view, then type.
     */
    open fun performItemAction(type: FunctionItem.FunctionType, view: View?) {
        if (type == FunctionItem.FunctionType.CompanyInfo) {
            Logger2.info(TAG, "performItemAction", "CompanyInfo")
        }
        currentView?.onFunctionItemClick(view, type)
    }

    fun showGuide(guideType: GuideType) {
        currentView.run {
            this?.showGuide(guideType)
        }
    }

    override fun hideGuideTip() {
        currentView.run {
            this?.dismissGuide()
        }
    }

    override fun addParticipantRoleListener(listener: ParticipantRoleListener) {
        // Adding the same listener twice makes it hear each broadcast twice; each remove call
        // drops one occurrence.
        listeners.add(listener)
    }

    override fun removeParticipantRoleListener(listener: ParticipantRoleListener) {
        listeners.remove(listener)
    }

    override fun onFinishFirstFrame() {
        Logger2.info(TAG, "[onFinishFirstFrame]", "success")
        currentView.run {
            this?.onFinishFirstFrame()
        }
    }

    override fun onAudioDeviceSelected(device: AudioDevice) {
        // Switches through the audio manager singleton directly rather than through the audio
        // route control.
        val audioManager = MeetingAudioManager.getInstance()
        audioManager.switchAudio(device)
    }

    /**
     * Listeners hear the new role before the view redraws for it.
     */
    open fun onParticipantRoleChanged(role: ParticipantMeetingRole) {
        for (listener in listeners) {
            listener.onRoleChanged(role)
        }
        currentView.run {
            this?.onRoleChanged(role)
        }
    }

    fun onDisplayModeChange(src: DisplayMode?, dst: DisplayMode?) {
        currentView.run {
            this?.onDisplayModeChange(src, dst)
        }
    }

    fun onOpenInterpretationChanged(isOpen: Boolean) {
        currentView.run {
            this?.onOpenInterpretationChanged(isOpen)
        }
    }

    /** The bar is on screen. */
    fun isShown(): Boolean? = container.isShown

    /** Shows the bar's interpretation entry again, as when interpretation opens. */
    fun resumeInterpretation() = onOpenInterpretationChanged(true)

    override fun onLeaveClicked() {
        currentView.run {
            this?.updateLeaveButton()
        }
    }

    fun onOwnerJoinedMeetingChanged() {
        currentView.run {
            this?.onOwnerJoinedMeetingChanged()
        }
    }

    override fun registerMeetingEventListener(listener: MeetingEventListener?) {
        // Registration is keyed on this control in ListenerRegistry.
        ListenerRegistry.register(this, listener)
    }

    override fun unregisterMeetingEventListener(listener: MeetingEventListener?) {
        ListenerRegistry.unregister(this, listener)
    }

    /**
     * True only when a view exists and the last setCallMeBusy passed true; before any call,
     * mobileBusy is null and the answer is false.
     */
    override fun isCallMeBusy(): Boolean {
        return currentView.run {
            this != null && mobileBusy == true
        }
    }

    override fun setMuteIcon(isMuted: Boolean) {
        // Kept for refreshMicButton.
        muted = isMuted
        currentView.run {
            this?.updateAudioMuted(isMuted)
        }
    }

    override fun onContentChanged(config: ContentConfig) {
        Logger2.info(TAG, "[onContentChanged]", "")
    }

    fun showCallDialog(mActivity: Activity?) {
        // The timestamp is taken before the helper builds the dialog and is handed to show; if the
        // helper returns null, nothing is shown.
        val addTime = System.currentTimeMillis()
        val callDialog = CallDialogHelper.create(mActivity, viewDependency)
        callDialog?.let {
            it.show(addTime)
        }
    }

    /**
     * Three outcomes. If the kept dialog is a pad labs dialog on the same activity, it is shown
     * again and true is returned. Otherwise an invalid activity returns false. Otherwise a new
     * dialog from LabsDialogHelper replaces the kept one, is shown, and true is returned even if
     * the helper gave null.
     */
    fun showLabsDialog(mActivity: Activity?): Boolean {
        if (dialog is LabsPadDialog) {
            val padDialog = dialog as LabsPadDialog
            if (padDialog.getHostActivity() == mActivity) {
                val addTime = System.currentTimeMillis()
                if (dialog is LabsPadDialog) {
                    (dialog as? LabsPadDialog)?.showAgain(addTime, labsCallback)
                }
                return true
            }
        }
        if (!ResourceUtils.isActivityValid(mActivity)) {
            return false
        }

        val addTime = System.currentTimeMillis()

        dialog = LabsDialogHelper.create(mActivity, labsCallback)

        dialog?.show(addTime)
        return true
    }

    /**
     * Closes and forgets the kept labs dialog whatever the arguments, so the next showLabsDialog
     * builds a new one.
     */
    open fun dismissDialogOnChange(src: Int, dst: Int, event: Int) {
        if (dialog != null) {
            dialog!!.dismiss()
        }
        dialog = null
    }

    override fun onBackPressed(): Boolean {
        Logger2.info(TAG, "[onBackPressed]", "")
        // Back closes the more panel when it is open, and is consumed only then.
        if (currentView?.isMorePanelShown() != true) return false
        currentView?.dismissMorePanel()
        return true
    }

    fun showSipDialog(mActivity: Activity?) {
        val creatingTime = System.currentTimeMillis()
        val dialog = SipDialogHelper.create(mActivity, viewDependency)
        dialog?.show(creatingTime)
    }

    fun showSelectionDialog(mActivity: Activity?, listener: SelectionDialog.Listener) {
        val startShowTimestamp = System.currentTimeMillis()
        // The dialog is built for the dependency's creating id, which is null without a
        // dependency.
        val dialog = SelectionDialogHelper.create(mActivity, viewDependency?.getCreatingId(), listener)
        dialog?.show(startShowTimestamp)
    }

    override fun onOrientation(isLandscape: Boolean, isRotate: Boolean) {
        super.onOrientation(isLandscape, isRotate)
        // Only a panel already showing is closed and shown again for the current activity; a
        // closed panel stays closed.
        if (audioRouteViewControl?.isShowing() == true) {
            audioRouteViewControl?.dismiss()
            audioRouteViewControl?.show(activity)
        }
    }

    fun showMeetingSettingsDialog() {
        val createTime = System.currentTimeMillis()
        val dialog: MeetingDialog? = MeetingSettingsDialogHelper.create(activity, this, viewDependency)
        dialog?.show(createTime)
    }

    fun showParticipantManageDialog(index: Int) {
        // Needs both an activity and a dependency; if either is missing, nothing is shown. index
        // goes to the dialog unchanged.
        activity?.also {
            viewDependency?.also { viewDependency ->
                val createTime = System.currentTimeMillis()
                ParticipantManageDialog(it, viewDependency, index).show(createTime)
            }
        }
    }

    fun setReactionCountFormat(reactionCountFormatStr: String) {
        currentView?.updateReactionCount(reactionCountFormatStr)
    }

    // What the reactions ask of the bar.
    fun isBottomBarShowing(): Boolean = currentView?.isBottomBarShown() == true

    /**
     * Ready means a view exists; isReactionEnabled and checkReservation rest on the same test.
     */
    fun isBottomBarReady(): Boolean = currentView != null

    fun hideBottomBarItem() = hideAll()

    /** Any notice among the flags shows the bar's notice dot; a null flag counts as none. */
    fun updateNotifyFlags(hasLobbyNotify: Boolean?, hasHandUpNotify: Boolean?, hasReactionHandUpNotify: Boolean?,
                          hasLocalRecordingRequestNotify: Boolean?) =
        setHasNotify(listOf(hasLobbyNotify, hasHandUpNotify, hasReactionHandUpNotify, hasLocalRecordingRequestNotify).any { it == true })

    /**
     * Call-me mode goes through updateAudioMode, so the same changed-or-unchanged check applies.
     */
    override fun setCallMeAudioMode(mode: Int) = updateAudioMode(mode)

    /** The bar's participants entry, or the bar itself while its view has none. */
    override val participantButton: View
        get() = container.findViewById(R.id.bottom_bar_participants) ?: container

    /**
     * A null format is drawn as an empty string.
     */
    override fun setReactionCount(reactionCountFormatStr: String?) = setReactionCountFormat(reactionCountFormatStr ?: "")

    override fun setToolbarVisible(show: Boolean) = setBarVisible(show)

    /**
     * Opens the share menu the same way a tap on the Share item would, with no anchor view.
     */
    override fun showShareMenu() = performItemAction(FunctionItem.FunctionType.Share, null)

    override fun hideShareMenu() = dismissPopups()

    /** A module has news for the user: the bar shows its notice dot. */
    override fun showUnreadBadge() = setHasNotify(true)

    override fun onBottomBarShown() = refreshStatus()

    override fun isReactionEnabled(): Boolean = currentView != null

    override fun setAutoMute(autoMute: Boolean) = setAutoMuteOnJoin(autoMute)

    /** A reservation for someone is kept only while the bar shows; it answers whether it was taken. */
    override fun checkReservation(reservedFor: String?, isReserving: Boolean): Boolean =
        currentView != null && isReserving && !reservedFor.isNullOrEmpty()

    fun showHostDisallowRecord() {
        ToastUtils.show(R.string.View_G_HostDisallowRecord)
    }

    /** Asks for a message in a dialog over the bar (the chat's text to translate) and hands it to [callback]. */
    fun showMessageDialog(activity: Activity?, callback: androidx.arch.core.util.Function<CharSequence?, Unit?>) {
        activity ?: return
        val input = android.widget.EditText(activity)
        android.app.AlertDialog.Builder(activity).setView(input)
            .setPositiveButton(android.R.string.ok) { _, _ -> callback.apply(input.text) }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    // What the bar's presenter asks of its view control: each refresh redraws one entry from the
    // state the bar last kept.
    fun refreshMicButton() {
        // Reads muted, which only setMuteIcon sets; the other mic redraws in this class go
        // straight to the view, so this restores the last value given to setMuteIcon.
        muted?.let { currentView?.updateMicMuted(it) }
    }

    fun refreshCameraButton() {
        currentView?.updateVideoButton()
    }

    fun refreshHandsUpButton() {
        // Reads handsUp as set by setHandsUp; before the first call, nothing is redrawn.
        handsUp?.let { currentView?.updateHandsUp(it) }
    }

    fun refreshLayoutButton() = refreshLayout()

    fun refreshReactionButton() {
        currentView?.updateReactionButton()
    }

    fun refreshShareButton() {
        currentView?.updateShareButton()
    }

    fun refreshSubtitleButton() {
        currentView?.updateSubtitleButton()
    }

    fun setSpeakerMuted(isMute: Boolean) {
        currentView?.updateSpeakerMuted(isMute)
    }

    /** The interpretation language picker; the meeting's screen opens it. */
    open fun showLanguageDialog(activity: Activity?) {
    }

    /**
     * Null when there is no view or the view does not implement GuideHelper.
     */
    fun getGuideHelper(): GuideHelper? = currentView as? GuideHelper

    /**
     * Like refreshItems and updateFunctionItem, this redraws all function items rather than one.
     */
    fun updateItemView(itemView: View?) {
        currentView?.updateFunctionItems()
    }

    fun refreshItems() {
        currentView?.updateFunctionItems()
    }

    fun refreshBadges() {
        currentView?.updateRedDot()
    }

    /** Users who turned down a reply: the bar's notice dot shows while there are any. */
    fun updateRefuseReplyUsers(refuseReplyUsers: Pair<List<ByteviewUser>, List<ByteviewUser>>) {
        // Example: an empty first list with a one-user second list shows the dot; two empty lists
        // clear it.
        setHasNotify(refuseReplyUsers.first.isNotEmpty() || refuseReplyUsers.second.isNotEmpty())
    }

    companion object {
        private const val TAG = "BaseBottomBarViewControl"
    }
}
