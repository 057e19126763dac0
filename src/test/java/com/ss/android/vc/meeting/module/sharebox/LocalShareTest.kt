/*
 * Tests LocalSharePrepareActivity: its start button and status follow the network state read on
 * resume, back finishes it, and an active security policy for the VC business type keeps it open
 * on back. The policy is global, so clearPolicy resets it after each test.
 */
package com.ss.android.vc.meeting.module.sharebox

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.widget.Button
import android.widget.TextView
import com.ss.android.lark.app.R
import com.ss.android.lark.forsetiutils.BizType
import com.ss.android.lark.forsetiutils.ForsetiChecker
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import pageguard.PageGuard

@RunWith(RobolectricTestRunner::class)
class LocalShareTest {
    @After
    fun clearPolicy() = ForsetiChecker.setPolicy(false, emptySet())

    @Test
    fun prepareScreenRefreshesOnResumeAndFinishesOnBack() {
        val controller = Robolectric.buildActivity(LocalSharePrepareActivity::class.java).setup()
        val activity = controller.get()
        assertTrue(activity.findViewById<Button>(R.id.share_box_start).isEnabled)

        val connectivity = shadowOf(activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        // A disconnected Wi-Fi network is installed as the active one, and the screen sees it only
        // after pause and resume.
        connectivity.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED))
        controller.pause().resume()
        assertFalse(activity.findViewById<Button>(R.id.share_box_start).isEnabled)
        assertEquals(activity.getString(R.string.share_box_no_network), activity.findViewById<TextView>(R.id.share_box_status).text)

        // Back goes through the dispatcher rather than onBackPressed, so registered callbacks
        // receive it.
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun securityPolicyKeepsTheScreenOpen() {
        ForsetiChecker.setPolicy(true, setOf(BizType.VC))
        val activity = Robolectric.setupActivity(LocalSharePrepareActivity::class.java)
        activity.onBackPressedDispatcher.onBackPressed()
        assertFalse(activity.isFinishing)
        // The only attached fragment must be the very object PageGuard recorded as last blocked;
        // assertSame compares identity.
        assertSame(activity.supportFragmentManager.fragments.single(), PageGuard.lastBlocked)
    }
}
