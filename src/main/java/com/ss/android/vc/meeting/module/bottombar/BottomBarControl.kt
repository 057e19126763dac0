/*
 * Carries out the bottom bar's function entries against the meeting. Each call resolves the
 * meeting's root control from the MeetingService and, through it, the bottom bar view control and
 * modules such as view mode, transcription, subtitles, interpretation and reactions; when one is
 * absent most calls do nothing and boolean queries answer false. A few flags live here, among them
 * handled, auto mute and the last orientation, and the orientation and auto mute setters forward
 * to the bar only on a real change. Sharing gates combine the meeting's lock and host state with
 * the server's current screen sharer.
 */
package com.ss.android.vc.meeting.module.bottombar

import android.app.Activity
import android.content.Context
import android.view.View
import callback.ValueCallback
import com.bytedance.lark.sdk.MeetingServer
import com.ss.android.vc.entity.InMeetingData
import com.ss.android.vc.entity.ParticipantMeetingRole
import com.ss.android.vc.meeting.module.MeetingRootControl
import com.ss.android.vc.meeting.module.bottombar.function.FunctionItem.FunctionType
import com.ss.android.vc.meeting.module.mvp.BaseControl
import com.ss.android.vc.meeting.module.mvptemp.MeetingService
import com.ss.android.vc.meeting.module.reaction.ReactionPresenter
import com.ss.android.vc.meeting.module.viewmode.ViewModeControl
import com.ss.android.vc.module.inmeeting.controlpanel.repo.PanelRepo

/**
 * The bottom bar's control: it keeps the bar's own flags (handled, auto mute, pad mode, notice
 * flags, the control panel's audio state) and carries out the function bar's entries on the
 * meeting's modules, reached through the meeting's root control; the bar's own panels open on the
 * bar's view control.
 */
open class BottomBarControl(meetingService: MeetingService) : BaseControl<Any, Any>(meetingService, null) {
    /**
     * Created once with the control; getPanelRepo and panelRepo both hand out this instance, so
     * neither returns null despite the nullable type.
     */
    private val panelRepo = PanelRepo()
    /**
     * Starts false, so isControlEnabled answers true until setHandled(true).
     */
    private var handled = false
    private var autoMute = false
    private var audioPretested = false
    private var padMode = false
    private var landscape = false
    /**
     * Keeps the last four flags from updateNotifications in parameter order, nulls included.
     */
    private var notifications = arrayOfNulls<Boolean>(4)

    /**
     * Looked up on every use, so it follows whatever meeting the service holds at that moment.
     */
    private val rootControl: MeetingRootControl get() = meetingService.getMeeting().rootControl
    /**
     * Null when the root control has no bottom bar; bar-based actions then do nothing and
     * bar-based queries answer false.
     */
    private val bar: BottomBarViewControl? get() = rootControl.getBottomBar()

    /**
     * Shared by the entries that only open a function bar item; without a bar it does nothing and
     * returns null.
     */
    private fun open(type: FunctionType) = bar?.performItemAction(type, null)

    fun setHandled(handled: Boolean) {
        this.handled = handled
    }

    fun showParticipantTip(anchorView: View?) = open(FunctionType.Participants)

    fun showSettingsPanel(activity: Activity?, isLandscape: Boolean) = bar?.showMeetingSettingsDialog()

    fun showVideoSettings(activity: Activity?, isLandscape: Boolean) = bar?.showLabsDialog(activity)

    fun showFullscreenLayout(activity: Activity?, isLandscape: Boolean) =
        rootControl.getViewModeControl()?.setViewMode(ViewModeControl.ViewMode.SPEAKER)

    fun showScreenShareLayout(activity: Activity?, isLandscape: Boolean) =
        rootControl.getViewModeControl()?.setViewMode(ViewModeControl.ViewMode.SHARE)

    /**
     * Toggles the layout: grid goes to speaker, and any other mode, speaker or share, goes to
     * grid.
     */
    fun showLayoutPanel(activity: Activity?, isLandscape: Boolean) =
        rootControl.getViewModeControl()?.setViewMode(
            if (isGridLayout()) ViewModeControl.ViewMode.SPEAKER else ViewModeControl.ViewMode.GRID)

    fun showOrientationGuide(activity: Activity?, isLandscape: Boolean) = onOrientationChanged(isLandscape)

    fun showEffectsPanel(activity: Activity?, isLandscape: Boolean, fromBar: Boolean) = bar?.showLabsDialog(activity)

    fun showMoreActions() = open(FunctionType.More)

    /**
     * The bar's activity is read through a null-safe chain, so with no bar openLanguageSelect gets
     * null.
     */
    fun showInterpretation() = rootControl.getInterpretationControl()?.openLanguageSelect(bar?.activity)

    fun showRosterPanel() = bar?.showParticipantManageDialog(0)

    fun showReactions() = rootControl.reactionView()?.showReactionPanel()

    /** Asks the server to start or stop recording. */
    fun showRecording() {
        // Reads the current state to send the opposite: while recording it sends NONE, otherwise
        // RECORDING.
        val on = meetingService.isRecording()
        MeetingServer.setRecord(meetingService.getMeetingId(), InMeetingData.RecordMeetingData(
            if (on) InMeetingData.RecordMeetingData.RecordingStatus.NONE else InMeetingData.RecordMeetingData.RecordingStatus.RECORDING))
    }

    fun showSubtitles() = rootControl.getSubtitleView()?.showSubtitleControl()

    /**
     * Toggles transcription by sending the opposite of isTranscriptionOn; with no transcribe
     * control nothing is sent.
     */
    fun showTranscription() = rootControl.getTranscribeStatusControl()?.setTranscribeEnabled(!isTranscriptionOn())

    fun showWhiteboard() {
        rootControl.getViewModeControl()?.setShareType(ViewModeControl.ShareType.WHITEBOARD)
    }

    fun showAudioMuteTip() = bar?.showAudioPanel()

    fun showInviteDialog(activity: Activity?) = open(FunctionType.Share)

    fun showShareDialog(activity: Activity?) = open(FunctionType.Share)

    fun showPermissionDialog(activity: Activity?) = bar?.showParticipantManageDialog(1)

    fun showFeedbackDialog(activity: Activity?) = bar?.showMeetingSettingsDialog()

    /**
     * Index 0 and index 1 are what showRosterPanel and showPermissionDialog pass for the same
     * dialog.
     */
    fun showTabAt(activity: Activity?, index: Int) = bar?.showParticipantManageDialog(index)

    fun isGridLayout(): Boolean = rootControl.getViewModeControl()?.getViewMode() == ViewModeControl.ViewMode.GRID

    /**
     * Any camera that is not the front one counts as secondary.
     */
    fun isSecondaryCamera(): Boolean = !meetingService.getByteRtc().isFrontCamera

    fun isAutoMute(): Boolean = autoMute

    /** The bar applies a new choice once; it hands the choice back here, where it stops. */
    fun setAutoMute(autoMute: Boolean) {
        // An unchanged value returns early, so when the bar's setAutoMuteOnJoin hands the same
        // choice back, the exchange stops here.
        if (this.autoMute == autoMute) return
        this.autoMute = autoMute
        bar?.setAutoMuteOnJoin(autoMute)
    }

    /** Sharing is allowed while nobody else shares. */
    fun canStartShare(): Boolean {
        val sharer = MeetingServer.getScreenSharer(meetingService.getMeetingId())
        // Example: with another user's id as sharer the result is false; with no sharer or the
        // local user's own id it is isShareEnabled(); with no local user any non-null sharer gives
        // false.
        return isShareEnabled() && (sharer == null || sharer == meetingService.getLocalUser()?.userId)
    }

    /**
     * A locked meeting allows sharing only for the host; an unlocked one allows everyone.
     */
    fun isShareEnabled(): Boolean = !meetingService.isLocked() || meetingService.isHost()

    fun checkCanShare(callback: ValueCallback<Boolean>) = callback.onReceiveValue(canStartShare())

    fun startShareWithCheck(context: Context?, startShare: Runnable) {
        // When the check fails the runnable is dropped with no callback or message.
        if (canStartShare()) startShare.run()
    }

    /**
     * Uses the sharing gate, so the task runs only while canStartShare() is true.
     */
    fun runAfterCheck(task: Runnable) = startShareWithCheck(null, task)

    fun clearLobby() {
        meetingService.getMeetingData()?.getLobbyData()?.reset()
    }

    /**
     * Comparing with true turns a missing presenter into false.
     */
    fun isReactionPanelShowing(): Boolean = rootControl.findControl(ReactionPresenter::class.java)?.isPanelShowing() == true

    fun isTranscriptionOn(): Boolean = rootControl.getTranscribeStatusControl()?.isTranscribing() == true

    fun setAudioPretested(audioPretested: Boolean) {
        this.audioPretested = audioPretested
    }

    fun isSummaryOn(): Boolean = meetingService.isMinutesEnabled()

    fun onLandscapeChanged(isLandscape: Boolean) = onOrientationChanged(isLandscape)

    fun onOrientationChanged(isLandscape: Boolean) {
        // Only a change reaches the bar; landscape starts false, so a first portrait report does
        // nothing.
        if (landscape != isLandscape) {
            landscape = isLandscape
            bar?.onOrientation(isLandscape, true)
        }
    }

    fun isControlEnabled(): Boolean = !handled

    /** The size the local video is drawn at: the screen's, in pixels; 0 by 0 off screen. */
    fun getVideoResolution(): Pair<Int, Int> =
        bar?.activity?.resources?.displayMetrics?.let { it.widthPixels to it.heightPixels } ?: (0 to 0)

    fun isWebinarAttendee(): Boolean = meetingService.getParticipantMeetingRole() == ParticipantMeetingRole.WEBINAR_ATTENDEE

    fun isParticipantPanelOpen(): Boolean = bar?.isBottomSheetShowing() == true

    fun clearEffects() = meetingService.getByteRtc().cancelEffect(null)

    fun refreshEffects() = bar?.refreshLayout()

    fun getPanelRepo(): PanelRepo? = panelRepo

    fun isMoreMenuShowing(): Boolean = bar?.isMoreMenuShowing() == true

    fun refresh() = bar?.refreshStatus()

    /**
     * True only while auto mute is on and the microphone is muted; with auto mute off it is false
     * whatever the microphone state.
     */
    fun isPushToTalk(): Boolean = autoMute && meetingService.isMicrophoneMuted()

    fun isSelfHost(): Boolean = meetingService.isHost()

    fun updateNotifications(hasLobbyNotify: Boolean?, hasHandUpNotify: Boolean?, hasReactionHandUpNotify: Boolean?,
                            hasLocalRecordHandUpNotify: Boolean?) {
        // A new array replaces the old one each time, so the flags are overwritten, not merged.
        notifications = arrayOf(hasLobbyNotify, hasHandUpNotify, hasReactionHandUpNotify, hasLocalRecordHandUpNotify)
        bar?.updateNotifyFlags(hasLobbyNotify, hasHandUpNotify, hasReactionHandUpNotify, hasLocalRecordHandUpNotify)
    }

    fun isHandsUpActive(): Boolean = meetingService.isHandsUp()

    fun setPadMode(isPadUI: Boolean) {
        padMode = isPadUI
    }

    /**
     * Picture-in-picture of the bar's activity counts as minimized; with no bar or activity this
     * answers false.
     */
    fun isMinimized(): Boolean = bar?.activity?.isInPictureInPictureMode == true

    fun isBottomBarExpanded(): Boolean = bar?.isBottomBarShowing() == true

    fun isSubtitleShowing(): Boolean = meetingService.isSubtitleEnabled()

    // The top bar's names for the bar's panel state and its layout.
    fun panelRepo(): PanelRepo? = getPanelRepo()

    fun updateLayout(activity: Activity?, isLandscape: Boolean) = onOrientationChanged(isLandscape)
}
