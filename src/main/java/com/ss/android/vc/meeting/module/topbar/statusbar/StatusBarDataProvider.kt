package com.ss.android.vc.meeting.module.topbar.statusbar

import com.ss.android.vc.entity.LanguageType
import com.ss.android.vc.meeting.module.MeetingRootControl
import com.ss.android.vc.meeting.module.mvp.ControlPresenter

/**
 * Reads status bar values from the root control's count-down, settings and breakout room controls.
 */
class StatusBarDataProvider(rootControl: MeetingRootControl) : ControlPresenter(rootControl) {

    fun getMeetingDuration(): Long? {
        // The meeting duration is the count-down control's remindTime.
        return rootControl.getCountDownControl().remindTime
    }

    fun setDuration(duration: Long?) {
        val statusBarVM = rootControl.getCountDownControl()
        statusBarVM?.updateDuration(duration)
        val countDownVM = rootControl.getCountDownViewModel()
        // A null duration reaches the count-down view model as 0.
        countDownVM?.updateCountDown(duration ?: 0L)
    }

    fun getLanguageType(): LanguageType? {
        val meetSettings = rootControl.getMeetSettings()
        return meetSettings?.targetLanguage
    }

    fun isBreakoutRoomActive(): Boolean {
        val breakoutRoomControl = rootControl.getBreakoutRoomControl()
        // True only when a breakout room control exists and reports isHost.
        return breakoutRoomControl != null && breakoutRoomControl.isHost
    }

    fun getLockFlag(): Boolean? {
        val statusBarVM = rootControl.getCountDownControl()
        // The lock flag is the count-down control's isSoundEnabled value.
        return statusBarVM.isSoundEnabled
    }

    fun getInterpretationFlag(): Boolean? {
        val statusBarVM = rootControl.getCountDownControl()
        // The interpretation flag is the count-down control's canOperate value.
        return statusBarVM.canOperate
    }

    fun getCountDownFlag(): Boolean? {
        val statusBarVM = rootControl.getCountDownControl()
        return statusBarVM.playSound
    }
}
