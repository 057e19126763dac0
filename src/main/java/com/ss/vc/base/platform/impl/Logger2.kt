package com.ss.vc.base.platform.impl

import android.util.Log

/** The meetings' log: one line per call, tagged with the class and the method it comes from. */
object Logger2 {
    @JvmStatic
    fun info(tag: String, method: String, msg: String) {
        Log.i(tag, "$method $msg")
    }
}
