package com.ss.android.vc.common.utils

import android.app.Activity
import androidx.core.content.ContextCompat
import java.util.WeakHashMap

/** Colours the navigation bar of an Activity's window, and gives it back its own colour. */
object WindowUtils {
    private val saved = WeakHashMap<Activity, Int>()

    @JvmStatic
    fun setNavigationBarColor(activity: Activity?, colorRes: Int) {
        val window = activity?.window ?: return
        if (!saved.containsKey(activity)) saved[activity] = window.navigationBarColor
        window.navigationBarColor = ContextCompat.getColor(activity, colorRes)
    }

    @JvmStatic
    fun resetNavigationBarColor(activity: Activity?) {
        val color = saved.remove(activity ?: return) ?: return
        activity.window?.navigationBarColor = color
    }
}
