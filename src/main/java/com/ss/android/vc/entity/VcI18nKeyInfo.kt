package com.ss.android.vc.entity

/** A text the server sends as an i18n key with its values. */
data class VcI18nKeyInfo(val key: String, val params: Map<String, String> = emptyMap())
