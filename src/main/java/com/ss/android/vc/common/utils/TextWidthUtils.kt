package com.ss.android.vc.common.utils

import android.view.View

object TextWidthUtils {
    /** The width [view] takes now when it shows, else [width] unchanged. */
    @JvmStatic
    fun updateWidth(width: Float, view: View?): Float =
        if (view != null && view.visibility == View.VISIBLE) view.width.toFloat() else width
}
