/*
 * Callback for a loaded resource; failure handling is optional and does nothing by default.
 */
package com.ss.android.lark.image.api

import android.graphics.drawable.Drawable

abstract class SimpleTarget<T> {
    abstract fun onResourceReady(resource: T)

    open fun onLoadFailed(errorDrawable: Drawable?) {}
}
