package com.ss.android.vc.meeting.module.connection.connectstate

/** Told when the meeting's connection comes and goes. */
interface ConnectStateListener {
    fun onConnectStateChanged(connected: Boolean)
}
