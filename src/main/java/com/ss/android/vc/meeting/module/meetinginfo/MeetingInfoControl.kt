package com.ss.android.vc.meeting.module.meetinginfo

import com.ss.android.vc.entity.ByteviewUser
import com.ss.android.vc.lark.setting.VideoChatSetting
import com.ss.android.vc.meeting.module.connection.connectstate.ConnectStateListener
import com.ss.android.vc.meeting.module.mvptemp.MeetingService
import java.util.concurrent.CopyOnWriteArrayList

/** The meeting's own facts: whether it runs, its id, host and local user, and its connection's listeners. */
class MeetingInfoControl(private val service: MeetingService) {
    private val connectListeners = CopyOnWriteArrayList<ConnectStateListener>()
    var isActive = true
        private set

    fun isMeetingActive(): Boolean = isActive

    /** The meeting ended for this user. */
    fun end() {
        isActive = false
    }

    fun getMeetingId(): String = service.getMeetingId()

    fun isAudioOnly(): Boolean = service.isAudioOnly()

    fun getLocalUser(): ByteviewUser? = service.getLocalUser()

    fun getHostUser(): ByteviewUser? = service.getParticipants().firstOrNull { it.is_host() }?.user

    /** Someone else's screen is shared to this user. */
    fun isReceivingScreen(): Boolean = service.getScreenSharedData() != null && !service.isSharingScreen()

    /** The waiting room is shown. */
    fun isShow(): Boolean = service.isWaitingRoom()

    /** Who speaks now, as the media engine tells it, or null. */
    val speaker: ByteviewUser?
        get() = service.getActiveSpeakerCalculator().getActiveSpeaker()?.let { id ->
            service.getParticipants().firstOrNull { it.rtcJoinId == id }?.user
        }

    // The meeting's state and stage, as the top bar asks.
    fun isMeetingLocked(): Boolean = service.isLocked()

    fun isMeetingHost(): Boolean = service.isHost()

    /** Hides or shows the meeting's bottom bar. */
    fun setBottomHidden(isHide: Boolean, isNotify: Boolean) {
        service.getMeeting().rootControl.getBottomBar()?.setViewVisible(!isHide)
    }

    /** The meeting server sets no participant limit, so a meeting is never full. */
    fun isMeetingFull(): Boolean = false

    /** Breakout rooms can be assigned by this user. */
    fun isBreakoutRoomPermissionShow(): Boolean = service.getMeeting().rootControl.getBreakoutRoomControl()?.isAssignmentEnabled() == true

    /** Who is on the stage: the one who speaks now. */
    fun stageUser(): ByteviewUser? = speaker

    /** A host or co-host is told while someone waits in the lobby to be let in. */
    fun isLobbyNotifying(): Boolean =
        service.getLocalParticipant()?.isHostOrCoHost == true && (service.getMeetingData()?.getLobbyData()?.getLobbyWaitingCount() ?: 0) > 0

    /** A host or co-host is told of the hands raised by others. */
    fun isHandUpNotifying(): Boolean {
        val local = service.getLocalParticipant() ?: return false
        return local.isHostOrCoHost && service.getParticipants().any { it.isHandsUp && it.user != local.user }
    }

    /** The user's video chat settings; the meeting server sends none. */
    val videoChatSetting: VideoChatSetting? get() = null

    fun addConnectStateListener(listener: ConnectStateListener) {
        connectListeners.addIfAbsent(listener)
    }

    fun removeConnectStateListener(listener: ConnectStateListener) {
        connectListeners.remove(listener)
    }

    fun onConnectStateChanged(connected: Boolean) = connectListeners.forEach { it.onConnectStateChanged(connected) }
}
