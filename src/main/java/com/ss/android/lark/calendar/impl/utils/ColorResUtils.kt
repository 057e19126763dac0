package com.ss.android.lark.calendar.impl.utils

import android.content.Context
import androidx.core.content.ContextCompat

object ColorResUtils {
    /** The application context, set when a calendar screen starts. */
    @JvmStatic
    lateinit var appContext: Context

    @JvmStatic
    fun getColor(colorRes: Int): Int = ContextCompat.getColor(appContext, colorRes)
}
