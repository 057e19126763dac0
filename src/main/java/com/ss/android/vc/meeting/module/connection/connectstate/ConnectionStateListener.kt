package com.ss.android.vc.meeting.module.connection.connectstate

/** Told when the media connection's state changes. */
interface ConnectionStateListener {
    fun onConnectionStateChanged(state: WeakNetworkStrategy.WeakNetworkState) {}
}
