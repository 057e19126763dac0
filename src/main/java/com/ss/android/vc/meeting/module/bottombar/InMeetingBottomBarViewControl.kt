package com.ss.android.vc.meeting.module.bottombar

import android.view.ViewGroup
import com.ss.android.lark.app.R
import com.ss.android.vc.entity.ParticipantMeetingRole
import com.ss.android.vc.meeting.module.VCRootViewControl
import com.ss.android.vc.meeting.module.bottombar.base.BottomBarView
import com.ss.android.vc.meeting.module.callme.CallMeDialog
import com.ss.android.vc.statistics.event.MeetingEventRepo
import com.ss.android.vc.ui.inmeeting.immersed.ImmersedController
import meeting.Meeting
import meetinghost.MeetingViewHost
import participant.ParticipantManagerView

/**
 * The in-meeting screen's bottom bar: shows the phone bar in [container] and keeps it in step with
 * the meeting the server pushes.
 */
class InMeetingBottomBarViewControl(
    container: ViewGroup,
    host: MeetingViewHost,
    private val meeting: Meeting,
    private val rootViewControl: VCRootViewControl
) :
    BottomBarViewControl(container, host), ParticipantManagerView {
    private var role: ParticipantMeetingRole? = null

    /** The bar's presenter, which carries out what the bar's entries ask. */
    var presenter: BottomBarPresenter? = null

    override val eventRepo: MeetingEventRepo?
        get() = meeting.meetingService.getEventRepo()

    override fun createView(container: ViewGroup): BottomBarView = PhoneBottomBarView(container, this)

    /** The participants open in the participant-manage dialog, on its first tab. */
    override fun showParticipantManager(isFromParticipantManager: Boolean) = showParticipantManageDialog(0)

    /** Shows the signed-in user's state from the meeting as the server last pushed it. */
    fun onMeetingUpdated() {
        val service = meeting.meetingService
        val local = service.getLocalParticipant() ?: return
        updateMicMuted(local.participantSettings.isMicrophoneMuted)
        setVideoIcon(local.participantSettings.isCameraMuted)
        setHandsUp(local.isHandsUp)
        val raised = service.getParticipants().count { it.isHandsUp }
        showStatusReactionHandsUp(raised > 0, activity?.resources?.getQuantityString(R.plurals.vc_bar_hands_notice, raised, raised), false)
        setParticipantCount(service.getParticipantCount())
        if (local.meetingRole != role) {
            role = local.meetingRole
            updateRole(local.meetingRole)
            onParticipantRoleChanged(local.meetingRole)
        }
    }

    /** Opens the audio picker of the call-me module, when the meeting has one. */
    fun showCallMe() {
        val rootControl = meeting.rootControl
        val callMe = rootControl.getCallMePresenter() ?: return
        val control = rootControl.getCallMeControl() ?: return
        presenter?.showCallMe(activity, callMe.getCurrentAudioMode(), object : CallMeDialog.CallMeDialogListener {
            override fun onAudioModeSelected(mode: Int) = callMe.onAudioModeChanged(mode)

            override fun onCancelCallMe() = control.requestCancelCallMe()
        })
    }

    /** The interpretation module's language picker. */
    override fun showLanguageDialog(activity: android.app.Activity?) {
        meeting.rootControl.getInterpretationControl()?.openLanguageSelect(activity)
    }

    override fun onOrientation(isLandscape: Boolean, isRotate: Boolean) {
        super.onOrientation(isLandscape, isRotate)
        currentView?.updateOrientation()
    }

    override fun setBusy(isBusy: Boolean) = setCallMeBusy(isBusy)

    override fun setEnabled(isEnabled: Boolean) {
        currentView?.updatePermission(isEnabled, isEnabled)
    }

    override fun onRoomsMicClick(clickRoomsMic: Boolean) = setRoomsMicClicked(clickRoomsMic)

    override fun updateAudioMode(mode: Int, roomsRtcJoinId: String?, roomsMicEnable: Boolean?, roomsMicMute: Boolean?) =
        updateAudioMode(mode)

    override fun attachController(controller: ImmersedController) {
        currentView?.bindImmersedController(controller)
    }
}
