/*
 * Reads breakout room state from rootControl's breakout room control, looked up again on every
 * call; each getter returns null when that control is absent.
 */
package com.ss.android.vc.meeting.module.multi.whiteboard

import com.ss.android.vc.meeting.module.MeetingRootControl
import com.ss.android.vc.meeting.module.mvp.ControlPresenter

class BreakoutRoomWhiteboardHelper(rootControl: MeetingRootControl) : ControlPresenter(rootControl) {

    fun getBreakoutRoomName(): String? =
        rootControl.getBreakoutRoomControl()?.getCurrentRoomInfo()?.topic

    fun isBreakoutRoomOpen(): Boolean? =
        rootControl.getBreakoutRoomControl()?.isInBreakoutRoom()

    /**
     * Reports whether the countdown is running.
     */
    fun isBreakoutRoomAssigned(): Boolean? =
        rootControl.getBreakoutRoomControl()?.isCountdownRunning()

    fun isBreakoutRoomPaused(): Boolean? =
        rootControl.getBreakoutRoomControl()?.isBreakoutRoomPaused()

}
