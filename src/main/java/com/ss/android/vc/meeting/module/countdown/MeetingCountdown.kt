/*
 * Drives the countdown shown on the meeting bar. Starting, resetting and ending only ask the
 * meeting server; local state changes only when setCountDownInfo receives the pushed info. The
 * time left comes from the pushed remaining time minus the uptime that has passed since it
 * arrived. While the countdown runs, one reused Runnable reschedules itself on the main looper to
 * land on whole-second boundaries. Each tick refreshes the bar, fires the remind alert once and
 * calls end when the time reaches 0. onStop and onStart only pause and restart the ticking.
 */
package com.ss.android.vc.meeting.module.countdown

import android.content.res.Configuration
import android.media.AudioManager
import android.media.ToneGenerator
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.bytedance.lark.sdk.MeetingServer
import com.ss.android.lark.dajybz611.R
import com.ss.android.vc.common.utils.DeviceUtils
import com.ss.android.vc.common.utils.ResourceUtils
import com.ss.android.vc.entity.InMeetingData
import com.ss.android.vc.entity.VideoChat
import com.ss.android.vc.meeting.module.countdown.pad.CountdownPad
import com.ss.android.vc.meeting.module.statuspanel.model.CountDownType
import meeting.Meeting
import vc.meeting.statuspanel.ClickEventReporter

/**
 * The meeting's countdown on the meeting screen: it starts and ends the countdown on the server,
 * takes the countdown the server pushes, ticks it down each second on [barView], reminds once when
 * the remind time is left and tells when it ends, with a tone when the countdown plays sound. What
 * the user does to it is reported as a status-bar click.
 */
class MeetingCountdown(private val meeting: Meeting, private val barView: TextView) : CountdownView, CountdownViewModel {
    private val handler = Handler(Looper.getMainLooper())
    private var info: InMeetingData.CountDownInfo? = null
    /**
     * Uptime at which the info arrived; getRemainingTime subtracts the time passed since then, so
     * the count survives paused ticking.
     */
    private var receivedAt = 0L
    /**
     * Makes the remind alert fire once per started countdown; it is reset only by a START push.
     */
    private var reminded = false
    /**
     * When set, getDuration returns it instead of the pushed duration.
     */
    private var durationOption: Long? = null
    /**
     * Null counts as shown; only false hides the bar text.
     */
    private var showFloatWindow: Boolean? = true
    private var muted = false
    private var source = ""
    private var position = CountdownPad.Position.TOP
    /**
     * A single instance, so that removeCallbacks(tick) cancels any pending tick.
     */
    private val tick = object : Runnable {
        override fun run() = onTick()
    }

    private val meetingId get() = meeting.meetingService.getMeetingId()

    init {
        // Tapping the countdown on the bar closes it there; the countdown goes on.
        barView.setOnClickListener {
            report(CountDownType.Close)
            setShowFloatWindow(false)
        }
    }

    private fun report(type: CountDownType) = ClickEventReporter.sendCountDownClickEvent(type, DeviceUtils.isPad(),
        barView.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE, meeting.videoChat)

    override fun startCountdown(duration: Long, playSound: Boolean?, remindTime: Long?) {
        MeetingServer.startCountDown(meetingId, duration, remindTime, playSound)
    }

    /** Starts the running countdown again from its full duration. */
    override fun resetCountdown() {
        // Without pushed info there is nothing to restart, so nothing is reported or sent.
        val info = info ?: return
        report(CountDownType.Reset)
        startCountdown(info.durationMillis, info.playSound, info.remindMillis)
    }

    override fun pauseCountdown() {
        handler.removeCallbacks(tick)
    }

    override fun updateDuration(duration: Long?) {
        durationOption = duration
    }

    /** Ends the countdown ahead of time for everyone. */
    override fun finishCountdown() {
        report(CountDownType.Stop)
        MeetingServer.endCountDown(meetingId)
    }

    override fun dismissView() {
        barView.visibility = View.GONE
    }

    override fun getPosition(): CountdownPad.Position = position

    override fun setPosition(pos: CountdownPad.Position) {
        position = pos
    }

    override fun setShowFloatWindow(showFloatWindow: Boolean?) {
        this.showFloatWindow = showFloatWindow
        refreshState()
    }

    override fun setCountDownInfo(countDownInfo: InMeetingData.CountDownInfo) {
        // This is read before the info is replaced. That way a push that stops a running countdown
        // still ends it once, with its alert.
        val wasRunning = isRunning()
        info = countDownInfo
        receivedAt = SystemClock.uptimeMillis()
        if (countDownInfo.action == InMeetingData.CountDownInfo.Action.START) reminded = false
        // Any pending tick is removed before onTick posts a new one, so two tick chains never run
        // at once.
        handler.removeCallbacks(tick)
        if (isRunning()) {
            onTick()
        } else {
            if (wasRunning) end()
            refreshState()
        }
    }

    override fun setDuration(duration: Long?) {
        durationOption = duration
    }

    override fun showView(view: View) {
        view.visibility = View.VISIBLE
    }

    override fun isSoundEnabled(): Boolean? = info?.playSound

    override fun getRemainingTime(): Long {
        val info = info ?: return 0
        if (info.action == InMeetingData.CountDownInfo.Action.END) return 0
        // For example, 10000 ms pushed and 2500 ms passed gives 7500; an END action or time past
        // the end gives 0.
        return (info.remainingMillis - (SystemClock.uptimeMillis() - receivedAt)).coerceAtLeast(0)
    }

    override fun isRunning(): Boolean = getRemainingTime() > 0

    /** Shows the time left on the bar while the countdown runs and the float window is wanted. */
    override fun refreshState() {
        if (isRunning() && showFloatWindow != false) {
            // Seconds are rounded up, so 7500 ms shows "00:08", 61000 ms shows "01:01", and the
            // bar never shows 00:00 while time remains.
            val seconds = (getRemainingTime() + 999) / 1000
            barView.text = String.format("%02d:%02d", seconds / 60, seconds % 60)
            showView(barView)
        } else {
            dismissView()
        }
    }

    override fun getPlaySound(): Boolean? = info?.playSound

    override fun getRemindTime(): Long? = info?.remindMillis

    override fun onStart() {
        // The remaining time keeps falling on uptime during a pause, so a restart shows the
        // correct value.
        if (isRunning()) onTick()
    }

    override fun onStop() {
        pauseCountdown()
    }

    /** Host and co-hosts may set the countdown. */
    override fun canOperate(): Boolean? = meeting.meetingService.getMeetingSettings().isHostOrCoHost()

    override fun getCountDownInfo(): InMeetingData.CountDownInfo? = info

    override fun getShowFloatWindow(): Boolean? = showFloatWindow

    override fun getDuration(): Long = durationOption ?: info?.durationMillis ?: 0

    override fun getTitle(): String = ResourceUtils.getString(R.string.View_G_Countdown)

    override fun onRefresh() = refreshState()

    override fun getMeeting(): Meeting = meeting

    override fun getVideoChat(): VideoChat = meeting.videoChat

    override fun setMuted(isMuted: Boolean) {
        muted = isMuted
    }

    override fun setSource(source: String) {
        this.source = source
    }

    override fun getAction(): InMeetingData.CountDownInfo.Action =
        info?.action ?: InMeetingData.CountDownInfo.Action.END

    override fun onAttach() = refreshState()

    private fun onTick() {
        refreshState()
        val remaining = getRemainingTime()
        if (remaining == 0L) {
            end()
            return
        }
        val remind = info?.remindMillis
        // The remind fires on the first tick at or below the remind time, even if a pause skipped
        // past that moment.
        if (!reminded && remind != null && remaining <= remind) {
            reminded = true
            alert(barView.context.getString(R.string.View_G_CountdownRemind, (remind / BottomBarControl.MINUTE).toInt()))
        }
        // Delays to the next whole-second boundary. For example, 7500 ms left gives a 500 ms
        // delay; at 7000 ms left the delay is a full 1000 ms.
        handler.postDelayed(tick, remaining % 1000 + if (remaining % 1000 == 0L) 1000 else 0)
    }

    private fun end() {
        // The pending tick is cancelled first, so nothing redraws the bar after it is hidden.
        handler.removeCallbacks(tick)
        dismissView()
        alert(barView.context.getString(R.string.View_G_CountdownEnded))
    }

    private fun alert(text: String) {
        Toast.makeText(barView.context, text, Toast.LENGTH_SHORT).show()
        // The toast always shows; the tone plays only when the countdown carries sound and it is
        // not muted.
        if (info?.playSound == true && !muted) {
            val tone = ToneGenerator(AudioManager.STREAM_NOTIFICATION, 80)
            tone.startTone(ToneGenerator.TONE_PROP_BEEP, 300)
            // The generator is released once the 300 ms tone has played.
            handler.postDelayed({ tone.release() }, 300)
        }
    }
}
