package userscope

import com.ss.android.lark.passportc.entity.UserSession
import tabservice.NavigationAppService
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
                NavigationAppService::class.java to ::NavigationAppServiceImpl
        )
    }
}

fun <T> accessor(scope: UserScope, type: Class<T>): T = scope.get(type)
