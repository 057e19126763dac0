package com.ss.android.lark.chat.utils

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.View
import com.ss.android.lark.widget.richtext.Image

object ImageUtils {
    /** The image a message shows of its set: the first, the origin; null for an empty set. */
    @JvmStatic
    fun getImage(imageSet: List<Image>): Image? = imageSet.firstOrNull()

    /** A plain grey oval of the given size, shown in [view] while its image loads. */
    @JvmStatic
    fun getPlaceholderDrawable(context: Context, width: Int, height: Int, view: View?): GradientDrawable =
        GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(0xFFDEE0E3.toInt())
            setSize(width, height)
        }
}
