package com.ss.android.vc.common.utils

import androidx.core.content.ContextCompat
import com.ss.android.lark.utils.LarkContext

/** Reads the app's resources without a Context at hand. */
object ResourceUtils {
    @JvmStatic
    fun getString(id: Int): String = LarkContext.getApplication().getString(id)

    @JvmStatic
    fun getColor(id: Int): Int = ContextCompat.getColor(LarkContext.getApplication(), id)
}
