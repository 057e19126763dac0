package com.ss.android.vc.meeting.module.topbar.statusbar

import com.ss.android.vc.entity.LanguageType
import com.ss.android.vc.meeting.module.MeetingRootControl
import com.ss.android.vc.meeting.module.mvp.ControlPresenter

/**
 * Reads status bar values from the root control's count-down, interpretation and breakout room
 * controls and the meeting service.
 */
class StatusBarDataProvider(rootControl: MeetingRootControl) : ControlPresenter(rootControl) {

    fun getMeetingDuration(): Long? {
        // The meeting duration is the count-down control's remindTime.
        return rootControl.getCountDownControl()?.getRemindTime()
    }

    fun setDuration(duration: Long?) {
        rootControl.getCountDownControl()?.updateDuration(duration)
        val countDownVM = rootControl.getCountDownViewModel()
        // A null duration reaches the count-down view model as 0.
        countDownVM?.setDuration(duration ?: 0L)
    }

    fun getLanguageType(): LanguageType? {
        // The target language is the listening language picked on the interpretation control.
        return rootControl.getInterpretationControl()?.getLanguageType()
    }

    fun isBreakoutRoomActive(): Boolean {
        val breakoutRoomControl = rootControl.getBreakoutRoomControl()
        // True only when a breakout room control exists and reports isHostOrCoHost.
        return breakoutRoomControl != null && breakoutRoomControl.isHostOrCoHost()
    }

    fun getLockFlag(): Boolean? {
        // The lock flag is the meeting's lock, as the status panel reads it.
        return rootControl.getMeetingService().isLocked()
    }

    fun getInterpretationFlag(): Boolean? {
        // The interpretation flag is the interpretation control's, as the status panel reads it.
        return rootControl.getInterpretationControl()?.isInterpreting()
    }

    fun getCountDownFlag(): Boolean? {
        return rootControl.getCountDownControl()?.getPlaySound()
    }
}
