/*
 * Reads this app's own package version from the package manager.
 */
package com.norriren.framework.utils

import android.content.Context
import android.os.Build

/** The installed package's version, as the package manager gives it. */
object ApkUtil {
    @JvmStatic
    fun getUpdateVersionCode(context: Context): Long {
        val info = context.packageManager.getPackageInfo(context.packageName, 0)
        // From API 28 the long version code is used; older releases only have the int one.
        return if (Build.VERSION.SDK_INT >= 28) info.longVersionCode else info.versionCode.toLong()
    }

    /**
     * A missing version name comes back as an empty string.
     */
    @JvmStatic
    fun getAppVersionName(context: Context): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty()
}
