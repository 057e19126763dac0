package com.ss.android.lark.monitor.callback

import android.app.ActivityManager
import android.content.Context
import com.ss.android.lark.utils.LarkContext

/** The device's class: a low device is one the system counts as low on memory. */
class DevicePerfManager private constructor() {
    fun isLowDevice(): Boolean =
        (LarkContext.getApplication().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).isLowRamDevice

    companion object {
        private val INSTANCE = DevicePerfManager()

        @JvmStatic
        fun getInstance(): DevicePerfManager = INSTANCE
    }
}
