package com.ss.android.lark.utils

import android.annotation.SuppressLint
import android.app.Application

/** The running application, for code that has no Context of its own. */
object LarkContext {
    @SuppressLint("PrivateApi")
    @JvmStatic
    fun getApplication(): Application =
        Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Application
}
