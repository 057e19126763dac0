package com.ss.vc.base.platform.impl

import android.util.Log

/** The platform log: one line per call, tagged with the class and the method. */
object Logger {
    @JvmStatic
    fun info(tag: String, method: String, message: String?) {
        Log.i(tag, "$method $message")
    }

    @JvmStatic
    fun i(tag: String?, method: String, message: String?) = info(tag ?: "", method, message)
}
