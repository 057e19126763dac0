package com.ss.android.vc.common.utils

import android.app.Activity
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.ss.android.lark.utils.LarkContext

/** The app's resources, read through its Application. */
object ResourceUtils {
    private val context get() = LarkContext.getApplication()

    @JvmStatic
    fun getString(id: Int): String = context.getString(id)

    @JvmStatic
    fun getColor(id: Int): Int = ContextCompat.getColor(context, id)

    @JvmStatic
    fun getDrawable(id: Int): Drawable = ContextCompat.getDrawable(context, id)!!

    @JvmStatic
    fun getDimensionPixelSize(id: Int): Int = context.resources.getDimensionPixelSize(id)

    @JvmStatic
    fun dpToPx(dp: Int): Int = dp2px(dp)

    @JvmStatic
    fun dp2px(dp: Int): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()

    /** An activity that can still show a window: present, not finishing and not destroyed. */
    @JvmStatic
    fun isActivityValid(activity: Activity?): Boolean =
        activity != null && !activity.isFinishing && !activity.isDestroyed

    @JvmStatic
    fun dp(dp: Int): Int = dp2px(dp)

    /** A pad: the activity's screen is at least large. */
    @JvmStatic
    fun isPad(activity: Activity?): Boolean = activity != null &&
        (activity.resources.configuration.screenLayout and android.content.res.Configuration.SCREENLAYOUT_SIZE_MASK) >=
        android.content.res.Configuration.SCREENLAYOUT_SIZE_LARGE
}
