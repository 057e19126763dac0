package com.norriren.framework.utils

import android.content.Context
import android.content.pm.ApplicationInfo

/** Whether the running package is a debug build; a develop package is one too. */
object DevEnvUtil {
    @JvmStatic
    fun isDebugMode(context: Context): Boolean =
        context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0

    @JvmStatic
    fun isDevelopPackage(context: Context): Boolean = isDebugMode(context)
}
