// Stand-in for the XBridge SDK's method finder base (an obfuscated name): e() names the finder,
// g(name) finds a method or gives null, i() releases it.
package com.bytedance.sdk.xbridge.cn.protocol

import com.bytedance.sdk.xbridge.cn.registry.core.IDLXBridgeMethod

abstract class i_2 {
    var released = false
        private set

    abstract fun e(): String

    protected abstract fun g(methodName: String): IDLXBridgeMethod?

    protected open fun i() {
        released = true
    }
}
