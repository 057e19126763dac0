package com.ss.android.vc.meeting.module.mvptemp

import meeting.Meeting

/** Settings of the meeting that come from the user's component. */
class SettingsModel(private val meeting: Meeting) {
    fun isFeatureEnabled(): Boolean = meeting.userComponent.isFeatureEnabled()
}
