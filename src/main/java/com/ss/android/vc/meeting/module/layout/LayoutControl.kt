package com.ss.android.vc.meeting.module.layout

/** Lays the meeting's views out again (the pad's split layout). The phone build registers none. */
interface LayoutControl {
    fun updateLayout()
}
