package com.ss.android.vc.meeting.module.topbar

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import com.ss.android.vc.entity.VideoChat
import com.ss.android.vc.lark.setting.VideoChatSettingActivity
import com.ss.android.vc.meeting.module.MeetingRootControl

/**
 * The meeting top bar's control: gives the bar the meeting's topic, tags, time limit, network
 * level and the time since the user joined, and acts on its back and more buttons.
 */
class TopBarControl(private val rootControl: MeetingRootControl) : TopBarPresenter.TopBarPresenterActions,
    TopBarViewControl.Listener {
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
    private var viewControl: TopBarViewControl? = null
    private val tick = object : Runnable {
        override fun run() {
            viewControl?.setMeetingTime(getMeetingTime())
            handler.postDelayed(this, 1000)
        }
    }

    fun bind(activity: Activity, viewControl: TopBarViewControl) {
        this.activity = activity
        this.viewControl = viewControl
        meetingService.getByteRtc().addNetworkQualityListener { updateNetwork(it) }
        onDisplayRefresh()
        tick.run()
    }

    /** Shows the meeting's topic, tags and time limit as they stand. */
    fun onDisplayRefresh() {
        val viewControl = viewControl ?: return
        val settings = getVideoChat().videoChatSettings
        viewControl.setTopic(meetingService.getMeetingTopic())
        viewControl.setRehearsalMode(settings.isRehearsal)
        viewControl.setCrossWithKa(settings.isCrossWithKa)
        viewControl.updateExternalTag(settings.isExternal, settings.isCrossWithKa, null)
        viewControl.setTimeLimitVisible(settings.maxVideoChatDuration > 0)
        updateNetwork(meetingService.getNetworkQuality())
    }

    private fun updateNetwork(quality: Int) {
        val type = NetworkIconType.of(quality)
        viewControl?.updateNetworkIcon(type != NetworkIconType.UNKNOWN, type)
    }

    /** The time since the user joined, as minutes and seconds (hours first past an hour). */
    fun getMeetingTime(): String {
        val seconds = (SystemClock.uptimeMillis() - joinedAt) / 1000
        return if (seconds >= 3600) String.format("%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
        else String.format("%02d:%02d", seconds / 60, seconds % 60)
    }

    override fun getVideoChat(): VideoChat = meetingService.getVideoChat()

    override fun isKaMeeting(): Boolean = getVideoChat().videoChatSettings.isCrossWithKa

    override fun onBack() {
        activity?.finish()
    }

    override fun onMore() {
        onOpenSettings(activity)
    }

    fun hideTopBar() {
        viewControl?.setTopBarVisible(false)
    }

    fun onTopBarBack() = onBack()

    fun bindActivity(activity: Activity?) {
        this.activity = activity
    }

    fun onOpenSettings(activity: Activity?) {
        activity?.let { VideoChatSettingActivity.start(it) }
    }

    fun onDetach() {
        handler.removeCallbacks(tick)
        viewControl = null
    }
}
