/*
 * A Robolectric test drives the labs API handlers through an MvpPresenterBase injector, calling
 * each API by name with JSON parameters against a plain activity. It checks the answers, the
 * activities started and the restart dialog flow. call() collects an answer only when the callback
 * runs before call() returns, which the test's !! relies on. Handlers answer only after
 * registerLabsHandler has been given the injector; before that, getLocalFg answers error code 404.
 */
package labs

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import com.bytedance.lark.sdk.ImageServer
import com.ss.android.lark.main.app.MainActivity
import com.ss.android.lark.openapi.move.MvpPresenterBase
import app.screenshot.ScreenshotPreviewActivity
import forward.ForwardActivity
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class LabsApiHandlerRegistryTest {
    /**
     * JUnit creates a new test instance for each test, so every test gets a freshly set-up
     * activity and injector.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val injector = MvpPresenterBase()

    /**
     * Returns null if the handler has not answered by the time call() returns.
     */
    private fun call(name: String, params: JSONObject = JSONObject()): JSONObject? {
        var answer: JSONObject? = null
        injector.call(activity, name, params) { answer = it }
        return answer
    }

    private fun nextStarted(): Intent = shadowOf(activity).nextStartedActivity

    @Test
    fun theSevenLabsApisAreRegisteredAndAnswer() {
        // After registering null, getLocalFg is answered with error code 404 instead of flag
        // values; handlers work only after registering the injector.
        LabsApiHandlerRegistry.registerLabsHandler(null)
        assertEquals(404, call("biz.labs.getLocalFg")!!.getInt("errorCode"))
        LabsApiHandlerRegistry.registerLabsHandler(injector)

        // syncFg stores the given flags, and getLocalFg reads back exactly the requested keys.
        call("biz.labs.syncFg", JSONObject().put("fgs", JSONObject().put("lab.a", true).put("lab.b", false)))
        val fgs = call("biz.labs.getLocalFg", JSONObject().put("keys", JSONArray(listOf("lab.a", "lab.b"))))!!.getJSONObject("fgs")
        assertTrue(fgs.getBoolean("lab.a") && !fgs.getBoolean("lab.b"))

        // forwardToChat reports success and starts ForwardActivity.
        assertTrue(call("biz.labs.forwardToChat", JSONObject().put("content", "hi"))!!.getBoolean("success"))
        assertEquals(ForwardActivity::class.java.name, nextStarted().component!!.className)

        // An image key the image server does not hold gives 404; after "lab-img" is stored, the
        // preview activity starts.
        assertEquals(404, call("biz.labs.imagePreview", JSONObject().put("imageKey", "none"))!!.getInt("errorCode"))
        ImageServer.putImage("lab-img", Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888))
        call("biz.labs.imagePreview", JSONObject().put("imageKey", "lab-img"))
        assertEquals(ScreenshotPreviewActivity::class.java.name, nextStarted().component!!.className)

        // showRestartAlert answers only after the dialog's positive button is pressed, so the
        // answer is captured and checked after the click and an idle().
        var restart: JSONObject? = null
        injector.call(activity, "biz.labs.showRestartAlert", JSONObject()) { restart = it }
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(restart!!.getBoolean("confirmed"))
        val relaunch = nextStarted()
        assertEquals(MainActivity::class.java.name, relaunch.component!!.className)
        // Confirming relaunches MainActivity with FLAG_ACTIVITY_CLEAR_TASK set.
        assertTrue(relaunch.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
    }
}
