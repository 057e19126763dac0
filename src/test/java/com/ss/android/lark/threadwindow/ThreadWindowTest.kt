/*
 * Robolectric tests of the thread window, drawn with native graphics so that pixel values are
 * real. A 40 by 30 bitmap of one colour serves as the blurred source, an avatar image and a
 * chatter's image. The gradient overlay test checks size, corner transparency and the zero-width
 * case; the avatar test checks loading and scaling; the last test opens the window from a
 * forwarded thread and sends a reply after the reply quota is set to zero.
 */
package com.ss.android.lark.threadwindow

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.bytedance.lark.pb.basic.v1.Chatter
import com.bytedance.lark.sdk.ChatterServer
import com.bytedance.lark.sdk.MessageServer
import com.ss.android.lark.app.R
import com.ss.android.lark.passport.signinsdk_api.account.TenantInfo
import com.ss.android.lark.passportc.api.SignInStandIn
import com.ss.android.lark.passportc.entity.UserSession
import com.ss.android.lark.feed.app.openChatFromTab
import com.ss.android.lark.feed.app.tapForwardedThread
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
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
    /**
     * A single colour means every pixel of a scaled copy keeps that colour, which the avatar test
     * relies on.
     */
    private val blur = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(20, 120, 200)) }

    @Test
    fun overlayHasTheAskedSizeWithRoundedCornersOnlyInLandscapeAndZeroWidthGivesTheInput() {
        // With true the corner pixel of the 400 by 300 overlay has alpha 0, with false it is
        // opaque, and the centre at 200, 150 is opaque either way.
        val rounded = ThreadBackgroundBitmaps.createGradientOverlay(blur, 400, 300, true)
        val square = ThreadBackgroundBitmaps.createGradientOverlay(blur, 400, 300, false)
        assertEquals(listOf(400, 300, 0), listOf(rounded.width, rounded.height, Color.alpha(rounded.getPixel(0, 0))))
        assertEquals(255, Color.alpha(square.getPixel(0, 0)))
        assertEquals(255, Color.alpha(rounded.getPixel(200, 150)))
        // A width of 0 returns the input bitmap itself rather than a new one.
        assertSame(blur, ThreadBackgroundBitmaps.createGradientOverlay(blur, 0, 300, true))
    }

    @Test
    fun avatarLoadsIntoItsViewAtTheAskedSize() {
        ImageServer.putImage("avatar-ann", blur)
        val view = ImageView(RuntimeEnvironment.getApplication())
        var loaded: Bitmap? = null
        // The 40 by 30 image is loaded at 24 by 24, and the listener keeps the bitmap it is given.
        AvatarLoader.loadAvatar(view.context, 24, 24, "ann", "avatar-ann", view, object : ImageLoadListener {
            override fun onLoadSuccess(bitmap: Bitmap) { loaded = bitmap }
            override fun onLoadFailed(key: String?) {}
        })
        assertEquals(listOf(24, 24), listOf(loaded!!.width, loaded!!.height))
        // The centre pixel still has the source colour after scaling.
        assertEquals(Color.rgb(20, 120, 200), loaded!!.getPixel(12, 12))
    }

    @Test
    fun windowOpensFromAForwardedThreadOverItsOwnersBackgroundAndAReplyWithoutQuotaPrompts() {
        SignInStandIn.get().signIn(UserSession("101", TenantInfo("t1", "Acme")))
        // Chatter 303 owns the thread and has an avatar key bound to the test image below.
        ChatterServer.putChatter(Chatter("303", "", "", "", null).apply { name = "Cy"; avatar_key = "avatar-cy" })
        ImageServer.putImage("avatar-cy", blur)
        val chat = MessageServer.createChat("Ops", listOf("101", "303"))
        val root = MessageServer.postMessage(chat.id, "303", "TEXT", "Outage?", null)
        MessageServer.postReply(root.id, "101", "Fixed")
        val inbox = MessageServer.createChat("Inbox", listOf("101"))
        MessageServer.forwardThread(inbox.id, "303", root.id)
        val detail = openChatFromTab(inbox.id).tapForwardedThread()
        // Pressing the title starts the window; its intent is taken from the detail activity and
        // started by hand with Robolectric.
        detail.findViewById<TextView>(R.id.chat_thread_title).performClick()
        val window = Robolectric.buildActivity(ThreadWindowActivity::class.java, shadowOf(detail).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val rootView = window.findViewById<android.view.View>(R.id.thread_window_root)
        val background = (rootView.background as BitmapDrawable).bitmap
        // The background bitmap has the same size as the window's root view.
        assertEquals(listOf(rootView.width, rootView.height), listOf(background.width, background.height))
        assertEquals("Outage?", window.findViewById<TextView>(R.id.thread_window_title).text.toString())
        // The list holds the root message and its one reply.
        assertEquals(2, window.findViewById<RecyclerView>(R.id.thread_window_messages).adapter!!.itemCount)

        // With a reply quota of 0 the send adds nothing, so the count stays at 1, and an alert
        // shows the quota message.
        MessageServer.setReplyQuota(chat.id, 0)
        window.findViewById<EditText>(R.id.thread_window_input).setText("Postmortem")
        window.findViewById<Button>(R.id.thread_window_send).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, MessageServer.getMessage(root.id).reply_count)
        assertEquals(window.getString(R.string.threads_quota_limit),
            shadowOf(ShadowDialog.getLatestDialog() as android.app.AlertDialog).message.toString())
    }
}
