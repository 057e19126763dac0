/*
 * Adapts a Boolean ResultListener so that the callback runs only on a false result.
 */
package com.ss.android.vc.meeting.module.gallery

import result.ResultListener

internal class BooleanResultCallback(private val callback: () -> Unit) : ResultListener {

    override fun onResult(result: Boolean) {
        if (!result) {
            callback()
        }
    }
}
