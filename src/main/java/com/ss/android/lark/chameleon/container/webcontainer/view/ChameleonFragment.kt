package com.ss.android.lark.chameleon.container.webcontainer.view

import android.os.Bundle
import android.view.View
import bridgeprovider.ProviderFactory
import com.bytedance.sdk.xbridge.cn.registry.core.IDLXBridgeMethod
import com.ss.android.lark.openapi.move.MvpPresenterBase
import component.GeneratedComponentManager
import labs.LabsApiHandlerRegistry
import renvilix.bridge.RenvilixXLynxBridgeMethodFinder

/** The page of the web container: its JS APIs (the labs ones among them) and its Lynx bridge methods. */
class ChameleonFragment : HiltChameleonFragment(), GeneratedComponentManager<Any> {
    /** Injected: the page's JS API injector. */
    lateinit var jsApiInjector: MvpPresenterBase

    /** Injected: what the page's bridge methods may ask for. */
    lateinit var providerFactory: ProviderFactory

    private var methodFinder: RenvilixXLynxBridgeMethodFinder? = null

    override fun generatedComponent(): Any = (requireActivity() as ChameleonActivity).generatedComponent()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        LabsApiHandlerRegistry.registerLabsHandler(jsApiInjector)
        methodFinder = RenvilixXLynxBridgeMethodFinder(providerFactory)
        super.onViewCreated(view, savedInstanceState)
    }

    /** The Lynx bridge method of this name, or null. */
    fun findBridgeMethod(name: String): IDLXBridgeMethod? = methodFinder?.g(name)

    override fun onDestroy() {
        methodFinder?.i()
        methodFinder = null
        super.onDestroy()
    }
}
