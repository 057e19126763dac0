package com.ss.android.lark.utils

import android.app.Application
import android.content.Context

/** The app's Application, kept from the first screen that starts. */
object LarkContext {
    private var application: Application? = null

    @JvmStatic
    fun init(context: Context) {
        application = context.applicationContext as Application
    }

    @JvmStatic
    fun getApplication(): Application = application ?: error("LarkContext not initialised")
}
