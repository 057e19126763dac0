package com.ss.android.vc.common.utils

import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.ss.android.lark.utils.LarkContext

/** Reads the app's resources without a Context at hand. */
object ResourceUtils {
    @JvmStatic
    fun getString(id: Int): String = LarkContext.getApplication().getString(id)

    @JvmStatic
    fun getColor(id: Int): Int = ContextCompat.getColor(LarkContext.getApplication(), id)

    @JvmStatic
    fun getDrawable(id: Int): Drawable = ContextCompat.getDrawable(LarkContext.getApplication(), id)!!

    @JvmStatic
    fun getDimensionPixelSize(id: Int): Int = LarkContext.getApplication().resources.getDimensionPixelSize(id)

    @JvmStatic
    fun dp2px(dp: Int): Int = (dp * LarkContext.getApplication().resources.displayMetrics.density + 0.5f).toInt()
}
