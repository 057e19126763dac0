package com.ss.android.vc.common.utils

import android.app.Activity
import android.content.res.Configuration
import com.ss.android.lark.utils.LarkContext

/** Facts about the device's screen. */
object DeviceUtils {
    private val resources get() = LarkContext.getApplication().resources

    /** A large screen counts as a pad. */
    @JvmStatic
    fun isPad(): Boolean = (resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >=
        Configuration.SCREENLAYOUT_SIZE_LARGE

    /** A tablet is a pad. */
    @JvmStatic
    fun isTablet(): Boolean = isPad()

    @JvmStatic
    fun getScreenHeight(): Int = resources.displayMetrics.heightPixels

    @JvmStatic
    fun getScreenWidth(activity: Activity?): Int = (activity?.resources ?: resources).displayMetrics.widthPixels
}
