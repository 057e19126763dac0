package com.ss.android.vc.meeting.module.cellular

/** Counts the cellular-enhancement updates the meeting received. */
class CellularEnhanceControl {
    var updateCount = 0
        private set

    fun onCellularEnhanceUpdate() {
        updateCount++
    }
}
