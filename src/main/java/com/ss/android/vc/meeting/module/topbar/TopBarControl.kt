package com.ss.android.vc.meeting.module.topbar

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.View
import com.ss.android.vc.lark.setting.VideoChatSettingActivity
import com.ss.android.vc.meeting.module.MeetingRootControl
import nw6.MeetingTime

/**
 * The meeting top bar's control: hands the bar's presenter the meeting's topic, tags, time limit,
 * network level and the time since the user joined, and acts on the bar's back and more buttons.
 */
class TopBarControl(private val rootControl: MeetingRootControl) {
    /** The network signal icon: none while the level is unknown, else one per signal level. */
    enum class NetworkIconType {
        UNKNOWN, SINGLE0, SINGLE1, SINGLE2;

        companion object {
            /** The icon for a network quality level (0 poor to 2 good); unknown (-1) has none. */
            @JvmStatic
            fun of(quality: Int): NetworkIconType = values().getOrNull(quality + 1) ?: UNKNOWN
        }
    }

    private val meetingService get() = rootControl.getMeetingService()
    private val handler = Handler(Looper.getMainLooper())
    private val joinedAt = SystemClock.uptimeMillis()
    private var activity: Activity? = null
    private var presenter: TopBarContract.TopBarActions? = null
    private var networkListenerAdded = false
    private val tick = object : Runnable {
        override fun run() {
            presenter?.setMeetingTime(getMeetingTime())
            handler.postDelayed(this, 1000)
        }
    }

    fun bind(activity: Activity, presenter: TopBarContract.TopBarActions) {
        this.activity = activity
        this.presenter = presenter
        timeLimitShown = null
        if (!networkListenerAdded) {
            meetingService.getByteRtc().addNetworkQualityListener { updateNetwork(it) }
            networkListenerAdded = true
        }
        onDisplayRefresh()
        onStartMeeting()
    }

    /** Starts the bar's clock. */
    fun onStartMeeting() {
        handler.removeCallbacks(tick)
        tick.run()
    }

    private var timeLimitShown: Boolean? = null

    /** Shows the meeting's topic, tags and time limit as they stand. */
    fun onDisplayRefresh() {
        val presenter = presenter ?: return
        val settings = meetingService.getVideoChat().videoChatSettings
        presenter.setTopic(meetingService.getMeetingTopic())
        presenter.setRehearsalMode(settings.isRehearsal)
        presenter.setCrossWithKa(settings.isCrossWithKa)
        presenter.updateMeetingState(settings.isExternal, settings.isCrossWithKa, "")
        // Showing the limit starts its countdown, so only a change of it is handed on.
        val timeLimit = settings.maxVideoChatDuration > 0
        if (timeLimit != timeLimitShown) presenter.setTimeLimitVisible(timeLimit)
        timeLimitShown = timeLimit
        updateNetwork(meetingService.getNetworkQuality())
    }

    private fun updateNetwork(quality: Int) {
        val type = NetworkIconType.of(quality)
        presenter?.updateNetworkIcon(type != NetworkIconType.UNKNOWN, type)
    }

    /** The time since the user joined. */
    fun getMeetingTime(): MeetingTime = MeetingTime(SystemClock.uptimeMillis() - joinedAt)

    /** The host changed: the bar shows the user's role anew. */
    fun onHostTransfer() {
        meetingService.getParticipantMeetingRole()?.let { presenter?.updateRole(it) }
    }

    fun onLeaveSpeakers() {
        presenter?.refreshSpeakerTitle()
    }

    fun onTopBarTapped() {
        presenter?.setTopBarVisible(true)
    }

    /** The meeting session the bar belongs to. */
    fun getSessionTag(): String? = meetingService.getSessionId()

    /** The bar's back: the user leaves the meeting screen. */
    fun showLeaveDialog(activity: Activity?, anchor: View?) {
        (activity ?: this.activity)?.finish()
    }

    fun hideTopBar() {
        presenter?.setTopBarVisible(false)
    }

    fun onTopBarBack() = showLeaveDialog(activity, null)

    fun bindActivity(activity: Activity?) {
        this.activity = activity
    }

    fun onOpenSettings(activity: Activity?) {
        activity?.let { VideoChatSettingActivity.start(it) }
    }

    fun onDetach() {
        handler.removeCallbacks(tick)
        presenter = null
    }
}
