package bridgeprovider

import java.util.concurrent.ConcurrentHashMap

/** What the app hands its bridge methods, by type. */
class ProviderFactory {
    internal val providers = ConcurrentHashMap<Class<*>, Any>()

    fun <T : Any> register(type: Class<T>, provider: T) {
        providers[type] = provider
    }
}
