/*
 * Holds one nullable url set through a Builder, and building without calling url gives a null url.
 */
package com.ss.android.lark.biz.core.api

/** What the router is asked to open. */
class UrlParams private constructor(val url: String?) {
    class Builder {
        private var url: String? = null

        fun url(url: String?): Builder = apply { this.url = url }

        fun build(): UrlParams = UrlParams(url)
    }

    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}
