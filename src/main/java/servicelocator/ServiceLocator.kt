package servicelocator

import android.app.Application
import java.util.concurrent.ConcurrentHashMap

/** The app-wide services by interface; the app registers them when it starts a screen that needs them. */
object ServiceLocator {
    private val services = ConcurrentHashMap<Class<*>, Any>()

    @JvmStatic
    fun <T : Any> register(type: Class<T>, service: T) {
        services[type] = service
    }

    @JvmStatic
    fun <T> getService(application: Application, type: Class<T>): T? = type.cast(services[type])
}

/**
 * Per-session services: each session component gets its own instance of a service, made once by
 * the factory registered for its interface.
 */
object ServiceFactory {
    private val factories = ConcurrentHashMap<Class<*>, (Any) -> Any>()
    private val instances = ConcurrentHashMap<Pair<Any, Class<*>>, Any>()

    @JvmStatic
    fun <T : Any> register(type: Class<T>, factory: (Any) -> T) {
        factories[type] = factory
    }

    @JvmStatic
    fun <T> getService(component: Any, type: Class<T>): T {
        val instance = instances.getOrPut(component to type) {
            (factories[type] ?: error("no factory for ${type.name}"))(component)
        }
        return type.cast(instance)
    }
}
