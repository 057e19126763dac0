/*
 * Defines the view side of the countdown feature. The outer interface covers the running timer
 * display: starting, pausing, resetting and finishing it, reporting remaining time and running
 * state, and its on-screen position. The nested actions interface covers the options UI: duration
 * and float-window choices, the option dialog, confirm and cancel, and the operable and running
 * state.
 */
package com.ss.android.vc.meeting.module.countdown

import android.view.View
import com.ss.android.vc.entity.InMeetingData
import com.ss.android.vc.meeting.module.countdown.pad.CountdownPad
import com.ss.android.vc.mvpBase.MvpLiveView
import com.ss.android.vc.mvpBase.MvpView

interface CountdownView : MvpView {
    interface CountdownViewActions : MvpLiveView {

        fun setDurationOption(duration: Long?)
        fun setFloatWindowOption(showFloatWindow: Boolean?)
        fun hideOptions()
        fun showOptions()

        fun isOperable(): Boolean?

        fun showOptionDialog(
            status: CountDownDialogUtils.CountdownStatus,
            mobileLandscape: Boolean? = null
        )

        fun dismissOptionDialog()
        fun onConfirm()
        fun onCancel()
        fun showOptionView(dialogView: View)
        fun clearOptions()
        fun getSetting(): String
        // 更新权限, 运行状态
        fun updateOperableState(
            operable: Boolean?, running: Boolean?)
    }

    /**
     * The duration is required, while sound and remind time are nullable, so callers may pass null
     * for either.
     */
    fun startCountdown(duration: Long, playSound: Boolean?, remindTime: Long?)
    fun resetCountdown()
    fun pauseCountdown()
    fun updateDuration(duration: Long?)
    fun finishCountdown()
    fun dismissView()
    fun getPosition(): CountdownPad.Position
    /**
     * Together with getPosition, this reads and writes the placement typed by
     * CountdownPad.Position.
     */
    fun setPosition(pos: CountdownPad.Position)
    fun setShowFloatWindow(showFloatWindow: Boolean?)
    fun setCountDownInfo(countDownInfo: InMeetingData.CountDownInfo)
    fun setDuration(duration: Long?)
    fun showView(view: View)
    fun isSoundEnabled(): Boolean?
    fun getRemainingTime(): Long
    fun isRunning(): Boolean
    fun refreshState();
    fun getPlaySound(): Boolean?
    fun getRemindTime(): Long?
    fun onStart()
    fun onStop()
    fun canOperate(): Boolean?
    fun getCountDownInfo(): InMeetingData.CountDownInfo?
    fun getShowFloatWindow(): Boolean?
    fun getDuration(): Long
}
