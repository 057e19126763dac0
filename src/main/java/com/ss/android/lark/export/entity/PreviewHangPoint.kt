package com.ss.android.lark.export.entity

/** A URL preview hung on a message. */
class PreviewHangPoint(val url: String, val title: String)
