package com.ss.android.lark.utils


object UIHelper {
    /** The string [id] with its `{{key}}` placeholder replaced by [value]. */
    @JvmStatic
    fun mustacheFormat(id: Int, key: String, value: String?): String =
        LarkContext.getApplication().getString(id).replace("{{$key}}", value.orEmpty())
}
