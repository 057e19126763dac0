package com.ss.android.lark.mm.module.newplayer.layer.thumbnail

import android.content.Context
import android.content.res.Configuration
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.ss.android.lark.mm.module.detail.baseinfo.thumbnail.MmSpriteInfo

/** The preview frame over the player while seeking; wider in full screen, taller for a portrait video. */
class MmVideoThumbnailView(context: Context) : FrameLayout(context) {
    val imageView = ImageView(context).apply { scaleType = ImageView.ScaleType.FIT_CENTER }
    var positionMillis = -1
        private set

    init {
        addView(imageView)
        visibility = View.GONE
    }

    /** Shows the frame at [position]; none in the sprites clears the view. */
    fun showThumbnail(orientation: Int, spriteInfo: MmSpriteInfo?, position: Int, isSplitImage: Boolean, isFullScreen: Boolean) {
        val frame = spriteInfo?.frameAt(position) ?: return reset()
        val density = resources.displayMetrics.density
        val width = ((if (isFullScreen) 240 else 160) * density).toInt()
        val height = if (orientation == Configuration.ORIENTATION_PORTRAIT) width * 16 / 9 else width * 9 / 16
        imageView.layoutParams = LayoutParams(width, height, Gravity.CENTER)
        imageView.setImageBitmap(frame)
        positionMillis = position
        visibility = View.VISIBLE
    }

    fun reset() {
        imageView.setImageDrawable(null)
        positionMillis = -1
        visibility = View.GONE
    }
}
