/*
 * Writes one Android log line per call, joining the method and the message with a space, at a
 * level set by each function: log is debug, trace is verbose, info and i are info, and error and
 * logError are error. A null message is written as the text null.
 */
package com.ss.vc.base.platform.impl

import android.util.Log

/** The meeting code's log: one line per call, tagged with the class and the method. */
object Logger2 {
    @JvmStatic
    fun log(tag: String, method: String, message: String?) {
        Log.d(tag, "$method $message")
    }

    @JvmStatic
    fun trace(tag: String, method: String, message: String?) {
        Log.v(tag, "$method $message")
    }

    @JvmStatic
    fun info(tag: String, method: String, message: String?) {
        Log.i(tag, "$method $message")
    }

    @JvmStatic
    fun i(tag: String, method: String, message: String?) = info(tag, method, message)

    @JvmStatic
    fun error(tag: String, method: String, message: String?) {
        Log.e(tag, "$method $message")
    }

    @JvmStatic
    fun logError(tag: String, method: String, message: String?) {
        Log.e(tag, "$method $message")
    }
}
