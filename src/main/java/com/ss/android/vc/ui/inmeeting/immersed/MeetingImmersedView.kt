package com.ss.android.vc.ui.inmeeting.immersed

import android.view.View
import com.ss.android.vc.entity.ParticipantMeetingRole
import com.ss.android.vc.meeting.module.bottombar.ParticipantRoleListener
import com.ss.android.vc.meeting.module.mvptemp.MeetingService
import com.ss.android.vc.meeting.utils.MeetingUtils

/**
 * The meeting screen's immersed view: the bar with the mic that stays while the rest of the
 * screen is hidden. It hands the content's horizontal scrolls to the scroll listener and the
 * audio permission to the controller that the modules give it, and answers the audio state from
 * the meeting.
 */
class MeetingImmersedView(
    private val container: View,
    private val mic: View,
    content: View,
    private val meetingService: MeetingService
) : ImmersedView, ImmersedAudioView, ImmersedAudioView.ImmersedAudioPresenter, ParticipantRoleListener {
    private var controller: ImmersedController? = null
    private var scrollListener: ImmersedScrollListener? = null

    init {
        content.setOnScrollChangeListener { _, x, _, oldX, _ -> scrollListener?.onScrolled(x - oldX) }
    }

    override fun updateRole(role: ParticipantMeetingRole, isPadForbidden: Boolean) {
        // A webinar attendee has no mic.
        mic.visibility = if (role == ParticipantMeetingRole.WEBINAR_ATTENDEE) View.GONE else View.VISIBLE
        mic.isEnabled = isMicEnabled() && !isPadForbidden
        controller?.setForbidden(isPadForbidden)
    }

    override fun onRoleChanged(role: ParticipantMeetingRole) = updateRole(role, MeetingUtils.isMicSpeakerForbidden())

    override fun onPermissionChanged(allow: Boolean, isAudioMuted: Boolean) =
        updateAudioPermission(allow, isAudioMuted, MeetingUtils.isMicSpeakerForbidden())

    override fun setVisible(visible: Boolean) {
        container.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun setController(controller: ImmersedController) {
        this.controller = controller
    }

    override fun updateAudioPermission(allow: Boolean, isAudioMuted: Boolean, isPadForbidden: Boolean) {
        mic.isEnabled = (allow || meetingService.getLocalParticipant()?.isHostOrCoHost == true) && !isPadForbidden
        mic.isActivated = !isAudioMuted
        controller?.applyAudioState(allow, isAudioMuted, isPadForbidden, null, isRoomsMicEnabled(), isRoomsMicMuted())
    }

    override fun setScrollListener(controller: ImmersedScrollListener) {
        scrollListener = controller
    }

    override fun isAudioMuted(): Boolean = meetingService.isMicrophoneMuted()

    /** The local participant may use the mic: the host lets participants unmute, or they host. */
    override fun isMicEnabled(): Boolean {
        val local = meetingService.getLocalParticipant() ?: return false
        return meetingService.getVideoChat().videoChatSettings.allowPartiUnMute || local.isHostOrCoHost
    }

    // No Rooms device joins the meeting in this build, so its mic state is unknown.
    override fun isRoomsMicEnabled(): Boolean? = null

    override fun isRoomsMicMuted(): Boolean? = null
}
