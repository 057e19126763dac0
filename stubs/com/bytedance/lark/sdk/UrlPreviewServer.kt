// Stand-in for the server's link-preview service: each link's preview (title, icon key) kept in
// memory; a link without one is answered with an error.
package com.bytedance.lark.sdk

import com.norriren.framework.callback.Entity.ErrorResult
import com.norriren.framework.callback.IGetDataCallback
import com.ss.android.lark.export.entity.preview.UrlInlinePreviewEntity
import urlpreview.UrlPreviewApi
import java.util.concurrent.ConcurrentHashMap

class UrlPreviewServer : UrlPreviewApi {
    override fun generateUrlPreview(url: String, callback: IGetDataCallback<UrlInlinePreviewEntity>) {
        val preview = PREVIEWS[url]
        if (preview == null) {
            callback.onError(ErrorResult.Builder.create().code(404).message("no preview for $url").build())
        } else {
            callback.onSuccess(preview)
        }
    }

    companion object {
        private val PREVIEWS = ConcurrentHashMap<String, UrlInlinePreviewEntity>()

        @JvmStatic
        fun putPreview(url: String, preview: UrlInlinePreviewEntity) {
            PREVIEWS[url] = preview
        }
    }
}
