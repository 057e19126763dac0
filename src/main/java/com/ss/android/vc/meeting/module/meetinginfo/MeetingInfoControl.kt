package com.ss.android.vc.meeting.module.meetinginfo

import com.ss.android.vc.entity.ByteviewUser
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

    fun addConnectStateListener(listener: ConnectStateListener) {
        connectListeners.addIfAbsent(listener)
    }

    fun removeConnectStateListener(listener: ConnectStateListener) {
        connectListeners.remove(listener)
    }

    fun onConnectStateChanged(connected: Boolean) = connectListeners.forEach { it.onConnectStateChanged(connected) }
}
