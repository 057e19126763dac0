package com.ss.android.vc.meeting.module.countdown

/** The countdown picker's side that takes the remind time chosen on its remind panel. */
interface BottomBarViewControl {
    fun onRemindTimeSelected(index: Int)
}
