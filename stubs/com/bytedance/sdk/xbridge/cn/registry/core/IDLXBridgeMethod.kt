// Stand-in for the XBridge SDK's method as its registry calls it: a name and a call.
package com.bytedance.sdk.xbridge.cn.registry.core

interface IDLXBridgeMethod {
    val name: String

    fun handle(params: Map<String, Any?>): Map<String, Any?>
}
