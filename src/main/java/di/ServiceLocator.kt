package di

import userscope.UserScope

/** Per-user services: the user's scope gives its own instance of each. */
object ServiceLocator {
    @JvmStatic
    fun <T> get(scope: UserScope, type: Class<T>): T = scope.get(type)
}
