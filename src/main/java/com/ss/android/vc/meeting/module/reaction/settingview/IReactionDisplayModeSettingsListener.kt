package com.ss.android.vc.meeting.module.reaction.settingview

import java.io.Serializable

/** Takes the reaction display mode chosen on the reaction settings page. */
interface IReactionDisplayModeSettingsListener : Serializable {
    fun onDisplayModeChanged(mode: Int)
}
