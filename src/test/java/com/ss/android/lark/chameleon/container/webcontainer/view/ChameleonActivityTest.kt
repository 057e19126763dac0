package com.ss.android.lark.chameleon.container.webcontainer.view

import android.app.Activity
import app.bridge.AppInfo
import com.bytedance.ies.xbridge.XBridge
import com.bytedance.ies.xbridge.XBridgeMethod
import com.bytedance.ies.xbridge.XBridgePlatformType
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ChameleonActivityTest {
    class PageActivity : XBridgeMethod() {
        override val name = "pageActivity"
        override fun handle(params: Map<String, Any?>): Map<String, Any?> =
            mapOf("activity" to providerFactory?.provideInstance(Activity::class.java))
    }

    @Test
    fun aWebLinkOpensInTheContainerWithItsDependenciesInjected() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        AppInfo.UrlUtils.openUrlInContainer(host, "https://labs.example.test/page")
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(ChameleonActivity::class.java.name, intent.component!!.className)

        val activity = Robolectric.buildActivity(ChameleonActivity::class.java, intent).setup().get()
        val fragment = activity.supportFragmentManager.fragments.single() as ChameleonFragment
        assertSame(activity.providerFactory, fragment.providerFactory)
        assertEquals("https://labs.example.test/page", shadowOf(fragment.webView).lastLoadedUrl)

        var answer: JSONObject? = null
        fragment.jsApiInjector.call(activity, "biz.labs.getAppUpdateInfo", JSONObject()) { answer = it }
        assertEquals(true, answer!!.has("versionCode"))

        XBridge.registerMethod(XBridgePlatformType.LYNX, "RenvilixBridge", "pageActivity", PageActivity::class.java)
        assertSame(activity, fragment.findBridgeMethod("pageActivity")!!.handle(emptyMap())["activity"])
    }
}
