package com.ss.android.lark.utils

import android.content.Context
import android.content.pm.PackageManager

/** The channel the app package was built for, read from the manifest's "package_channel" meta-data. */
object PackageChannelManager {
    private const val KA_CHANNEL = "KA"

    @JvmStatic
    fun isKABuildPackage(context: Context): Boolean = getChannel(context) == KA_CHANNEL

    @JvmStatic
    fun getChannel(context: Context): String? =
        context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            .metaData?.getString("package_channel")
}
