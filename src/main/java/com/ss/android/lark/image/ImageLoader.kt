package com.ss.android.lark.image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bytedance.lark.sdk.ImageServer
import com.ss.android.lark.image.api.SimpleTarget
import com.ss.android.lark.image.entity.AvatarImage
import com.ss.android.lark.image.entity.EncryptImage
import imageload.ImageLoadListener
import java.io.File

/**
 * Loads images by key from the image server: into a view (the placeholder shows until the image is
 * there, scaled to the size asked by override), or as a file in the cache folder.
 */
class ImageLoader private constructor(private val context: Context) {
    private var key: String? = null
    private var placeholder: Drawable? = null
    private var width = 0
    private var height = 0
    private var listener: ImageLoadListener? = null

    fun load(image: EncryptImage): Request = Request(image)

    inner class Request(private val image: EncryptImage) {
        /** Writes the image into the cache folder and hands over the file; fails when the server has no such image. */
        fun downloadOnly(target: SimpleTarget<File>) {
            val bitmap = ImageServer.getImage(image.key)
            if (bitmap == null) {
                target.onLoadFailed(null)
                return
            }
            val dir = File(context.cacheDir, "images").apply { mkdirs() }
            val file = File(dir, image.key.hashCode().toUInt().toString() + ".png")
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            target.onResourceReady(file)
        }
    }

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
        fun with(context: Context): ImageLoader = ImageLoader(context.applicationContext ?: context)
    }
}
