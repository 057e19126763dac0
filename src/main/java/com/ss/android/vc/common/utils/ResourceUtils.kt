package com.ss.android.vc.common.utils

import android.app.Activity

object ResourceUtils {
    /** An activity that can still show a window: present, not finishing and not destroyed. */
    @JvmStatic
    fun isActivityValid(activity: Activity?): Boolean =
        activity != null && !activity.isFinishing && !activity.isDestroyed
}
