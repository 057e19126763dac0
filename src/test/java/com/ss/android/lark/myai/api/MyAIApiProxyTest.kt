package com.ss.android.lark.myai.api

import android.content.Intent
import android.os.Bundle
import com.norriren.framework.callback.Entity.ErrorResult
import com.ss.android.lark.main.app.MainActivity
import com.ss.android.lark.passport.signinsdk_api.account.TenantInfo
import com.ss.android.lark.passportc.api.SignInStandIn
import com.ss.android.lark.passportc.entity.UserSession
import com.ss.android.lark.passportc.internal.PassportSessionAccessor
import com.ss.android.lark.searchcommon.assembly.SearchCommonModuleDependencyInitor
import com.ss.android.lark.utils.ApiUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import servicelocator.ServiceLocator

@RunWith(RobolectricTestRunner::class)
class MyAIApiProxyTest {
    private val ann = UserSession("101", TenantInfo("t1", "Acme"))
    private val bob = UserSession("202", TenantInfo("t2", "Globex"))

    /**
     * Each session resolves to its own scope, so ann and bob get separate assistants.
     */
    private fun assistantOf(session: UserSession) =
        PassportSessionAccessor().resolveScope(session).get(MyAIUserApi.MyAIUserApiKey::class.java).getMyAIApi() as MyAIAssistantStandIn

    @Test
    fun appStartSetsUpTheApiThatFollowsSignInsAndSwitchesAndSearchHearsTheAnswer() {
        SignInStandIn.get().signIn(UserSession("909", TenantInfo("t9", "Initech")))
        // The first start, under user 909, creates the search dependency that the second start
        // must reuse rather than replace.
        Robolectric.buildActivity(MainActivity::class.java, Intent()).setup().destroy()
        val search = ApiUtils.getApi(SearchCommonModuleDependencyInitor::class.java)
        SignInStandIn.get().signIn(ann, bob)
        Robolectric.buildActivity(MainActivity::class.java, Intent()).setup().destroy()
        assertSame(search, ApiUtils.getApi(SearchCommonModuleDependencyInitor::class.java))
        val api = ServiceLocator.getService(RuntimeEnvironment.getApplication(), MyAIApi::class.java)!!
        val heard = ArrayList<String>()
        val listener = object : MyAICallback {
            override fun onStart() { heard += "start" }
            override fun onComplete(result: String) { heard += result }
            override fun onError(errorResult: ErrorResult) { heard += "error" }
        }
        // Adding a listener returns true once and false for the same listener a second time.
        assertTrue(api.addStatusListener(listener))
        assertFalse(api.addStatusListener(listener))
        // Ann is current here, so her answer reaches both search and the listener.
        assistantOf(ann).answer("hi Ann")
        assertEquals("hi Ann", search.myAiAnswer)
        SignInStandIn.get().switchTo("202")
        api.openChatWithScene(RuntimeEnvironment.getApplication(), "scene-b")
        // Opening a chat with a scene sends nothing to status listeners.
        assertEquals(listOf("hi Ann"), heard)
        // Search hears the current user's assistant after the switch, and no longer the previous one's.
        assistantOf(bob).answer("hi Bob")
        // Ann's assistant still answers after the switch, but search and the listener keep only
        // Bob's answer.
        assistantOf(ann).answer("late Ann")
        assertEquals("hi Bob", search.myAiAnswer)
        assertEquals(listOf("hi Ann", "hi Bob"), heard)
        // After the switch the scene token reaches the API and bob's assistant, while ann's stays
        // empty.
        assertEquals(listOf("scene-b", "scene-b", ""), listOf(api.observeCurrentSceneToken().value,
            assistantOf(bob).observeCurrentSceneToken().value, assistantOf(ann).observeCurrentSceneToken().value))

        // A start from saved state, as after the system killed the process, sets search up too.
        @Suppress("UNCHECKED_CAST")
        (ApiUtils::class.java.getDeclaredField("APIS").apply { isAccessible = true }.get(null) as MutableMap<Class<*>, Any>)
            .remove(SearchCommonModuleDependencyInitor::class.java)
        // The cached search entry was removed through reflection, and setup with a Bundle starts
        // from saved state, which must register it again.
        Robolectric.buildActivity(MainActivity::class.java, Intent()).setup(Bundle()).destroy()
        assertNotNull(ApiUtils.getApi(SearchCommonModuleDependencyInitor::class.java))
    }
}
