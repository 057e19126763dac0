package com.ss.android.lark.image

import android.content.Context
import android.graphics.Bitmap
import com.bytedance.lark.sdk.ImageServer
import com.ss.android.lark.image.api.SimpleTarget
import com.ss.android.lark.image.entity.EncryptImage
import java.io.File

/** Loads images by key from the image server. */
class ImageLoader private constructor(private val context: Context) {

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

    companion object {
        @JvmStatic
        fun with(context: Context): ImageLoader = ImageLoader(context.applicationContext ?: context)
    }
}
