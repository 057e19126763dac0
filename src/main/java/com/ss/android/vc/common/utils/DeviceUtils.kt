package com.ss.android.vc.common.utils

import android.content.res.Resources

object DeviceUtils {
    /** A tablet: the screen's smallest width is at least 600dp. */
    @JvmStatic
    fun isPad(): Boolean = Resources.getSystem().configuration.smallestScreenWidthDp >= 600
}
