package userscope

import com.ss.android.lark.passportc.entity.UserSession
import com.ss.android.lark.chat.api.service.IChatService
import com.ss.android.lark.chat.api.service.impl.ChatServiceImpl
import tabservice.NavigationAppService
import com.ss.android.lark.myai.api.MyAIAssistantStandIn
import com.ss.android.lark.myai.api.MyAIUserApi
import tabservice.NavigationAppServiceImpl

/**
 * The services of one signed-in session: each is made on first use and kept for that session.
 */
class UserScope(private val session: UserSession) {
    private val instances = HashMap<Class<*>, Any>()

    @Synchronized
    fun <T> get(type: Class<T>): T =
            type.cast(instances.getOrPut(type) { FACTORIES.getValue(type)(session) })

    private companion object {
        val FACTORIES: Map<Class<*>, (UserSession) -> Any> = mapOf(
                NavigationAppService::class.java to ::NavigationAppServiceImpl,
                IChatService::class.java to { s: UserSession -> ChatServiceImpl(s.userId) },
                MyAIUserApi.MyAIUserApiKey::class.java to { s: UserSession ->
                    val api by lazy { MyAIAssistantStandIn(s.userId) }
                    object : MyAIUserApi.MyAIUserApiKey { override fun getMyAIApi() = api }
                }
        )
    }
}

fun <T> accessor(scope: UserScope, type: Class<T>): T = scope.get(type)
