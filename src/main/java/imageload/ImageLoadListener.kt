package imageload

import android.graphics.Bitmap

/** Told whether an image request ended with the image or without it. */
interface ImageLoadListener {
    fun onLoadSuccess(bitmap: Bitmap)

    fun onLoadFailed(key: String?)
}
