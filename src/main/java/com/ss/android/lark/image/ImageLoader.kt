package com.ss.android.lark.image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bytedance.lark.sdk.ImageServer
import com.ss.android.lark.image.entity.AvatarImage
import imageload.ImageLoadListener

/**
 * Loads an image by its key from the image server into a view: the placeholder shows until the
 * image is there, and the image is scaled to the size asked by override.
 */
class ImageLoader private constructor() {
    private var key: String? = null
    private var placeholder: Drawable? = null
    private var width = 0
    private var height = 0
    private var listener: ImageLoadListener? = null

    fun asBitmap() = this

    fun load(model: Any?) = apply { key = if (model is AvatarImage) model.key else model as? String }

    fun placeholder(drawable: Drawable?) = apply { placeholder = drawable }

    fun override(width: Int, height: Int) = apply { this.width = width; this.height = height }

    fun listener(listener: ImageLoadListener?) = apply { this.listener = listener }

    fun into(view: ImageView) {
        view.setImageDrawable(placeholder)
        val image = ImageServer.getImage(key)
        if (image == null) {
            listener?.onLoadFailed(key)
            return
        }
        val bitmap = if (width > 0 && height > 0) Bitmap.createScaledBitmap(image, width, height, true) else image
        view.setImageBitmap(bitmap)
        listener?.onLoadSuccess(bitmap)
    }

    companion object {
        @JvmStatic
        fun with(context: Context) = ImageLoader()
    }
}
