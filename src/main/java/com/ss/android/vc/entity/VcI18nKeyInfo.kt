package com.ss.android.vc.entity

/** A text the client shows from its own strings: the key, and the values for its placeholders. */
data class VcI18nKeyInfo(val key: String, val params: Map<String, String> = emptyMap())
