// Stand-in for the XBridge SDK: bridge method classes registered by platform, namespace and name,
// each made anew by whoever finds it, and handed the providers its host gives.
package com.bytedance.ies.xbridge

import contextprovider.ContextProviderFactory
import java.util.concurrent.ConcurrentHashMap

enum class XBridgePlatformType { LYNX, WEB }

/** A bridge method: its name, and the answer to a call with its parameters. */
abstract class XBridgeMethod {
    var providerFactory: ContextProviderFactory? = null
        private set

    abstract val name: String

    abstract fun handle(params: Map<String, Any?>): Map<String, Any?>

    fun setProviderFactory(factory: ContextProviderFactory?) {
        providerFactory = factory
    }
}

object XBridge {
    private val methods = ConcurrentHashMap<String, Class<out XBridgeMethod>>()

    @JvmStatic
    fun registerMethod(type: XBridgePlatformType, namespace: String, name: String, method: Class<out XBridgeMethod>) {
        methods["$type/$namespace/$name"] = method
    }

    @JvmStatic
    fun findMethodClass(type: XBridgePlatformType, name: String, namespace: String): Class<*>? = methods["$type/$namespace/$name"]
}
