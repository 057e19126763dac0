/*
 * Writes the bridge's messages to Logcat under one tag, at info or error level, with an optional
 * [tag] prefix, and shows error results by code and debug message.
 */
package app.bridge

import android.util.Log
import com.norriren.framework.callback.Entity.ErrorResult

/** The bridge's log, under one tag. */
object Logger2 {
    private const val TAG = "AppInfoBridge"

    @JvmStatic
    fun log(msg: String) {
        Log.i(TAG, msg)
    }

    @JvmStatic
    fun logError(msg: String) {
        Log.e(TAG, msg)
    }

    @JvmStatic
    fun logTagged(tag: String, msg: String) {
        Log.i(TAG, "[$tag] $msg")
    }

    @JvmStatic
    fun logErrorResult(tag: String, err: ErrorResult) {
        Log.e(TAG, "[$tag] code=${err.code} msg=${err.debugMsg}")
    }
}
