package com.ss.android.vc.meeting.module.setting

import android.app.Activity

/** The meeting's settings, as the bar opens them. */
interface SettingPanelView {
    fun showPanel(activity: Activity?)

    fun showPinnedVideo(activity: Activity?, pinId: Int)
}
