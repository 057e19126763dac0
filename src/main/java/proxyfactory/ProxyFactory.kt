package proxyfactory

import userscope.UserScope

/** Finds the instance of a per-user service in the scope of one signed-in session. */
object ProxyFactory {
    @JvmStatic
    fun <T> create(scope: UserScope, clazz: Class<T>): T = scope.get(clazz)
}
