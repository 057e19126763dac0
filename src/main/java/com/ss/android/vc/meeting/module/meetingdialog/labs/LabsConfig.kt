package com.ss.android.vc.meeting.module.meetingdialog.labs

import android.content.Context
import com.ss.android.lark.utils.LarkContext

/** The user's switch for the meeting's labs (trial) features, kept in the app's preferences. */
object LabsConfig {
    @JvmStatic
    fun isLabsEnabled(): Boolean =
        LarkContext.getApplication().getSharedPreferences("vc_labs", Context.MODE_PRIVATE).getBoolean("labs_enabled", false)
}
