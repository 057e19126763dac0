/*
 * Hosts the web page named by the intent's data in a single ChameleonFragment and owns the
 * component that the fragment's generatedComponent also returns.
 */
package com.ss.android.lark.chameleon.container.webcontainer.view

import android.os.Bundle
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import bridgeprovider.ProviderFactory
import com.ss.android.lark.app.R
import com.bytedance.ee.bear.browser.BaseBrowserFragment
import component.GeneratedComponentManager

/** The web container: opens the page of the intent's url in a ChameleonFragment. */
class ChameleonActivity : Hilt_ChameleonActivity(), GeneratedComponentManager<Any> {
    /** Injected: what the page's bridge methods may ask for. */
    lateinit var providerFactory: ProviderFactory

    /**
     * Built on first request and shared with the fragment.
     */
    private val component by lazy { ChameleonComponent.create(this) }

    override fun generatedComponent(): Any = component

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply { id = R.id.platform_chameleon_container })
        // After recreation the fragment manager restores the fragment itself, so adding it again
        // would put a second one in the container.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.platform_chameleon_container, ChameleonFragment().apply {
                    arguments = bundleOf(BaseBrowserFragment.ARG_URL to intent.dataString)
                })
                .commitNow()
        }
    }
}
