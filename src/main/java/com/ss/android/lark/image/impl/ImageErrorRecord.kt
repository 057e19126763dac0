/*
 * Keeps the latest ErrorResult for each image key in a ConcurrentHashMap: a new record replaces
 * the old one, and a key never recorded reads as null.
 */
package com.ss.android.lark.image.impl

import com.norriren.framework.callback.Entity.ErrorResult
import java.util.concurrent.ConcurrentHashMap

/** The last load error of each image key. */
object ImageErrorRecord {
    private val errors = ConcurrentHashMap<String, ErrorResult>()

    @JvmStatic
    fun record(imageKey: String, error: ErrorResult) {
        errors[imageKey] = error
    }

    @JvmStatic
    fun getErrorResult(imageKey: String): ErrorResult? = errors[imageKey]
}
