/*
 * Builds a new ContextProviderFactory that holds each type-to-provider pair of the given factory.
 */
package providerconverter

import bridgeprovider.ProviderFactory
import contextprovider.ContextProviderFactory

/** Turns the app's providers into the bridge SDK's. */
object ProviderFactoryConverter {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun convert(factory: ProviderFactory): ContextProviderFactory = ContextProviderFactory().apply {
        // Keys are cast to Class<Any> so that registerHolder accepts them.
        for ((type, provider) in factory.providers) registerHolder(type as Class<Any>, provider)
    }
}
