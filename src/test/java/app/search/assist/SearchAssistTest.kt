package app.search.assist

import com.ss.android.lark.myai.api.MyAIAssistantStandIn
import com.ss.android.lark.myai.api.MyAIUserApi
import com.ss.android.lark.passport.signinsdk_api.account.TenantInfo
import com.ss.android.lark.passportc.api.SignInStandIn
import com.ss.android.lark.passportc.entity.UserSession
import com.ss.android.lark.passportc.internal.PassportSessionAccessor
import com.ss.android.lark.searchcommon.assembly.SearchCommonModuleDependencyInitor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SearchAssistTest {
    @Test
    fun searchKeepsTheAssistantsAnswerThroughThePerUserApi() {
        val session = UserSession("101", TenantInfo("t1", "Acme"))
        SignInStandIn.get().signIn(session, UserSession("202", TenantInfo("t2", "Globex")))
        SignInStandIn.get().switchTo("202")
        SignInStandIn.get().switchTo("101")
        val search = SearchCommonModuleDependencyInitor()
        search.init()
        val assistant = PassportSessionAccessor().resolveScope(session).get(MyAIUserApi.MyAIUserApiKey::class.java).getMyAIApi() as MyAIAssistantStandIn
        assistant.answer("3 docs match")
        assertEquals("3 docs match", search.myAiAnswer)
    }
}
