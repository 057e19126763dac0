package meeting

/** The services a meeting session holds, each found by its key. */
class ServiceContainer {
    private val services = java.util.concurrent.ConcurrentHashMap<String, Any>()

    fun register(key: String, service: Any) {
        services[key] = service
    }

    fun getService(key: String): Any? = services[key]
}
