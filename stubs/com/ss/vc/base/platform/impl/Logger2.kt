// Stand-in for the platform logging SDK: writes to the Android log.
package com.ss.vc.base.platform.impl

import android.util.Log

object Logger2 {
    @JvmStatic
    fun log(tag: String?, method: String, msg: String?) {
        Log.d(tag, "$method $msg")
    }

    @JvmStatic
    fun info(tag: String?, method: String, msg: String?) {
        Log.i(tag, "$method $msg")
    }

    @JvmStatic
    fun logError(tag: String?, method: String, msg: String?) {
        Log.e(tag, "$method $msg")
    }
}
