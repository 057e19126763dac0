/*
 * Follows a web link from a plain host activity into ChameleonActivity. The test checks that the
 * activity's single ChameleonFragment shares the activity's provider factory and loads the link.
 * It then calls two labs JS APIs through the fragment's injector and checks their answers.
 */
package com.ss.android.lark.chameleon.container.webcontainer.view

import android.app.Activity
import app.bridge.AppInfo
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class ChameleonActivityTest {
    @Test
    fun aWebLinkOpensInTheContainerWhoseLabsCallsGiveTheAppVersion() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        AppInfo.UrlUtils.openUrlInContainer(host, "https://labs.example.test/page")
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(ChameleonActivity::class.java.name, intent.component!!.className)

        val activity = Robolectric.buildActivity(ChameleonActivity::class.java, intent).setup().get()
        val fragment = activity.supportFragmentManager.fragments.single() as ChameleonFragment
        assertSame(activity.providerFactory, fragment.providerFactory)
        assertEquals("https://labs.example.test/page", shadowOf(fragment.webView).lastLoadedUrl)

        var answer: JSONObject? = null
        // The callback must run before call returns, since answer is read straight afterwards. The
        // update info reports version name 1.0.0 and version code 1.
        fragment.jsApiInjector.call(activity, "biz.labs.getAppUpdateInfo", JSONObject()) { answer = it }
        assertEquals("1.0.0", answer!!.getString("versionName"))
        assertEquals(1, answer!!.getInt("versionCode"))
        // The update alert quotes that same version name in its message.
        fragment.jsApiInjector.call(activity, "biz.labs.showAppUpdateAlert", JSONObject()) { answer = it }
        assertEquals("This feature needs a newer version of the app than 1.0.0.",
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString())
    }
}
