package com.ss.android.vc.framework.ui.immersed

import com.ss.vc.base.platform.impl.Logger2

/** What the user did on the meeting screen that bears on entering immersed mode. */
enum class MeetingOperation { Handled, Blank }

/** Records the user's last operation on the meeting screen; immersed mode waits for quiet. */
object ImmersedStatusHelper {
    @JvmStatic
    var lastOperation: MeetingOperation? = null
        private set

    /** Logs an operation that leaves immersed mode as it is. */
    @JvmStatic
    fun log(operation: MeetingOperation, reason: String) {
        Logger2.info("ImmersedStatusHelper", "[log]", "$operation $reason")
    }

    @JvmStatic
    fun recordOperation(operation: MeetingOperation, reason: String) {
        lastOperation = operation
        Logger2.info("ImmersedStatusHelper", "[recordOperation]", "$operation $reason")
    }
}
