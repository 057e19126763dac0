/*
 * Drives a thumbnail layer, added to a player controller, through player events and checks what
 * its thumbnail view shows. The sprite sheet holds two one-pixel frames, red then blue, so the
 * colour of the first shown pixel tells which frame is on screen. The test walks one fixed order:
 * seek, pause, play, prepare with full mode and sync, clear, a second seek, then end. Along the
 * way it checks visibility, the frame, the image width in full mode and the cleared position.
 */
package app.garnovex

import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import com.ss.android.lark.inno.common.player.layer.PlayerLayerMode
import com.ss.android.lark.mm.module.detail.baseinfo.thumbnail.MmSpriteInfo
import com.ss.android.lark.mm.module.newplayer.layer.thumbnail.MmVideoThumbnailView
import garnovex.GarnoVexController
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import playerevent.PlayerEvents

@RunWith(RobolectricTestRunner::class)
class MmVideoThumbnailLayerTest {
    @Test
    fun aSeekShowsTheFrameAtItsPositionAndPlayClearAndEndResetIt() {
        val context = RuntimeEnvironment.getApplication()
        // Two 1x1 frames side by side: red at x 0, blue at x 1.
        val sheet = Bitmap.createBitmap(2, 1, Bitmap.Config.ARGB_8888).apply {
            setPixel(0, 0, Color.RED)
            setPixel(1, 0, Color.BLUE)
        }
        val controller = GarnoVexController(GarnoVexController.VideoData(Configuration.ORIENTATION_LANDSCAPE, MmSpriteInfo(listOf(sheet), 2, 1, 1000)))
        val video = FrameLayout(context)
        controller.addLayer(MmVideoThumbnailLayer(context, video, controller))
        // The layer adds its own view as the container's first child, and the test reaches the
        // thumbnail view through it.
        val thumbnail = (video.getChildAt(0) as MmThumbnailLayerView).thumbnailView
        // Reads pixel (0,0) of the bitmap on the image view: red for the first frame, blue for the
        // second.
        fun shownColor() = (thumbnail.imageView.drawable as BitmapDrawable).bitmap.getPixel(0, 0)

        // Seeking to 1500 with this sheet shows the thumbnail with the second, blue frame.
        controller.sendEvent(PlayerEvents.SEEK_THUMBNAIL, Bundle().apply { putInt("current_seek_position", 1500) })
        assertEquals(View.VISIBLE, thumbnail.visibility)
        assertEquals(Color.BLUE, shownColor())

        // Pausing leaves the thumbnail shown, and only play hides it.
        controller.pause()
        assertEquals(View.VISIBLE, thumbnail.visibility)
        controller.play()
        assertEquals(View.GONE, thumbnail.visibility)

        // After prepare and full mode, a sync shows the red first frame. The image is 240dp wide,
        // converted to pixels with the display density.
        controller.prepare()
        controller.setPlayerLayerMode(PlayerLayerMode.FULL)
        controller.sendEvent(PlayerEvents.SYNC_THUMBNAIL)
        assertEquals(Color.RED, shownColor())
        assertEquals((240 * context.resources.displayMetrics.density).toInt(), thumbnail.imageView.layoutParams.width)
        // Clearing resets the shown position to -1.
        controller.sendEvent(PlayerEvents.CLEAR_THUMBNAIL)
        assertEquals(-1, thumbnail.positionMillis)

        // End hides the thumbnail even straight after a fresh seek.
        controller.sendEvent(PlayerEvents.SEEK_THUMBNAIL, Bundle().apply { putInt("current_seek_position", 200) })
        controller.sendEvent(PlayerEvents.END_THUMBNAIL)
        assertEquals(View.GONE, thumbnail.visibility)
    }
}
