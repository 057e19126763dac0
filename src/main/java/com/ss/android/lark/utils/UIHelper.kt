package com.ss.android.lark.utils


object UIHelper {
    /** The string [id] with its `{{key}}` placeholder replaced by [value]. */
    @JvmStatic
    fun mustacheFormat(id: Int, key: String, value: String?): String =
        LarkContext.getApplication().getString(id).replace("{{$key}}", value.orEmpty())

    /** [dp] in pixels of this screen. */
    @JvmStatic
    fun dp2px(dp: Float): Int = Math.round(dp * LarkContext.getApplication().resources.displayMetrics.density)

    @JvmStatic
    fun getColor(id: Int): Int = LarkContext.getApplication().getColor(id)

    /** The plural [id]'s form for [quantity], with the quantity put in. */
    @JvmStatic
    fun getQuantityString(id: Int, quantity: Int): String =
        LarkContext.getApplication().resources.getQuantityString(id, quantity, quantity)
}
