package servicelocator

import android.app.Application
import userscope.UserScope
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

/** Per-session services: a session component (its user scope) gives its own instance of each. */
object ServiceFactory {
    @JvmStatic
    fun <T> getService(component: UserScope, type: Class<T>): T = component.get(type)
}
