/*
 * Resolves Lynx bridge methods by name through the XBridge registry under the RenvilixBridge
 * namespace. Each found class is instantiated, given the shared context provider and wrapped in
 * RenvilixXLynxBridgeMethod. The provider is built once from the constructor's factory and
 * released by i().
 */
package renvilix.bridge

import bridgeprovider.ProviderFactory
import com.bytedance.ies.xbridge.XBridge
import com.bytedance.ies.xbridge.XBridgeMethod
import com.bytedance.ies.xbridge.XBridgePlatformType
import com.bytedance.sdk.xbridge.cn.protocol.i_2
import com.bytedance.sdk.xbridge.cn.registry.core.IDLXBridgeMethod
import com.ss.android.lark.log.Log
import contextprovider.ContextProviderFactory
import logtrace.ChatLogger
import providerconverter.ProviderFactoryConverter

/**
 * 基于 XBridge SDK 查找 Renvilix 的 Lynx bridge 方法 <br>
 */
internal class RenvilixXLynxBridgeMethodFinder(private val providerFactory: ProviderFactory) : i_2() {
    /**
     * Nullable because i() clears it, so methods created after that receive a null provider.
     */
    private var methodProvider: ContextProviderFactory? = ProviderFactoryConverter.convert(providerFactory)

    override fun e(): String {
        return "xbridge"
    }

    public override fun g(methodName: String): IDLXBridgeMethod? {
        try {
            val methodClass = XBridge.findMethodClass(XBridgePlatformType.LYNX, methodName, "RenvilixBridge")
            // A missing class is thrown so the catch below handles it like any other load failure,
            // by logging and returning null.
            if (methodClass == null) {
                throw RuntimeException("XBridge method not found")
            }
            // A failing newInstance, or a class that is not an XBridgeMethod, also ends in the
            // catch.
            val method = methodClass.newInstance() as XBridgeMethod
            method.setProviderFactory(methodProvider)
            return RenvilixXLynxBridgeMethod(method)
        } catch (e: Throwable) {
            val message = "Load method by XBridge failed, method name: " + methodName
            ChatLogger.markLocation("modules/biz/ccm/business/docs/renvilix-impl/", "RenvilixXLynxBridgeMethodFinder", "61")
            Log.e(TAG, message, e)

            return null
        }
    }

    public override fun i() {
        super.i()
        if (methodProvider != null) {
            methodProvider!!.release()
        }
        methodProvider = null
    }

    companion object {
        private const val TAG = "XLynxBridgeMethodFinder"
    }

}
