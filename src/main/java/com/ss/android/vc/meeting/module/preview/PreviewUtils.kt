package com.ss.android.vc.meeting.module.preview

import android.os.Build

/** Checks the meeting preview makes before joining. */
object PreviewUtils {
    /** Bluetooth needs runtime permissions, so they are checked, from Android 12 on. */
    @JvmStatic
    fun isBluetoothCheckEnabled(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
}
