package com.ss.android.vc.meeting.module.connection.connectstate

/** How a participant's weak network is handled. */
class WeakNetworkStrategy {
    enum class Strategy { NONE }

    /** Whether a participant's network is weak. */
    enum class WeakNetworkState { NORMAL, WEAK }
}
