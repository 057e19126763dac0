/*
 * Checks that the plugin-available and pay-cache events reach the APM monitor with their fields,
 * that the plugin event carries the signed-in tenant t9, and that the trial tracker sends its
 * statistics event.
 */
package zaltaza.monitor

import com.bytedance.apm.ApmAgent
import com.ss.android.lark.passport.signinsdk_api.account.TenantInfo
import com.ss.android.lark.passportc.api.SignInStandIn
import com.ss.android.lark.passportc.entity.UserSession
import com.ss.android.lark.statistics.Statistics
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ZaltazaMonitorTest {
    @Test
    fun entryAndTrialEventsReachTheMonitorsWithTheTenant() {
        SignInStandIn.get().signIn(UserSession("u1", TenantInfo("t9", "Acme")))
        ZaltazaEntryMonitor.PluginAvailableMonitor.reportPluginAvailable(true, 3, null)
        ZaltazaEntryMonitor.EntryMonitorEvents.reportPayCacheUnavailable("https://h.test/pay?x=1")
        ZaltazaTrialTracker.trackTryCreate(null)

        // The last two APM events come in send order, which shows the trial call goes to
        // Statistics and not to the APM monitor.
        val (available, pay) = ApmAgent.sentEvents().takeLast(2)
        assertEquals("zaltaza_plugin_available", available.serviceName)
        assertEquals("t9", available.extraLog!!.getString("tenant_id"))
        // A null url is kept as an explicit JSON null rather than left out.
        assertTrue(available.extraLog!!.has("url") && available.extraLog!!.isNull("url"))
        assertEquals(3, available.extraLog!!.getInt("click_count"))
        assertEquals("pay_cache_unavailable", pay.category!!.getString("disable_reason"))
        // Only the path of the pay URL is kept; the host and query are dropped.
        assertEquals("/pay", pay.category!!.getString("path"))
        // A null channel is sent as an empty string in the event's JSON.
        assertEquals("lark_try_create_zaltaza {\"channel\":\"\"}", Statistics.sentEvents().last())
    }
}
