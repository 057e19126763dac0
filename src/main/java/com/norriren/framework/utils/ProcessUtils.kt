/*
 * Returns the current process name from Application.getProcessName(), or the package name when
 * that returns null.
 */
package com.norriren.framework.utils

import android.app.Application
import android.content.Context

object ProcessUtils {
    @JvmStatic
    fun getProcessName(context: Context): String = Application.getProcessName() ?: context.packageName
}
