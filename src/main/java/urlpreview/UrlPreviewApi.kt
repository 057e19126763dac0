package urlpreview

import com.norriren.framework.callback.IGetDataCallback
import com.ss.android.lark.export.entity.preview.UrlInlinePreviewEntity

/** Asks for a link's inline preview. */
interface UrlPreviewApi {
    fun generateUrlPreview(url: String, callback: IGetDataCallback<UrlInlinePreviewEntity>)
}
