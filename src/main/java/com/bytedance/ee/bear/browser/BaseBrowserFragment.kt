/*
 * Hosts a web page across the view lifecycle. onCreateView makes a JavaScript-enabled WebView and
 * keeps it, onViewCreated loads the url argument into it, and onDestroyView destroys and drops it.
 * As a result, webView is non-null only between view creation and view destruction.
 */
package com.bytedance.ee.bear.browser

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.Fragment

/** A page in a web view: the url in the arguments is loaded once the view is up. */
abstract class BaseBrowserFragment : Fragment() {
    var webView: WebView? = null
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        WebView(inflater.context).also {
            it.settings.javaScriptEnabled = true
            webView = it
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a url argument nothing is loaded into the view.
        arguments?.getString(ARG_URL)?.let { webView?.loadUrl(it) }
    }

    override fun onDestroyView() {
        webView?.destroy()
        // Cleared after destroy so webView never hands out a destroyed view.
        webView = null
        super.onDestroyView()
    }

    companion object {
        const val ARG_URL = "url"
    }
}
