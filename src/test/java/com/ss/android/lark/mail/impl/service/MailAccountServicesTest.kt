/*
 * Robolectric tests of the per-account mail services. The first checks that a global proxy hands
 * its observers from the old account's instance to the new one on a user switch, and that the
 * settings proxy does the same on a mail account switch. The second walks the mail client state
 * through its setting and gate, then checks account blocking, the no-accounts check, EAS providers
 * and token login. Accounts are seeded on the server through account().
 */
package com.ss.android.lark.mail.impl.service

import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.bytedance.lark.pb.email.client.v1.TripartiteProvider
import com.bytedance.lark.sdk.MailServer
import com.ss.android.lark.appsetting.api.SettingManager
import com.ss.android.lark.mail.impl.MailFeatureGatingKey
import com.ss.android.lark.mail.impl.entity.MailAccount
import com.ss.android.lark.mail.impl.entity.MailAddress
import com.ss.android.lark.mail.impl.settings.appconfig.MailOauthClientConfig
import com.ss.android.lark.mail.userscope.utils.ServiceCollections
import com.ss.android.lark.passport.signinsdk_api.account.TenantInfo
import com.ss.android.lark.passportc.api.SignInStandIn
import com.ss.android.lark.passportc.entity.UserSession
import com.ss.android.lark.passportc.internal.PassportSessionAccessor
import mail.multiaccount.proxy.createGlobalMutableProxy
import mailpassport.PassportService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MailAccountServicesTest {
    /**
     * A lifecycle owner held at a fixed state; createUnsafe skips the main-thread checks
     * LifecycleRegistry otherwise makes.
     */
    private class Owner(state: Lifecycle.State) : LifecycleOwner {
        val registry = LifecycleRegistry.createUnsafe(this).apply { currentState = state }
        override val lifecycle: Lifecycle get() = registry
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun account(user: String, id: String, type: Int, client: Boolean) =
        MailServer.putMailAccount(user, MailAccount(id, "name-$id", MailAddress("$id@mail.test", null), type, client))

    @Test
    fun switchesMoveObserversToTheNewInstance() {
        SignInStandIn.get().signIn(UserSession("201", TenantInfo("t1", "A")), UserSession("202", TenantInfo("t2", "B")))
        MailServer.reset()
        account("201", "201", 1, false)
        account("202", "202", 1, false)
        val changes = mutableListOf<Pair<AccountDataService?, AccountDataService?>>()
        // The callback records each previous and current instance pair when the proxy moves to
        // another user.
        val accounts = createGlobalMutableProxy(SignInStandIn.get(), PassportSessionAccessor(), AccountDataService::class.java) { p, c -> changes.add(p to c) }
        val seen = mutableListOf<String?>()
        accounts.accountLiveData.observeForever { seen.add(it?.currentAccountId) }
        val userIds = mutableListOf<String?>()
        accounts.userIdLiveData.observe(Owner(Lifecycle.State.RESUMED)) { userIds.add(it) }
        assertEquals("name-201", accounts.accountName)

        // The name is read from 202's instance right after the switch, with no idle in between.
        SignInStandIn.get().switchTo("202")
        assertEquals("name-202", accounts.accountName)
        val (prev, current) = changes.single()
        // Exactly one switch was recorded, and the old instance has no observers left on either
        // LiveData.
        assertFalse(prev!!.accountLiveData.hasObservers() || prev.userIdLiveData.hasObservers())
        accounts.refreshAccount()
        idle()
        // Both observers get "202" after the refresh and never saw a value for 201.
        assertEquals(listOf("202"), seen)
        assertEquals(listOf("202"), userIds)
        // The refresh causes no second switch, and the current instance is unchanged.
        assertTrue(current === changes.single().second)

        // The settings proxy follows the mail account, and its observers go along.
        val settings = ServiceCollections.current().mailSettingService
        settings.setting.observeForever { }
        PassportService.get().switchAccount("202-shared")
        // The settings proxy now reads the shared account, and only that account's instance holds
        // the observer.
        assertEquals("202-shared", settings.accountId)
        assertTrue(ServiceCollections.forAccount("202-shared").settingServiceInstance.setting.hasObservers())
        assertFalse(ServiceCollections.forAccount("202").settingServiceInstance.setting.hasObservers())
    }

    @Test
    fun mailClientStateFollowsSettingAndGate() {
        SignInStandIn.get().signIn(UserSession("300", TenantInfo("t0", "X")), UserSession("301", TenantInfo("t1", "A")))
        SignInStandIn.get().switchTo("301")
        MailServer.reset()
        account("301", "301", 1, true)
        account("301", "301-group", 3, false)
        val client = MailClientService.getInstance()
        val states = mutableListOf<Boolean?>()
        // Every emitted state is paired with user "301"; only the flag is collected.
        client.clientStateLiveData.observeForever { assertEquals("301", it.first); states.add(it.second) }

        assertFalse(client.checkClientEnabled())
        idle()
        // Before the setting or gate is known, the last state is null and the client counts as
        // disabled.
        assertNull(states.last())
        MailServer.setSetting("301", "mail_client", true)
        idle()
        // The setting alone gives false; true comes only once the gate is on as well.
        assertEquals(false, states.last())
        MailServer.setGate("301", MailFeatureGatingKey.FEATURE_KEY_MAIL_CLIENT, true)
        idle()
        assertEquals(true, states.last())
        assertTrue(client.checkClientEnabled())

        // Blocked with false for account "301" or a null id; not blocked when the first argument
        // is true or for the type 3 "301-group" account.
        assertTrue(client.isAccountBlocked(false, "301"))
        assertTrue(client.isAccountBlocked(false, null))
        assertFalse(client.isAccountBlocked(true, "301"))
        assertFalse(client.isAccountBlocked(false, "301-group"))
        // With only the client account and the type 3 group account the user counts as having no
        // mail accounts; a type 1 non-client account changes that.
        assertTrue(client.hasNoMailAccounts())
        account("301", "301-work", 1, false)
        assertFalse(client.hasNoMailAccounts())

        assertFalse(client.isEasProvider(TripartiteProvider.Office365))
        MailServer.setGate("301", MailFeatureGatingKey.FEATURE_KEY_EAS, true)
        // Once the EAS gate is on, ExchangeOnPrem counts as EAS while Gmail does not.
        assertTrue(client.isEasProvider(TripartiteProvider.ExchangeOnPrem))
        assertFalse(client.isEasProvider(TripartiteProvider.Gmail))

        assertFalse(client.supportsTokenLogin(TripartiteProvider.Gmail))
        SettingManager.getInstance().put(MailOauthClientConfig::class.java, MailOauthClientConfig().apply { add("gmail") })
        // Token login depends on the OAuth config listing "gmail"; Imap and null stay unsupported.
        assertTrue(client.supportsTokenLogin(TripartiteProvider.Gmail))
        assertFalse(client.supportsTokenLogin(TripartiteProvider.Imap))
        assertFalse(client.supportsTokenLogin(null))
    }
}
