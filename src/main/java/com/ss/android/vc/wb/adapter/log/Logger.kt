/*
 * Writes one info-level line per call to the Android log under the tag.
 */
package com.ss.android.vc.wb.adapter.log

import android.util.Log

object Logger {
    @JvmStatic
    fun log(tag: String?, message: String) {
        Log.i(tag, message)
    }
}
