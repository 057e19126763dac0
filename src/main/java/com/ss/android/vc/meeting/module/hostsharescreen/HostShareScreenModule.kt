package com.ss.android.vc.meeting.module.hostsharescreen

/**
 * The host's screen sharing to a meeting room. The meeting does not hold one in this build
 * (MeetingService.getHostShareScreenModule answers null), so the bar's calls on it do nothing.
 */
interface HostShareScreenModule {
    val isSharing: Boolean

    fun dismissAllMenus()

    fun refreshCallMe()

    fun addHostShareListener(listener: MeetingSession)

    fun removeHostShareListener(listener: MeetingSession)
}
