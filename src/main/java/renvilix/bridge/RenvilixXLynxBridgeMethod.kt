package renvilix.bridge

import com.bytedance.ies.xbridge.XBridgeMethod
import com.bytedance.sdk.xbridge.cn.registry.core.IDLXBridgeMethod

/** A bridge method as the Lynx registry calls it. */
class RenvilixXLynxBridgeMethod(val method: XBridgeMethod) : IDLXBridgeMethod {
    override val name: String get() = method.name

    override fun handle(params: Map<String, Any?>): Map<String, Any?> = method.handle(params)
}
