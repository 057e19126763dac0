package com.ss.android.lark.threadwindow

import android.graphics.Bitmap
import android.graphics.Color
import android.widget.ImageView
import com.bytedance.lark.sdk.ImageServer
import imageload.ImageLoadListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ThreadWindowTest {
    private val blur = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(20, 120, 200)) }

    @Test
    fun overlayHasTheAskedSizeWithRoundedCornersOnlyInLandscapeAndZeroWidthGivesTheInput() {
        val rounded = ThreadBackgroundBitmaps.createGradientOverlay(blur, 400, 300, true)
        val square = ThreadBackgroundBitmaps.createGradientOverlay(blur, 400, 300, false)
        assertEquals(listOf(400, 300, 0), listOf(rounded.width, rounded.height, Color.alpha(rounded.getPixel(0, 0))))
        assertEquals(255, Color.alpha(square.getPixel(0, 0)))
        assertEquals(255, Color.alpha(rounded.getPixel(200, 150)))
        assertSame(blur, ThreadBackgroundBitmaps.createGradientOverlay(blur, 0, 300, true))
    }

    @Test
    fun avatarLoadsIntoItsViewAtTheAskedSize() {
        ImageServer.putImage("avatar-ann", blur)
        val view = ImageView(RuntimeEnvironment.getApplication())
        var loaded: Bitmap? = null
        AvatarLoader.loadAvatar(view.context, 24, 24, "ann", "avatar-ann", view, object : ImageLoadListener {
            override fun onLoadSuccess(bitmap: Bitmap) { loaded = bitmap }
            override fun onLoadFailed(key: String?) {}
        })
        assertEquals(listOf(24, 24), listOf(loaded!!.width, loaded!!.height))
        assertEquals(Color.rgb(20, 120, 200), loaded!!.getPixel(12, 12))
    }
}
