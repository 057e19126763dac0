package com.ss.android.vc.meeting.module.bottombar

import android.view.View
import com.bytedance.lark.sdk.MeetingServer
import com.ss.android.vc.entity.ParticipantRole
import com.ss.android.vc.entity.VideoChat
import com.ss.android.vc.meeting.framework.meeting.ByteRtc
import com.ss.android.vc.statistics.event.MeetingEventRepo
import meeting.Meeting
import meetingdata.MeetingSpecificData

/**
 * The meeting side of the bottom bar: the user's own media state goes to the meeting server,
 * effects to the media engine, and the rest is read from the meeting.
 */
class BottomBarDependency(private val meeting: Meeting) : BottomBarViewActions.Dependency {
    private val service get() = meeting.meetingService
    private val userId get() = meeting.userComponent.userId

    override fun isDocEnabled(): Boolean = false

    override fun isLobbyEnabled(): Boolean = service.isLobbyEnabled()

    override fun setMuteWithToast(isMute: Boolean, requestByHost: Boolean, showToastInResponse: Boolean) =
        setMicMute(isMute, requestByHost)

    override fun setMicMute(isMute: Boolean, requestByHost: Boolean) {
        meeting.rootControl.getAudioVideoControl()?.setMicMute(isMute, requestByHost)
    }

    override fun setVideoMuted(videoMute: Boolean) {
        meeting.rootControl.getAudioVideoControl()?.setVideoMuted(videoMute)
    }

    fun raiseHand(raise: Boolean) {
        val id = userId ?: return
        if (raise) MeetingServer.raiseHand(service.getMeetingId(), id) else MeetingServer.lowerHand(service.getMeetingId(), id)
    }

    override fun getRtcEngine(): ByteRtc = service.getByteRtc()

    override fun getMeetingName(): String = service.getMeetingTopic()

    override fun getMeetingId(): String = service.getMeetingId()

    override fun getSessionId(): String? = meeting.userComponent.getUserSession()?.userId

    override fun getBackgroundState(): MeetingSpecificData = service.getMeetingSpecificData()

    override fun isOnTheCall(): Boolean = service.getMeetingSpecificData().isOnTheCall()

    override fun isAudioRouteSpeaker(): Boolean = service.isSpeakerOn()

    override fun isSubtitleOn(): Boolean = service.isSubtitleEnabled()

    override fun getPageSize(): Int? = null

    override fun bindPanelView(view: View) {}

    override fun unbindRenderView(view: View) {}

    override fun cancelEffect(panel: String?) = service.getByteRtc().cancelEffect(panel)

    override fun applyEffect(resPath: String?, resId: String?, panel: String?, category: String?, tagNums: Int,
                             params: IntArray?, tags: Array<String>?, effectType: Int, contextId: String?) =
        service.getByteRtc().applyEffect(resPath, resId, panel, category, tagNums, params, tags, effectType, contextId)

    override fun getRole(): ParticipantRole? = service.getParticipantRole()

    override fun stopPreview() {}

    override fun getMeetingSource(): VideoChat.MeetingSource = service.getMeetingSource()

    override fun getVideoChat(): VideoChat = service.getVideoChat()

    override fun getRoomCode(): String = service.getMeetingNumber()

    override fun setToken(tokenStr: String?) {}

    override fun isMicOn(): Boolean = service.getByteRtc().isMicOn

    override fun getCreatingId(): String? = service.getCreatingId()

    override fun getEventRepo(): MeetingEventRepo? = service.getEventRepo()

    override fun setMirrorEnabled(isMirrorSwitchOn: Boolean) = service.getByteRtc().setLocalMirror(isMirrorSwitchOn)

    override fun createRenderView(useSurface: Boolean): View? = null

    override fun bindViews() {}

    override fun setBackgroundImage(name: String?) = service.getByteRtc().setBackgroundImage(name)

    override fun enableBackgroundBlur(enabled: Boolean) = service.getByteRtc().enableBackgroundBlur(enabled)

    override fun notifyFirstFrame() {}

    override fun setRaiseHandEnabled(enabled: Boolean) {
        meeting.rootControl.getAudioVideoControl()?.setRaiseHandEnabled(enabled)
    }

    override fun updatePermissions(allow: Boolean, isAudioMuted: Boolean, isPadForbidden: Boolean) {
        meeting.rootControl.getImmersedView()?.updateAudioPermission(allow, isAudioMuted, isPadForbidden)
    }

    override fun onResume() {}

    override fun setAutoMuteInRoom(autoMute: Boolean) = setMicMute(autoMute, false)

    override fun isVideoEnabled(): Boolean = !service.isCameraMuted()
}
