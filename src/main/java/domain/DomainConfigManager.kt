package domain

import java.util.concurrent.ConcurrentHashMap

/** The server domains by key, as the settings set them; "" for one not set. */
object DomainConfigManager {
    private val service = DomainConfigService()

    @JvmStatic
    fun getDomainConfigService(): DomainConfigService = service

    class DomainConfigService {
        private val domains = ConcurrentHashMap<String, String>()

        fun getDomain(key: String): String = domains[key].orEmpty()

        fun setDomain(key: String, domain: String) {
            domains[key] = domain
        }
    }
}
