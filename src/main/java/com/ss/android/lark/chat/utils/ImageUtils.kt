package com.ss.android.lark.chat.utils

import com.ss.android.lark.widget.richtext.Image

object ImageUtils {
    /** The image a message shows of its set: the first, the origin; null for an empty set. */
    @JvmStatic
    fun getImage(imageSet: List<Image>): Image? = imageSet.firstOrNull()
}
