package com.ss.android.lark.export.entity.preview

/** A link's inline preview: its title and the key of its icon image. */
data class UrlInlinePreviewEntity(val title: String?, val netIconKey: String?)
