// Stand-in for what Hilt generates for the web container: the injectors of ChameleonActivity and
// ChameleonFragment and the activity's component, which gives the activity its bridge providers
// (the activity itself among them) and each fragment a new JS API injector and the same providers.
package com.ss.android.lark.chameleon.container.webcontainer.view

import android.app.Activity
import bridgeprovider.ProviderFactory
import com.ss.android.lark.openapi.move.MvpPresenterBase

interface ChameleonActivity_GeneratedInjector {
    fun injectChameleonActivity(activity: ChameleonActivity)
}

interface ChameleonFragment_GeneratedInjector {
    fun injectChameleonFragment(fragment: ChameleonFragment)
}

class ChameleonComponent private constructor(private val providerFactory: ProviderFactory) :
    ChameleonActivity_GeneratedInjector, ChameleonFragment_GeneratedInjector {

    override fun injectChameleonActivity(activity: ChameleonActivity) {
        activity.providerFactory = providerFactory
    }

    override fun injectChameleonFragment(fragment: ChameleonFragment) {
        fragment.jsApiInjector = MvpPresenterBase()
        fragment.providerFactory = providerFactory
    }

    companion object {
        fun create(activity: ChameleonActivity): ChameleonComponent =
            ChameleonComponent(ProviderFactory().apply { register(Activity::class.java, activity) })
    }
}
