// Stand-in for the XBridge SDK's context providers: objects a bridge method may ask for by type,
// held until released.
package contextprovider

import java.util.concurrent.ConcurrentHashMap

class ContextProviderFactory {
    private val providers = ConcurrentHashMap<Class<*>, Any>()

    fun <T : Any> registerHolder(type: Class<T>, provider: T) {
        providers[type] = provider
    }

    fun <T> provideInstance(type: Class<T>): T? = type.cast(providers[type])

    fun release() {
        providers.clear()
    }
}
