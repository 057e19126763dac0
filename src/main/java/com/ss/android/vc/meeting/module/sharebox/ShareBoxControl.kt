package com.ss.android.vc.meeting.module.sharebox

/** Whether the share box is open. */
class ShareBoxControl {
    var open = false

    fun isShareBoxOpen(): Boolean = open
}
