package app.bridge

import android.graphics.Bitmap
import android.util.Base64
import androidx.core.util.Consumer
import com.bytedance.apm.ApmAgent
import com.bytedance.lark.sdk.ImageServer
import com.bytedance.lark.sdk.SettingsServer
import com.bytedance.lark.sdk.UrlPreviewServer
import com.norriren.framework.callback.Entity.ErrorResult
import com.norriren.framework.callback.IGetDataCallback
import com.ss.android.lark.export.entity.preview.UrlInlinePreviewEntity
import com.ss.android.lark.passport.signinsdk_api.account.TenantInfo
import com.ss.android.lark.passportc.api.SignInStandIn
import com.ss.android.lark.passportc.entity.UserSession
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppInfoTest {
    /**
     * Turns the callback API into a return value. The !! assumes the callback runs before
     * getSettingsFromString returns, and an error comes back as the text "error".
     */
    private fun settings(keys: String): String {
        var answer: String? = null
        AppInfo.SettingsHelper.getSettingsFromString(keys, ",", object : IGetDataCallback<String> {
            override fun onSuccess(data: String) { answer = data }
            override fun onError(errorResult: ErrorResult) { answer = "error" }
        })
        return answer!!
    }

    @Test
    fun urlPreviewGivesJsonWithTitleAndIcon() {
        ImageServer.putImage("icon-1", Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888))
        UrlPreviewServer.putPreview("https://docs.example.test/a", UrlInlinePreviewEntity("Plan", "icon-1"))
        val results = ArrayList<JSONObject>()
        // The first URL has a preview and an icon. The second is unknown, so its result must hold
        // only a url key.
        AppInfo.UrlPreviewHelper.generatePreview("https://docs.example.test/a", true, Consumer { results += JSONObject(it) })
        AppInfo.UrlPreviewHelper.generatePreview("https://unknown.example.test/", false, Consumer { results += JSONObject(it) })

        assertEquals("Plan", results[0].getString("title"))
        assertEquals("https://docs.example.test/a", results[0].getString("url"))
        assertTrue(Base64.decode(results[0].getString("iconBase64"), Base64.NO_WRAP).isNotEmpty())
        assertEquals(listOf("url"), results[1].keys().asSequence().toList())
    }

    @Test
    fun settingsAreReadByKeysAndAbsentOnesGiveEmpty() {
        SettingsServer.putSetting("a", "1")
        SettingsServer.putSetting("b", "2")
        // Both sides are compared through JSONObject.toString so they are normalized the same way.
        // A missing key, or an empty key list, must give an empty string rather than an error.
        assertEquals(JSONObject("""{"a":"1","b":"2"}""").toString(), JSONObject(settings("a,b")).toString())
        assertEquals("", settings("missing"))
        assertEquals("", settings(""))
    }

    @Test
    fun tagParamIsRemovedAndOtherParamsKeepTheirOrder() {
        // The tag parameter is cut out and the parameters around it keep their order. For a mailto
        // address, the test instead expects the tag value to be replaced with 0.
        assertEquals("p?x=1&y=2", AppInfo.UrlUtils.removeTagParam("p?x=1&__tag__=openViaNative&y=2"))
        assertEquals("mailto:a?__tag__=0", AppInfo.UrlUtils.removeTagParam("mailto:a?__tag__=openViaNative"))
        assertTrue(AppInfo.UrlUtils.isOpenViaNative("https://h/p?__tag__=openViaNative"))
        assertTrue(AppInfo.UrlUtils.isForceWebViewUrl("https://h/p?force_webview=TRUE"))
    }

    @Test
    fun userInfoAndStorageFollowTheSignedInUser() {
        // Two users sign in, and the first stays current until switchTo.
        SignInStandIn.get().signIn(UserSession("u1", TenantInfo("t1", "Acme")), UserSession("u2", TenantInfo("t2", "Beta")))
        val info = AppInfo.PassportInfo.getUserInfo(false)
        assertEquals("u1", info.staffId)
        assertEquals("t1", info.tenantId)
        // The session is empty unless the call asks for it with true.
        assertEquals("", info.session)
        assertFalse(AppInfo.PassportInfo.getUserInfo(true).session.isNullOrEmpty())

        AppInfo.ZaltazaStorageProvider.getUserZaltazaStorage().edit().putString("k", "first").commit()
        SignInStandIn.get().switchTo("u2")
        // A value written for u1 is not visible after switching to u2, so the storage is per user.
        assertEquals(null, AppInfo.ZaltazaStorageProvider.getUserZaltazaStorage().getString("k", null))
        assertNotEquals("", AppInfo.getCommonParams()["appName"])
        assertNotNull(AppInfo.FlutterPluginProvider.getFlutterPluginApi())
    }

    @Test
    fun reportEventKeepsTenantIdEvenWhenSignedOut() {
        // The test treats signIn with no sessions as signed out.
        SignInStandIn.get().signIn()
        AppInfo.reportEvent("e", null, null, null)
        val extra = ApmAgent.sentEvents().last().extraLog!!
        // tenant_id must be present as a key yet hold JSON null.
        assertTrue(extra.has("tenant_id"))
        assertTrue(extra.isNull("tenant_id"))
    }
}
