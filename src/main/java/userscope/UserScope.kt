package userscope

import com.ss.android.lark.passportc.entity.UserSession
import app.filelist.FileListDao
import app.filelist.FileListDaoImpl
import com.ss.android.lark.chat.api.service.IChatService
import com.ss.android.lark.chat.api.service.impl.ChatServiceImpl
import com.ss.android.lark.mail.impl.service.AccountDataService
import com.ss.android.lark.mail.impl.service.AccountDataServiceImpl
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
                AccountDataService::class.java to { s: UserSession -> AccountDataServiceImpl(s.userId) },
                FileListDao::class.java to { _: UserSession -> FileListDaoImpl() },
                MyAIUserApi.MyAIUserApiKey::class.java to { s: UserSession ->
                    val api by lazy { MyAIAssistantStandIn(s.userId) }
                    object : MyAIUserApi.MyAIUserApiKey { override fun getMyAIApi() = api }
                }
        )
    }
}

fun <T> accessor(scope: UserScope, type: Class<T>): T = scope.get(type)
