package com.ss.android.vc.meeting.module.connection.connectstate

import com.ss.android.vc.meeting.module.mvptemp.MeetingService
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The media connection's quality, as the media engine reports the local user's network: poor
 * (level 0) is weak. Listeners are told of each change.
 */
class ConnectionControl(private val meetingService: MeetingService) {
    private val listeners = CopyOnWriteArrayList<ConnectionStateListener>()
    private var state = stateOf(meetingService.getByteRtc().networkQuality)

    init {
        meetingService.getByteRtc().addNetworkQualityListener { quality ->
            val next = stateOf(quality)
            if (next != state) {
                state = next
                listeners.forEach { it.onConnectionStateChanged(next) }
            }
        }
    }

    fun addConnectionStateListener(listener: ConnectionStateListener?) {
        listener?.let { listeners.addIfAbsent(it) }
    }

    fun removeConnectionStateListener(listener: ConnectionStateListener?) {
        listeners.remove(listener)
    }

    /** The local user's network carries every stream the user sees, so its state is each participant's. */
    fun getWeakNetworkState(rtcJoinId: String?): WeakNetworkStrategy.WeakNetworkState = state

    private fun stateOf(quality: Int) =
        if (quality == 0) WeakNetworkStrategy.WeakNetworkState.WEAK else WeakNetworkStrategy.WeakNetworkState.NORMAL
}
